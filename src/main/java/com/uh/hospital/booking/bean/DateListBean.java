package com.uh.hospital.booking.bean;

import java.io.Serializable;

/**
 * Holds one workdate with a doctor name and two counts. It implements Serializable, and all its
 * fields are String or Integer, so a whole instance can be serialized.
 */
public class DateListBean implements Serializable {


    private String workdate;
    /**
     * Boxed, so it is null when unset, and unboxing a null throws NullPointerException.
     */
    private Integer ordercount;
    private Integer availablecount;
    private String doctorname;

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
}
