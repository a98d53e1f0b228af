package com.uh.hospital.reservation.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 *可用的适配器接口. 该接口让你自定义填充的数据wheel小部件中可视项.
 */
public interface WheelViewAdapter {

    /**
     * 获取给定的适配器视图对象.
     *
     * @param index 项的位置
     * @param convertView 显示指定项目的视图对象
     *        如果视图回收，不为空.
     * @param parent 转换的视图是被修改的指定的父视图的孩子。
     *        这个参数总是有效的
     * @return 获得一个代表指定项的视图
     *
     */
    public View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 项目的指标的获得
     *
     * @return 在适配器的项目数量
     */
    public int getItemsCount();

    /**
     * 回收视图项缓存.
     * 返回空来告诉缓存没有一个适当的视图
     * 
     * @return the empty view or null
     */
    public View getEmptyItem(View convertView, ViewGroup parent);
    
    /**
     * 注册一个观察者，它将监听这个适配器的内容的变化
     * 
     * @param observer the object that gets notified when the 
     *            data set changes.
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * 取消注册一个观察者，以前注册这个适配器内容变化的监听
     * 
     * @param observer 监听
     */
    public void unregisterDataSetObserver(DataSetObserver observer);
}
