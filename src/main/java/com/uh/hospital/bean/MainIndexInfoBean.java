/*
 * Holds a group of String values for one entry, with no logic beyond returning or overwriting
 * fields, and with field declarations scattered among the accessors.
 */
package com.uh.hospital.bean;

public class MainIndexInfoBean {
    /**
     * allowaddorder and mtype are exposed through getters only; this class declares no setter for
     * them. They therefore read as null unless something outside these accessors assigns them.
     */
    private  String allowaddorder;
    private  String mtype;
    private  String expert;

    /**
     * uengname, uimg and ulogo also have getters but no setters in this class.
     */
    public String getUengname() {
        return uengname;
    }

    public String getUimg() {
        return uimg;
    }

    public String getUlogo() {
        return ulogo;
    }

    /**
     * Fields and accessors are interleaved. Java resolves fields regardless of where they are
     * declared in the class, so reordering these declarations changes no behavior.
     */
    private  String zone;
    private String mtc;

    public String getMtcnum() {
        return mtcnum;
    }

    public void setMtcnum(String mtcnum) {
        this.mtcnum = mtcnum;
    }

    private String mtcnum;
    private String specdept;

    public String getMtc() {
        return mtc;
    }

    public void setMtc(String mtc) {
        this.mtc = mtc;
    }

    public String getMtcid() {
        return mtcid;
    }

    public void setMtcid(String mtcid) {
        this.mtcid = mtcid;
    }

    private String mtcid;
    /**
     * umtc and umtcid are separate fields from mtc and mtcid. No method copies one pair into the
     * other or compares them.
     */
    private String umtc;
    private  String uengname;
    private  String uimg;
    private  String ulogo;
    private  String umtcid;

    public String getSpecdept() {
        return specdept;
    }

    public void setSpecdept(String specdept) {
        this.specdept = specdept;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getUmtc() {
        return umtc;
    }

    public void setUmtc(String umtc) {
        this.umtc = umtc;
    }

    public String getUmtcid() {
        return umtcid;
    }

    public void setUmtcid(String umtcid) {
        this.umtcid = umtcid;
    }

    public String getAllowaddorder() {
        return allowaddorder;
    }

    public String getMtype() {
        return mtype;
    }

    public String getExpert() {
        return expert;
    }

    public void setExpert(String expert) {
        this.expert = expert;
    }

}
