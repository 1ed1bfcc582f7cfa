package com.galnodor.xPark.DatePicker;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滑轮视图适配器
 */
public interface WheelViewAdapter {
	
    /**
     * 返回项目数
     * @return 返回数值的项目
     */
    public int getItemsCount();
    
    /**
     * 得到查看特定的项目
     * @param index 项目索引
     * @param convertView 项目视图，如果可能的话
     * @param parent 父节点
     * @return 项目视图
     */
    public View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 获取空的项目
     * @param convertView 项目视图，如果可能的话
     * @param parent 父节点
     * @return 项目视图
     */
    public View getEmptyItem(View convertView, ViewGroup parent);
    
    /**
     * 设置数据集观察
     * @param observer 观察
     */
    public void registerDataSetObserver(DataSetObserver observer);
    
    /**
     * 取消观察数据集
     * @param observer 观察
     */
    public void unregisterDataSetObserver(DataSetObserver observer);
}
