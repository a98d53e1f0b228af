/*
 * Event object pairing an int message code with an optional payload of type T, left null by the
 * one-argument constructor.
 */
package com.uh.hospital.util;

/**
 * 发送消息实体类
 */

public class MessageEvent<T> {

    public int message;
    public T data;

    public MessageEvent(int message) {
        this.message = message;
    }

    public MessageEvent(int message, T data) {
        this.message = message;
        this.data = data;
    }
}
