/*
 * Holds one hospital department entry as a mutable, serializable record. It stores a hospital
 * name, address and feature text, an id, two counts, hospital and parent numbers, and two
 * department names, each read and written through its own getter and setter with no checks or
 * derived values.
 */
package com.uh.hospital.booking.bean;

import java.io.Serializable;

/**
 * 医院科室相关bean
 */
public class HospitalDepartListBean implements Serializable{
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    //医院名字
    private String hospitalname;
    //医院地址
    private String address;
    //医院特色
    private String important;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The Integer counts start as null, not zero, so a caller that unboxes an unset count into an
     * int gets a NullPointerException.
     */
    public Integer getAvailablecount() {
        return availablecount;
    }

    public void setAvailablecount(Integer availablecount) {
        this.availablecount = availablecount;
    }

    public Integer getOrdercount() {
        return ordercount;
    }

    public void setOrdercount(Integer ordercount) {
        this.ordercount = ordercount;
    }

    /**
     * The id is kept as a String while hospitaluid and parentuid are Integer, so matching this id
     * against those numbers needs an explicit conversion.
     */
    private String id;
    //可挂号数
    private Integer availablecount;
    // 可预约数
    private Integer ordercount;

    public Integer getHospitaluid() {
        return hospitaluid;
    }

    public void setHospitaluid(Integer hospitaluid) {
        this.hospitaluid = hospitaluid;
    }
    //医院编号
    private Integer hospitaluid;

    public String getParentname() {
        return parentname;
    }

    public void setParentname(String parentname) {
        this.parentname = parentname;
    }

    //科室名字
    private String parentname;
    /**
     * deptname is a separate field from parentname; setting one leaves the other unchanged.
     */
    private String deptname;

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public Integer getParentuid() {
        return parentuid;
    }

    public void setParentuid(Integer parentuid) {
        this.parentuid = parentuid;
    }

    //科室编号
    private Integer parentuid;






}
