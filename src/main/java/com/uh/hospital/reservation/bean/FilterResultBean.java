/*
 * Holds one server reply in three fields, read through getters: a code string, a msg string and
 * the filter choices in result.
 */
package com.uh.hospital.reservation.bean;

import com.uh.hospital.booking.bean.FilterListBean;

/**
 * Reply of the doctor filter's choices (cities, levels, types, departments, ranks).
 */
public class FilterResultBean {
    /**
     * Kept as a String rather than an int; nothing here parses or checks it.
     */
    private String code;
    private String msg;
    private FilterListBean result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public FilterListBean getResult() {
        return result;
    }

    public void setResult(FilterListBean result) {
        this.result = result;
    }
}
