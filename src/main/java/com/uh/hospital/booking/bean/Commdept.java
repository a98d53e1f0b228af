/*
 * Holds one common department of the doctor filter, its id and its name, through plain getters and
 * setters; both null until set.
 */
package com.uh.hospital.booking.bean;

/**
 * One common department of the doctor filter.
 */
public class Commdept {
    private String id;
    private String deptname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }
}
