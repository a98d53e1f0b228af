/*
 * Describes one doctor in a paged listing: names and ids for the doctor, department and hospital,
 * a picture URL, skill, rank, two counts, an access type, and a list of DateListBean schedule
 * dates. It is Serializable, so every type it holds, DateListBean included, must be Serializable
 * too for an instance to serialize. Every field except the boolean has an object type and reads
 * null until set.
 */
package com.uh.hospital.bean;

import java.io.Serializable;
import java.util.List;

public class DoctorPageListBean implements Serializable {

    private String doctorname;
    private String deptuid;
    private String pictureurl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    private String deptname;

    public List<DateListBean> getList() {
        return list;
    }

    public void setList(List<DateListBean> list) {
        this.list = list;
    }

    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<DateListBean> list;

    /**
     * The getter keeps the field name isVilable while the setter is setVilable, so under JavaBean
     * naming the property is vilable; the flag starts false.
     */
    public boolean isVilable() {
        return isVilable;
    }

    public void setVilable(boolean isVilable) {
        this.isVilable = isVilable;
    }

    private boolean isVilable = false;


    public String getHospitaluid() {
        return hospitaluid;
    }

    public void setHospitaluid(String hospitaluid) {
        this.hospitaluid = hospitaluid;
    }

    private String hospitaluid;


    public String getDoctorname() {
        return doctorname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    /**
     * availablecount and ordercount are Integer here, so they read null rather than 0 when never
     * set; Log_doctorinfo keeps the same counts as a String and an int.
     */
    public Integer getAvailablecount() {
        return availablecount;
    }

    public void setAvailablecount(Integer availablecount) {
        this.availablecount = availablecount;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getDoctorrank() {
        return doctorrank;
    }

    public void setDoctorrank(String doctorrank) {
        this.doctorrank = doctorrank;
    }

    public String getDeptuid() {
        return deptuid;
    }

    public void setDeptuid(String deptuid) {
        this.deptuid = deptuid;
    }

    public Integer getOrdercount() {
        return ordercount;
    }

    public void setOrdercount(Integer ordercount) {
        this.ordercount = ordercount;
    }

    public String getPictureurl() {
        return pictureurl;
    }

    public void setPictureurl(String pictureurl) {
        this.pictureurl = pictureurl;
    }

    public String getImportant() {
        return important;
    }

    public void setImportant(String important) {
        this.important = important;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public void setHospitalname(String hospitalname) {
        this.hospitalname = hospitalname;
    }

    public Integer getAccesstype() {
        return accesstype;
    }

    public void setAccesstype(Integer accesstype) {
        this.accesstype = accesstype;
    }

    /**
     * 剩余号源数量
     */
    private Integer availablecount;

    /**
     * 擅长
     */
    private String skill;

    /**
     * 医生等级
     */
    private String doctorrank;

    private Integer ordercount;

    private String important;
    private String hospitalname;

    /**
     * Held as an Integer and null until set; this class gives its values no meaning.
     */
    private Integer accesstype;

}
