/*
 * Carries a doctor's profile for display: name, rank, resume text, skills, department and
 * hospital, a picture reference and booking counters. Each getter returns its field as set and
 * each setter overwrites it, with nothing derived or checked.
 */
package com.uh.hospital.bean;

public class DocIntroductionResultBean {

    /**
     * Every field, ids and counters included, is a String, so an unset value reads as null and not
     * 0, and callers must handle null before parsing.
     */
    private String id;
    /**
     * 简历
     */
    private String doctorresume;
    private String doctorname;
    private String doctorrank;
    private String deptuid;
    private String deptname;
    /**
     * skill and doctorresume are free text stored verbatim, with no length limit or trimming
     * applied.
     */
    private String skill;
    private String hospitalname;
    /**
     * availablecount and ordercount stay textual, so comparing them, for instance to check whether
     * any slots remain, needs Integer.parseInt on the caller's side, which throws
     * NumberFormatException for null or non-numeric text.
     */
    private String availablecount;
    private String ordercount;
    private String hospitaluid;
    private String pictureurl;
    /**
     * accesstype and important are opaque codes held as text, and this class interprets neither.
     */
    private String accesstype;
    private String important;

    public String getId() {
        return id;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public String getDoctorrank() {
        return doctorrank;
    }

    public String getDeptuid() {
        return deptuid;
    }

    public String getDeptname() {
        return deptname;
    }

    public String getSkill() {
        return skill;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public String getAvailablecount() {
        return availablecount;
    }

    public String getOrdercount() {
        return ordercount;
    }

    public String getHospitaluid() {
        return hospitaluid;
    }

    public String getPictureurl() {
        return pictureurl;
    }

    public String getAccesstype() {
        return accesstype;
    }

    public String getImportant() {
        return important;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public void setDoctorrank(String doctorrank) {
        this.doctorrank = doctorrank;
    }

    public void setDeptuid(String deptuid) {
        this.deptuid = deptuid;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public void setHospitalname(String hospitalname) {
        this.hospitalname = hospitalname;
    }

    public void setAvailablecount(String availablecount) {
        this.availablecount = availablecount;
    }

    public void setOrdercount(String ordercount) {
        this.ordercount = ordercount;
    }

    public void setHospitaluid(String hospitaluid) {
        this.hospitaluid = hospitaluid;
    }

    public void setPictureurl(String pictureurl) {
        this.pictureurl = pictureurl;
    }

    public void setAccesstype(String accesstype) {
        this.accesstype = accesstype;
    }

    public void setImportant(String important) {
        this.important = important;
    }

    public String getDoctorresume() {
        return doctorresume;
    }

    public void setDoctorresume(String doctorresume) {
        this.doctorresume = doctorresume;
    }
}
