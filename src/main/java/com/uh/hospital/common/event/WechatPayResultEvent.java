/*
 * Serializable payment-callback event holding an error code and text, a transaction, an openId and
 * a type, all set at once by the constructor and each replaceable through its setter.
 */
package com.uh.hospital.common.event;

import java.io.Serializable;

/**
 * 微信支付回调事件
 */
public class WechatPayResultEvent implements Serializable {

    private int errCode;
    private String errStr;
    private String transaction;
    private String openId;
    private int type;

    /**
     * There is no no-argument constructor, so every instance is built with all five values; a
     * setter can change any of them afterwards.
     */
    public WechatPayResultEvent(int errCode, String errStr, String transaction, String openId, int type) {
        this.errCode = errCode;
        this.errStr = errStr;
        this.transaction = transaction;
        this.openId = openId;
        this.type = type;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrStr() {
        return errStr;
    }

    public void setErrStr(String errStr) {
        this.errStr = errStr;
    }

    public String getTransaction() {
        return transaction;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
