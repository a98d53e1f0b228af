package com.uh.hospital.booking.bean;

/**
 * Reply of a doctor's evaluations: the page and the counts of the scores.
 */
public class DoctorDicssResultBean {
    /**
     * code is a String here, unlike the Integer code of CommDoctorBodyListBean, so compare it as
     * text.
     */
    private String code;
    private String msg;
    /**
     * Null until set.
     */
    private DoctorDicssListResultBean result;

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

    public DoctorDicssListResultBean getResult() {
        return result;
    }

    public void setResult(DoctorDicssListResultBean result) {
        this.result = result;
    }
}
