package com.uh.hospital.reservation.adapter;

/**
 * wheel可用的适配器接口. 该接口让你自定义用于在控制控件可显示的项的数据.
 */
public interface WheelAdapter {

    /**
     * 指定位置项的获取取文本
     *
     * @param index 文本的项
     * @return 指定位置的文本
     */
    public String getItem(int index);

    /**
     * 项目的指标的获得
     *
     * @return 在适配器的项目数量
     */
    public int getItemsCount();

    /**
     * 在这个适配器指定最长的文本的获取.这个信息是用于在控制控件内容最优宽度.
     *
     * @return 在这个适配器指定最长的文本
     */
    public int getMaximumLength();
}
