/*
 * Holds one review record as mutable fields: its text, several numeric ratings, the reviewer and
 * the reviewed doctor, hospital and department names, and related order and visit data. Every date
 * is kept as a String, so nothing is parsed or format-checked. The ratings are boxed Integers, so
 * an unset rating reads as null rather than 0. Getters and setters only store and return values;
 * no rule ties any field to another.
 */
package com.uh.hospital.booking.bean;

public class DoctorDicssBean {
    private String docpictureurl;
    private String deptname;
    /**
     * lastdate, createdate and visitdate are plain Strings. Ordering or comparing them works on
     * characters, not on calendar time, unless they share one fixed format.
     */
    private String lastdate;
    private String hospitalname;//医院名称
    private String content;//评论内容
    /**
     * No range is enforced on this rating or on the other Integer scores (doctorattitude,
     * hospitalenvironment, guidservice). A null means the value was never supplied.
     */
    private Integer treatmenteffect;//治疗效果
    private Integer waittime;//等待时间
    /**
     * The id is an Integer while mainid and orderno are Strings, so none of them can be compared
     * or swapped without conversion.
     */
    private Integer id;
    private Integer doctoruid;
    private String doctorname;
    private String username;
    private Integer doctorattitude;
    private String doctorreson;
    private Integer hospitalenvironment;
    private String headimg;
    private String createdate;
    private String phone;
    private Integer auditperson;
    private Integer guidservice;

    private String visitdate;
    /**
     * Any Integer is accepted; this class defines no set of allowed states.
     */
    private Integer state;
    private String mainid;



    public Integer getGuidservice() {
        return guidservice;
    }

    public void setGuidservice(Integer guidservice) {
        this.guidservice = guidservice;
    }

    public Integer getWaittime() {
        return waittime;
    }

    public void setWaittime(Integer waittime) {
        this.waittime = waittime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public String getVisitdate() {
        return visitdate;
    }

    public void setVisitdate(String visitdate) {
        this.visitdate = visitdate;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public Integer getDoctoruid() {
        return doctoruid;
    }

    public void setDoctoruid(Integer doctoruid) {
        this.doctoruid = doctoruid;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    /**
     * Declared among the methods, but it is an ordinary instance field like the others; where it
     * sits changes nothing.
     */
    private String orderno;


    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public void setHospitalname(String hospitalname) {
        this.hospitalname = hospitalname;
    }




    public String getDoctorreson() {
        return doctorreson;
    }

    public void setDoctorreson(String doctorreson) {
        this.doctorreson = doctorreson;
    }

    public String getMainid() {
        return mainid;
    }

    public void setMainid(String mainid) {
        this.mainid = mainid;
    }



    /**
     * Arithmetic on the ratings needs a null check first. For example, averaging four scores where
     * one is null throws NullPointerException when that value is unboxed.
     */
    public Integer getTreatmenteffect() {
        return treatmenteffect;
    }

    public void setTreatmenteffect(Integer treatmenteffect) {
        this.treatmenteffect = treatmenteffect;
    }

    public Integer getHospitalenvironment() {
        return hospitalenvironment;
    }

    public void setHospitalenvironment(Integer hospitalenvironment) {
        this.hospitalenvironment = hospitalenvironment;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Integer getDoctorattitude() {
        return doctorattitude;
    }

    public void setDoctorattitude(Integer doctorattitude) {
        this.doctorattitude = doctorattitude;
    }

    public Integer getAuditperson() {
        return auditperson;
    }

    public void setAuditperson(Integer auditperson) {
        this.auditperson = auditperson;
    }


    public String getDocpictureurl() {
        return docpictureurl;
    }

    public void setDocpictureurl(String docpictureurl) {
        this.docpictureurl = docpictureurl;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public String getLastdate() {
        return lastdate;
    }

    public void setLastdate(String lastdate) {
        this.lastdate = lastdate;
    }
}
