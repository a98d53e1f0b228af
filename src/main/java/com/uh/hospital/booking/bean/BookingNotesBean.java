package com.uh.hospital.booking.bean;

/**
 * Reply of the booking notes of a hospital: the notes as text.
 */
public class BookingNotesBean {
    private String code;
    private String msg;
    /**
     * The notes arrive as one String. It is null until set, so check it before showing it.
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
