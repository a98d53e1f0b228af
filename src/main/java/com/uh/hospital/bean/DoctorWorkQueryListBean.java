/*
 * Describes one doctor's schedule entry for a date and period: doctor and department ids, fees and
 * prices, counts of available and booked slots, and a list of time slots. It is Serializable and
 * mostly a plain holder, but the period code and price each have two setter overloads that convert
 * between boxed and primitive types, and the period getter unboxes. Which overload runs depends on
 * the argument's static type at the call site.
 */
package com.uh.hospital.bean;

import com.uh.hospital.booking.bean.TimeResultBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DoctorWorkQueryListBean implements Serializable {

    /**
     * Most numeric fields are boxed Integers, so null stands for a missing value, while price is a
     * primitive double and starts at 0.0.
     */
    private Integer id;
    private Integer doctoruid;
    private String doctorname;
    private Integer deptuid;
    private String workdate;
    private Integer hospitalperiodcode;
    private Integer orderfee;
    private String workrank;
    private String weekinfo;
    private Integer availablecount;
    private Integer ordercount;
    private Integer accesstype;
    /**
     * 原始 上午下午晚上 数据
     */
    private Integer periodcode;
    private String periodname;
    private double price;
    private String noplace;
    private String orderprice;
    private String orderparam;
    /**
     * Starts as an empty list, so getReslist is non-null for a new instance. setReslist replaces
     * the reference without copying, and passing null makes later getReslist calls return null.
     */
    private List<TimeResultBean> reslist = new ArrayList<>();
    private String hospitalname;
    /**
     * 诊疗方式
     */
    private Integer endtreat;
    private String workid;

    public String getWorkid() {
        return workid;
    }

    public void setWorkid(String workid) {
        this.workid = workid;
    }

    public String getOrderparam() {
        return orderparam;
    }

    public void setOrderparam(String orderparam) {
        this.orderparam = orderparam;
    }

    public String getNoplace() {
        return noplace;
    }

    public void setNoplace(String noplace) {
        this.noplace = noplace;
    }

    public String getOrderprice() {
        return orderprice;
    }

    public void setOrderprice(String orderprice) {
        this.orderprice = orderprice;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public void setHospitalname(String hospitalname) {
        this.hospitalname = hospitalname;
    }

    public List<TimeResultBean> getReslist() {
        return reslist;
    }

    public void setReslist(List<TimeResultBean> reslist) {
        this.reslist = reslist;
    }

    /**
     * Boxed overload that stores the argument as given, including null. A call with an int
     * literal, such as setPeriodcode(2), selects the int overload below instead, because an exact
     * primitive match is preferred over boxing.
     */
    public void setPeriodcode(Integer periodcode) {
        this.periodcode = periodcode;
    }

    public String getPeriodname() {
        return periodname;
    }

    public void setPeriodname(String periodname) {
        this.periodname = periodname;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public String getWorkrank() {
        return workrank;
    }

    public void setWorkrank(String workrank) {
        this.workrank = workrank;
    }

    public Integer getOrderfee() {
        return orderfee;
    }

    public void setOrderfee(Integer orderfee) {
        this.orderfee = orderfee;
    }

    public Integer getDeptuid() {
        return deptuid;
    }

    public void setDeptuid(Integer deptuid) {
        this.deptuid = deptuid;
    }

    public String getWorkdate() {
        return workdate;
    }

    public void setWorkdate(String workdate) {
        this.workdate = workdate;
    }

    public Integer getDoctoruid() {
        return doctoruid;
    }

    public void setDoctoruid(Integer doctoruid) {
        this.doctoruid = doctoruid;
    }

    public Integer getEndtreat() {
        return endtreat;
    }

    public void setEndtreat(Integer endtreat) {
        this.endtreat = endtreat;
    }

    public Integer getOrdercount() {
        return ordercount;
    }

    public void setOrdercount(Integer ordercount) {
        this.ordercount = ordercount;
    }

    public Integer getAccesstype() {
        return accesstype;
    }

    public void setAccesstype(Integer accesstype) {
        this.accesstype = accesstype;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Unboxes and widens the Integer into the double field, so setPrice(Integer.valueOf(15))
     * stores 15.0. A null argument throws NullPointerException during unboxing. setPrice(15) with
     * an int literal resolves to setPrice(double) through widening, not to this overload.
     */
    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getAvailablecount() {
        return availablecount;
    }

    public void setAvailablecount(Integer availablecount) {
        this.availablecount = availablecount;
    }

    public Integer getHospitalperiodcode() {
        return hospitalperiodcode;
    }

    public void setHospitalperiodcode(Integer hospitalperiodcode) {
        this.hospitalperiodcode = hospitalperiodcode;
    }

    public String getWeekinfo() {
        return weekinfo;
    }

    public void setWeekinfo(String weekinfo) {
        this.weekinfo = weekinfo;
    }


    /**
     * Unboxes periodcode, so it throws NullPointerException while the field is null, as it is
     * until one of the setters runs.
     */
    public int getPeriodcode() {
        return periodcode;
    }

    public void setPeriodcode(int periodcode) {
        this.periodcode = periodcode;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
