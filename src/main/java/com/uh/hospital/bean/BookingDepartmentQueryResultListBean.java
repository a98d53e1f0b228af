/*
 * Serializable holder for one department row: names and an address as strings, and ids and counts
 * as Integer, with a getter and a setter per field.
 */
package com.uh.hospital.bean;

import java.io.Serializable;

/**
 * Being Serializable lets an instance be put in an Intent or Bundle extra and read back on another
 * screen.
 */
public class BookingDepartmentQueryResultListBean implements Serializable {
    private String address;
    private String hospitalname;
    /**
     * These fields are Integer rather than int, so a missing value stays null; unboxing a null
     * into an int throws NullPointerException.
     */
    private Integer id;
    private Integer availablecount;
    private Integer ordercount;
    private Integer hospitaluid;
    private String parentname;
    private String deptname;
    private Integer parentuid;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public void setHospitalname(String hospitalname) {
        this.hospitalname = hospitalname;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * availablecount and ordercount are stored exactly as given; nothing here relates one to the
     * other.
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

    public Integer getHospitaluid() {
        return hospitaluid;
    }

    public void setHospitaluid(Integer hospitaluid) {
        this.hospitaluid = hospitaluid;
    }

    public String getParentname() {
        return parentname;
    }

    public void setParentname(String parentname) {
        this.parentname = parentname;
    }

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
}
