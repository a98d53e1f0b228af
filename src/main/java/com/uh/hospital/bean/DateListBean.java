/*
 * Carries one work date from a doctor's schedule, with the doctor's name, the date as a string and
 * two counts. It is Serializable, like DoctorPageListBean, which holds a list of these.
 */
package com.uh.hospital.bean;

import java.io.Serializable;

public class DateListBean implements Serializable {
    private String doctorname;

    /**
     * The counts are Integer rather than int, so both read as null when never set.
     */
    private Integer availablecount;
    private String workdate;
    private Integer ordercount;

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
