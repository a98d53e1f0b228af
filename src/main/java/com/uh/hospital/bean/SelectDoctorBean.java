/*
 * Pairs the reply's code and msg with one SelectDoctorResult page held in result, which stays null
 * until set.
 */
package com.uh.hospital.bean;

/**
 * Reply of a page of a department's doctors.
 */
public class SelectDoctorBean {
    private String code;
    private String msg;
    private SelectDoctorResult result;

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

    public SelectDoctorResult getResult() {
        return result;
    }

    public void setResult(SelectDoctorResult result) {
        this.result = result;
    }
}
