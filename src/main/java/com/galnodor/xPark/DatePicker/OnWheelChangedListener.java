package com.galnodor.xPark.DatePicker;

/**
 * 可互换列表的监听类 
 */  
public interface OnWheelChangedListener { 
	/**
	 * 当滑轮改变时调用这个方法
	 * @param wheel 滑轮iwheelview
	 * @param oldValue 旧值
	 * @param newValue 新值
	 */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
