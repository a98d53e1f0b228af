/*
 * Holds one entry of a pre-scheduling listing as plain mutable properties: the visit side (period,
 * hospital, department, visit date, picture link, contact phone) and the person side (name, user
 * id, id card, age, sex, address parts, raturetype). Every field starts null and is filled only
 * through its setter. No accessor derives or checks anything, so empty or malformed values pass
 * through unchanged. It implements Serializable without declaring a serialVersionUID, so adding or
 * removing a field changes the computed version, and copies serialized before the change can no
 * longer be read back.
 */
package com.uh.hospital.bean;

import java.io.Serializable;

/**
 * 我的Pre_Scheduling的
 *
 */
public class MySchedulingPreResultBean implements Serializable {
    private String periodname;
    private String hospitalname;
    private String pictureurl;
    private String name;
    private String userid;
    /**
     * The visit date is kept as text with no enforced format, so comparing or sorting these values
     * compares characters, not dates.
     */
    private String visitdate;
    private String phone;//去就诊的电话号码
    public String getPhone() {
        return phone;
    }
    private String deptname;
    public String getVisitdate() {
        return visitdate;
    }
    public String getName() {
        return name;
    }
    public String getUserid() {
        return userid;
    }
    public String getPeriodname() {
        return periodname;
    }
    public String getPictureurl() {
        return pictureurl;
    }
    public String getHospitalname() {
        return hospitalname;
    }
    public String getDeptname() {
        return deptname;
    }

    /**
     * The personal fields are set independently of the visit fields above, so a bean can carry
     * full visit data while all of these are still null.
     */
    private String idcard;
    /**
     * Age is a boxed Integer, so an unset age stays null rather than 0, and unboxing it into an
     * int without a null check throws NullPointerException.
     */
    private Integer age;
    private String addrcountry;
    private String sex;
    private String addrprovince;
    private String raturetype;
    private String addrcity;
    private String address;
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public void setVisitdate(String visitdate) {
        this.visitdate = visitdate;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setUserid(String userid) {
        this.userid = userid;
    }
    public void setPeriodname(String periodname) {
        this.periodname = periodname;
    }
    public void setPictureurl(String pictureurl) {
        this.pictureurl = pictureurl;
    }
    public void setHospitalname(String hospitalname) {
        this.hospitalname = hospitalname;
    }
    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }
    public String getIdcard() {
        return idcard;
    }
    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }
    public String getAddrcountry() {
        return addrcountry;
    }
    public void setAddrcountry(String addrcountry) {
        this.addrcountry = addrcountry;
    }
    public String getSex() {
        return sex;
    }
    public void setSex(String sex) {
        this.sex = sex;
    }
    public String getAddrprovince() {
        return addrprovince;
    }
    public void setAddrprovince(String addrprovince) {
        this.addrprovince = addrprovince;
    }
    public String getRaturetype() {
        return raturetype;
    }
    public void setRaturetype(String raturetype) {
        this.raturetype = raturetype;
    }
    public String getAddrcity() {
        return addrcity;
    }
    public void setAddrcity(String addrcity) {
        this.addrcity = addrcity;
    }
    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public Integer getAge() {
        return age;
    }
    public void setAge(Integer age) {
        this.age = age;
    }
}
