/*
 * Pairs the reply's code and msg with one SelectHospitalsResult page in result, which is null
 * until set.
 */
package com.uh.hospital.bean;

/**
 * Reply of a page of hospitals to book in.
 */
public class SelectHospitalsBean {
    private String code;
    private String msg;
    private SelectHospitalsResult result;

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

    public SelectHospitalsResult getResult() {
        return result;
    }

    public void setResult(SelectHospitalsResult result) {
        this.result = result;
    }
}
