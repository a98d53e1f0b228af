/*
 * Holds one doctor's work date as a Serializable bean: doctor name, date text, weekinfo text, and
 * available and order counts, each stored and returned unchanged.
 */
package com.uh.hospital.bean;

import java.io.Serializable;

public class Workdate implements Serializable {
    private String doctorname;
    /**
     * The counts are boxed Integer, so unset values stay null. Arithmetic such as availablecount
     * minus ordercount unboxes both and throws NullPointerException if either is null.
     */
    private Integer availablecount;
    private Integer ordercount;
    private String workdate;
    private String weekinfo;

    public String getDoctorname() {
        return doctorname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public Integer getAvailablecount() {
        return availablecount;
    }

    public void setAvailablecount(Integer availablecount) {
        this.availablecount = availablecount;
    }

    public String getWorkdate() {
        return workdate;
    }

    public void setWorkdate(String workdate) {
        this.workdate = workdate;
    }

    public Integer getOrdercount() {
        return ordercount;
    }

    public void setOrdercount(Integer ordercount) {
        this.ordercount = ordercount;
    }

    public String getWeekinfo() {
        return weekinfo;
    }

    public void setWeekinfo(String weekinfo) {
        this.weekinfo = weekinfo;
    }
}
