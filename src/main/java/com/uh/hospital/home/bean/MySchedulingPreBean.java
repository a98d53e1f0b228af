/*
 * Models a reply with a string code, a message and a MySchedulingPreResult. All three fields have
 * setters, so the object can be filled or changed after it is created.
 */
package com.uh.hospital.home.bean;

/**
 * Reply of a page of the doctor's patients (the persons who booked).
 */
public class MySchedulingPreBean {
    /**
     * The code is a String, so compare it as text.
     */
    private String code;
    private String msg;
    private MySchedulingPreResult result;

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

    public MySchedulingPreResult getResult() {
        return result;
    }

    public void setResult(MySchedulingPreResult result) {
        this.result = result;
    }
}
