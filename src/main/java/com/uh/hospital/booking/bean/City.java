/*
 * Holds one city of the doctor filter, its area id and its name, through plain getters and
 * setters; both stay null until set.
 */
package com.uh.hospital.booking.bean;

/**
 * One city of the doctor filter.
 */
public class City {
    private String areaid;
    private String areaname;

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }
}
