package com.uh.hospital.bean;

/**
 * Reply body read for its code and its text; on a failure "result" holds the message.
 */
public class FailBody {

    private String code;
    private String msg;
    /**
     * Text, not an object: on a failure it carries the message.
     */
    private String result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }
}
