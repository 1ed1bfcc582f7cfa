package com.galnodor.xPark.DatePicker;

/**
 * 轮点击类
 */
public interface OnWheelClickedListener {
	
	/**
	 * 调用点击项
	 * @param wheel the wheel view
	 * @param itemIndex 点击项索引
	 */
    void onItemClicked(WheelView wheel, int itemIndex);
}
