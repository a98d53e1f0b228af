package com.b569648152.nwz.util;

/**
 * 进度条触发器
 */
public interface ProgListener {

    /**
     * 触发取消事件
     */
    void onCancel();

}
