package com.galnodor.xPark.DatePicker;

/**
 * 显示通话数据项滚轮 
 * 
 */
public interface WheelAdapter {
	
	/**
	 * 得到项目数
	 * @return the count of wheel items
	 */
    public int getItemsCount();
    
    /**
     * 获取指定项目的数据
     * @param index 项目索引
     * @return 返回项目作为一个字符串
     */
    public String getItem(int index);
    
    /**
     * 得到最大长度项目文本
     * 如果不返回空 会计算出包装的尺寸
     * 不包括额外的数据。比如说填充
     * 如果没有就用他们的值的平均值长度返回
     * @return 最大长度
     */
    public int getMaximumLength();
}
