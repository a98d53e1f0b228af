/*
 * Holds the time-slot reply of one schedule: the code and msg of the call and the list of
 * TimeResultBean slots. Each field is null until set.
 */
package com.uh.hospital.booking.bean;

import java.util.List;

/**
 * Reply of the time slots of one schedule.
 */
public class TimeResult {
    private String code;
    private String msg;
    private List<TimeResultBean> result;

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

    public List<TimeResultBean> getResult() {
        return result;
    }

    public void setResult(List<TimeResultBean> result) {
        this.result = result;
    }
}
