package com.b569648152.nwz.util;

/**
 * 消息触发器
 */
public interface MsgListener {

    /**
     * 触发数据事件
     *
     * @param data 数据
     */
    void onHandleData(String data);

    /**
     * 触发提示事件
     *
     * @param tips 提示信息
     */
    void onHandleTips(String tips);

    /**
     * 触发异常事件
     *
     * @param message 异常消息
     */
    void onHandleError(String message);

    /**
     * 触发进度事件
     *
     * @param data 进度数据
     */
    void onHandleProgress(String data);

    /**
     * 触发默认事件
     *
     * @param messageId 消息类型
     * @param message   消息数据
     */
    void onHandleMessage(int messageId, String message);

}
