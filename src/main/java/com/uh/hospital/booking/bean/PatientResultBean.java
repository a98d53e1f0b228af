/*
 * Holds the visit-type reply: the code and msg of the call and the list of PatientResult entries.
 * Each field is null until set.
 */
package com.uh.hospital.booking.bean;

import java.util.List;

/**
 * Reply of the visit types (treattype).
 */
public class PatientResultBean {
    private String code;
    private String msg;
    private List<PatientResult> result;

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

    public List<PatientResult> getResult() {
        return result;
    }

    public void setResult(List<PatientResult> result) {
        this.result = result;
    }
}
