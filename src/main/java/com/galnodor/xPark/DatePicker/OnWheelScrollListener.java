package com.galnodor.xPark.DatePicker;

/**
 * 轮滚动条
 * 
 */
public interface OnWheelScrollListener {
	
	/**
	 * 从滚动开始的回调
	 * @param wheel the wheel view
	 */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * 滚动完成回调
     * @param wheel the wheel view
     */
    void onScrollingFinished(WheelView wheel);
}
