/*
 * Pairs a hosptype code with its hosptypename and a cnum value, all held as plain Strings behind
 * setters and getters.
 */
package com.uh.hospital.booking.bean;

/**
 *  医院类型相关信息
 */
public class HospitalTypeOrNumBean {
    private String hosptypename;
    private String hosptype;
    /**
     * cnum is a String, so any arithmetic on it needs parsing first.
     */
    private String cnum;

    public String getHosptypename() {
        return hosptypename;
    }

    public void setHosptypename(String hosptypename) {
        this.hosptypename = hosptypename;
    }

    public String getHosptype() {
        return hosptype;
    }

    public void setHosptype(String hosptype) {
        this.hosptype = hosptype;
    }

    public String getCnum() {
        return cnum;
    }

    public void setCnum(String cnum) {
        this.cnum = cnum;
    }
}
