package com.uh.hospital.bean;

/**
 * Reply of the doctor's rating counts: the code and message, and one page of counts.
 */
public class MydynamicNumBean {

    /**
     * An int here, unlike the text codes of the other replies; a missing key reads as 0.
     */
    private int code;
    private String msg;
    private MydynamicNumResult result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public MydynamicNumResult getResult() {
        return result;
    }
}
