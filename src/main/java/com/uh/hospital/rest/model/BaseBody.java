package com.uh.hospital.rest.model;

/**
 * Common part of every reply body: code 1 is success, err_code 2 marks a failure even then.
 */
public class BaseBody {

    /**
     * No setter or constructor assigns these fields, so they keep Java defaults unless filled
     * reflectively.
     */
    private int code;
    private int err_code;
    private String msg;

    public int getCode() {
        return code;
    }

    public int getErr_code() {
        return err_code;
    }

    public String getMsg() {
        return msg;
    }
}
