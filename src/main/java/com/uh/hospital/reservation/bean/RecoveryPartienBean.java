/*
 * Holds one server reply in three fields, all strings: code, msg and the server's message text in
 * result.
 */
package com.uh.hospital.reservation.bean;

/**
 * Reply of a patient's restore: the server's message in result.
 */
public class RecoveryPartienBean {
    private String code;
    private String msg;
    /**
     * A plain string, not a nested object.
     */
    private String result;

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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
