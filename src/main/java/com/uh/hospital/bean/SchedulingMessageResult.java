/*
 * Carries the reply's code and msg and one list of SchedulingMessageResultBean schedules, held
 * directly as result with no wrapper object.
 */
package com.uh.hospital.bean;

import java.util.List;

/**
 * Reply of the doctor's schedules on one day (morning and afternoon).
 */
public class SchedulingMessageResult {
    private String code;
    private String msg;
    /**
     * Null, not empty, until set; a day without schedules may come as either.
     */
    private List<SchedulingMessageResultBean> result;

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

    public List<SchedulingMessageResultBean> getResult() {
        return result;
    }

    public void setResult(List<SchedulingMessageResultBean> result) {
        this.result = result;
    }
}
