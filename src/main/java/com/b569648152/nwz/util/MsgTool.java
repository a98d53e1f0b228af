/*
 * Delivers typed string messages to a MsgListener through an Android Handler. The Handler is
 * created with no Looper argument, so it binds to the Looper of the thread that builds the
 * MsgTool, and every listener call runs on that thread. send puts the text in a Bundle under
 * "data" and uses the type as Message.what. The Handler then calls onHandleTips for 1,
 * onHandleData for 2, onHandleError for 3, onHandleProgress for 4, and onHandleMessage for any
 * other type. clear drops messages that have not been handled yet.
 */
package com.b569648152.nwz.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 新消息宏单元
 */
public class MsgTool {

    private MsgListener listener;
    private Handler handler;
    private long delay = 0;

    /**
     * 新消息宏单元
     *
     * @param currentListener 当前触发器
     * @param milliseconds    触发时间差（毫秒，当前未生效）
     */
    public MsgTool(MsgListener currentListener, long milliseconds) {
        this.listener = currentListener;
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    if (listener != null) {
                        int msgWhat = msg.what;
                        // A missing or null value arrives as "", so a null passed to send reaches
                        // the listener as an empty string.
                        String msgData = msg.getData().getString("data", "");
                        switch (msg.what) {
                            case 2:
                                listener.onHandleData(msgData);
                                break;
                            case 1:
                                listener.onHandleTips(msgData);
                                break;
                            case 3:
                                listener.onHandleError(msgData);
                                break;
                            case 4:
                                listener.onHandleProgress(msgData);
                                break;
                            default:
                                // Every type other than 1 to 4, including 0 and negative values,
                                // ends up here with its raw type.
                                listener.onHandleMessage(msgWhat, msgData);
                                break;
                        }
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        Log.e("MsgTool", e.getMessage(), e);
                        // An exception thrown by a listener method is logged and then reported to
                        // the same listener as an error message.
                        listener.onHandleError("消息分发失败");
                    }
                }
            }
        };
    }

    /**
     * 清理消息任务
     */
    public void clear() {
        // A null token removes every pending callback and message on this Handler.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 发送指定类型的消息参数
     *
     * @param msgType 消息类型
     * @param data    消息参数
     */
    public void send(int msgType, String data) {
        // The Message is taken from the system pool instead of being created fresh.
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putString("data", data);
        msg.setData(bundle);
        msg.what = msgType;
        if (this.delay > 0) {
            handler.sendMessageDelayed(msg, this.delay);
        } else {
            handler.sendMessage(msg);
        }
    }

    /**
     * 发送指定类型的指令
     *
     * @param msgType 消息类型
     */
    public void send(int msgType) {
        send(msgType, "");
    }

    /**
     * 发送提示文本
     *
     * @param tips 提示文本
     */
    public void sendTips(String tips) {
        send(1, tips);
    }

    /**
     * 发送文本数据
     *
     * @param data 文本数据
     */
    public void sendData(String data) {
        send(2, data);
    }

    /**
     * 发送异常文本
     *
     * @param error 异常文本
     */
    public void sendError(String error) {
        send(3, error);
    }

    /**
     * 发送进度
     *
     * @param data 进度数据
     */
    public void sendProgress(String data) {
        send(4, data);
    }

}
