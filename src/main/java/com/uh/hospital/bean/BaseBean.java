package com.uh.hospital.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Common part of the beans read from a reply: code 1 is success, err_code 2 marks a failure.
 */
public class BaseBean {

    private int code;
    /**
     * The reply key is err_code. The Java name errCode is not used when reading it.
     */
    @SerializedName("err_code")
    private int errCode;
    private String msg;

    public int getCode() {
        return code;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getMsg() {
        return msg;
    }
}
