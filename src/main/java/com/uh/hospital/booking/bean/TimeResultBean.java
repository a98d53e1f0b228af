/*
 * Holds one time slot entry as a mutable, serializable record: a period code, work date, order
 * parameter, id, start time, work ids, state, enable flag and resource id, each behind a plain
 * getter and setter.
 */
package com.uh.hospital.booking.bean;

import java.io.Serializable;

/**
 * 指定日期对应时间段的信息bean
 */
public class TimeResultBean implements Serializable {
    /**
     * periodcode is a primitive int that reads 0 when unset, while id, workuid, state and isenable
     * are Integers that read null; code that unboxes them must handle null.
     */
    private int periodcode;
    /**
     * workdate and starttime are Strings, so the bean neither parses nor validates any date or
     * time format.
     */
    private String workdate;
    private String orderparam;

    public int getPeriodcode() {
        return periodcode;
    }

    public void setPeriodcode(int periodcode) {
        this.periodcode = periodcode;
    }

    public String getWorkdate() {
        return workdate;
    }

    public void setWorkdate(String workdate) {
        this.workdate = workdate;
    }

    public void setOrderparam(String orderparam) {
        this.orderparam = orderparam;
    }

    public String getOrderparam() {
        return orderparam;
    }

    //主键
    private Integer id;
    //拟定开始时间
    private String starttime;
    /**
     * workid is a String and workuid an Integer; the bean holds them separately and never compares
     * them.
     */
    private String workid;
    private Integer workuid;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getWorkid() {
        return workid;
    }

    public void setWorkid(String workid) {
        this.workid = workid;
    }

    public Integer getWorkuid() {
        return workuid;
    }

    public void setWorkuid(Integer workuid) {
        this.workuid = workuid;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getIsenable() {
        return isenable;
    }

    public void setIsenable(Integer isenable) {
        this.isenable = isenable;
    }

    public String getResourceid() {
        return resourceid;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    //状态
    private Integer state;

    //是否启用
    private Integer isenable;

    //供号方编号
    private String resourceid;


}
