/*
 * Pairs a doctor count with an order count.
 */
package com.uh.hospital.bean;

public class Orderinfo {
    /**
     * Both fields are boxed Integer, so either may be null until set, and unboxing before a null
     * check throws.
     */
    private Integer doctorcount;
    private Integer ordercount;

    public Integer getDoctorcount() {
        return doctorcount;
    }

    public void setDoctorcount(Integer doctorcount) {
        this.doctorcount = doctorcount;
    }

    public Integer getOrdercount() {
        return ordercount;
    }

    public void setOrdercount(Integer ordercount) {
        this.ordercount = ordercount;
    }
}
