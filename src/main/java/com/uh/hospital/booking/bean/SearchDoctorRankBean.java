/*
 * Holds the doctor rank reply of the filter: the code and msg of the call and the list of
 * Doctorrank entries. Each field is null until set.
 */
package com.uh.hospital.booking.bean;

import java.util.List;

/**
 * Reply of the doctor ranks (titles) of the filter.
 */
public class SearchDoctorRankBean {
    private String code;
    private String msg;
    private List<Doctorrank> result;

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

    public List<Doctorrank> getResult() {
        return result;
    }

    public void setResult(List<Doctorrank> result) {
        this.result = result;
    }
}
