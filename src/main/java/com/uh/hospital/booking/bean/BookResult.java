/*
 * Holds one booking-order reply as plain data: a top-level wrapper with a String status code, a
 * message and an id, plus one nested record with the order's details. Every method only reads or
 * writes its own field, so the caller does any checking of the code or of the order's contents.
 * The nested record is a non-static inner class, so each instance is tied to an enclosing
 * BookResult. Both types implement Serializable, which Java serialization needs, because writing a
 * BookResultBean also writes the BookResult it belongs to.
 */
package com.uh.hospital.booking.bean;

import java.io.Serializable;

/**
 * 挂号订单bean
 */
public class BookResult implements Serializable{

    /**
     * Stored apart from the nested record's own id fields, and nothing here keeps it in step with
     * them.
     */
    private String resid;
    /**
     * Null until set, so callers must check it before reading any order field.
     */
    private BookResultBean orderinfo;
    /**
     * Held as a String, not an int as in ContactsBean, so success checks must compare it with
     * equals against a String constant, never with ==.
     */
    private String code;
    /**
     * Text that accompanies code; it is kept exactly as set.
     */
    private String msg;

    public String getResid() {
        return resid;
    }

    public void setResid(String resid) {
        this.resid = resid;
    }

    public BookResultBean getOrderinfo() {
        return orderinfo;
    }

    /**
     * Stores the reference it is given rather than a copy, so later changes made through either
     * reference are seen by both.
     */
    public void setOrderinfo(BookResultBean orderinfo) {
        this.orderinfo = orderinfo;
    }

    public String getCode() {
        return code;
    }

    /**
     * Accepts any String, including null, and does no check against known codes.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Flat record of one order in which every field is a String, so the caller must parse any
     * value it wants to treat as a number or date before doing arithmetic or comparisons. As an
     * inner class, it can only be created through an existing BookResult, as outer.new
     * BookResultBean(), and it keeps a hidden reference to that outer object.
     */
    public class BookResultBean implements Serializable {

        /**
         * No field has a default, so any field left unset stays null, and no getter replaces null
         * with an empty value.
         */
        private String bpretime;
        private String cancelnumtime;
        private String cancelorderip;
        /**
         * The cancel-prefixed fields are separate from their order-side counterparts, and only
         * their own setters fill them.
         */
        private String cancelordersuid;
        /**
         * createdate, lastdate, visitdate, starttime and getnumtime are raw Strings in whatever
         * format the setter received, and nothing here parses or orders them.
         */
        private String createdate;
        private String deptname;
        private String deptuid;
        private String doctorname;
        private String doctoruid;
        private String endtreat;
        private String getnumtime;
        private String head;
        private String headerEntity;
        private String hospitalname;
        private String hospitaluid;
        private String id;
        /**
         * idcard, phone and username are stored as plain text and travel with every serialized
         * instance, together with its outer BookResult.
         */
        private String idcard;
        /**
         * A String rather than a boolean, so it is compared as text; no conversion happens here.
         */
        private String iscancel;
        private String issendendtreatsms;
        private String lastdate;
        private String mainid;
        private String orderid;
        private String orderip;
        private String ordersuid;
        private String patienttype;
        private String periodcode;
        private String periodname;
        private String phone;
        /**
         * Held as text; the caller handles converting it to a number and any rounding.
         */
        private String price;
        private String pullblack;
        private String raturetype;
        private String regid;
        private String resourceid;
        private String resourceuid;
        private String sid;
        /**
         * A count stored as a String, so incrementing it means parsing it, adding, and writing a
         * String back.
         */
        private String smssendcount;
        private String starttime;
        private String state;
        private String stype;
        private String username;
        private String visitdate;
        private String weekinfo;
        private String workrank;
        private String workuid;

        public String getPeriodname() {
            return periodname;
        }

        public void setPeriodname(String periodname) {
            this.periodname = periodname;
        }

        public String getWorkrank() {
            return workrank;
        }

        public void setWorkrank(String workrank) {
            this.workrank = workrank;
        }

        public String getBpretime() {
            return bpretime;
        }

        public void setBpretime(String bpretime) {
            this.bpretime = bpretime;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCancelnumtime() {
            return cancelnumtime;
        }

        public void setCancelnumtime(String cancelnumtime) {
            this.cancelnumtime = cancelnumtime;
        }

        public String getCancelorderip() {
            return cancelorderip;
        }

        public void setCancelorderip(String cancelorderip) {
            this.cancelorderip = cancelorderip;
        }

        public String getCancelordersuid() {
            return cancelordersuid;
        }

        public void setCancelordersuid(String cancelordersuid) {
            this.cancelordersuid = cancelordersuid;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getDeptname() {
            return deptname;
        }

        public void setDeptname(String deptname) {
            this.deptname = deptname;
        }

        public String getDeptuid() {
            return deptuid;
        }

        public void setDeptuid(String deptuid) {
            this.deptuid = deptuid;
        }

        public String getDoctorname() {
            return doctorname;
        }

        public void setDoctorname(String doctorname) {
            this.doctorname = doctorname;
        }

        public String getDoctoruid() {
            return doctoruid;
        }

        public void setDoctoruid(String doctoruid) {
            this.doctoruid = doctoruid;
        }

        public String getEndtreat() {
            return endtreat;
        }

        public void setEndtreat(String endtreat) {
            this.endtreat = endtreat;
        }

        public String getGetnumtime() {
            return getnumtime;
        }

        public void setGetnumtime(String getnumtime) {
            this.getnumtime = getnumtime;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getHeaderEntity() {
            return headerEntity;
        }

        public void setHeaderEntity(String headerEntity) {
            this.headerEntity = headerEntity;
        }

        public String getHospitalname() {
            return hospitalname;
        }

        public void setHospitalname(String hospitalname) {
            this.hospitalname = hospitalname;
        }

        public String getHospitaluid() {
            return hospitaluid;
        }

        public void setHospitaluid(String hospitaluid) {
            this.hospitaluid = hospitaluid;
        }

        /**
         * This record's own id. It is distinct from orderid, mainid, regid and resourceid, each of
         * which is stored and returned separately.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getIscancel() {
            return iscancel;
        }

        public void setIscancel(String iscancel) {
            this.iscancel = iscancel;
        }

        public String getIssendendtreatsms() {
            return issendendtreatsms;
        }

        public void setIssendendtreatsms(String issendendtreatsms) {
            this.issendendtreatsms = issendendtreatsms;
        }

        public String getLastdate() {
            return lastdate;
        }

        public void setLastdate(String lastdate) {
            this.lastdate = lastdate;
        }

        public String getMainid() {
            return mainid;
        }

        public void setMainid(String mainid) {
            this.mainid = mainid;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getOrderip() {
            return orderip;
        }

        public void setOrderip(String orderip) {
            this.orderip = orderip;
        }

        public String getOrdersuid() {
            return ordersuid;
        }

        public void setOrdersuid(String ordersuid) {
            this.ordersuid = ordersuid;
        }

        public String getPatienttype() {
            return patienttype;
        }

        public void setPatienttype(String patienttype) {
            this.patienttype = patienttype;
        }

        public String getPeriodcode() {
            return periodcode;
        }

        public void setPeriodcode(String periodcode) {
            this.periodcode = periodcode;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPullblack() {
            return pullblack;
        }

        public void setPullblack(String pullblack) {
            this.pullblack = pullblack;
        }

        public String getRaturetype() {
            return raturetype;
        }

        public void setRaturetype(String raturetype) {
            this.raturetype = raturetype;
        }

        public String getRegid() {
            return regid;
        }

        public void setRegid(String regid) {
            this.regid = regid;
        }

        public String getResourceid() {
            return resourceid;
        }

        public void setResourceid(String resourceid) {
            this.resourceid = resourceid;
        }

        public String getResourceuid() {
            return resourceuid;
        }

        public void setResourceuid(String resourceuid) {
            this.resourceuid = resourceuid;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getSmssendcount() {
            return smssendcount;
        }

        public void setSmssendcount(String smssendcount) {
            this.smssendcount = smssendcount;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {

            this.starttime = starttime;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getStype() {
            return stype;
        }

        public void setStype(String stype) {
            this.stype = stype;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getVisitdate() {
            return visitdate;
        }

        public void setVisitdate(String visitdate) {
            this.visitdate = visitdate;
        }

        public String getWeekinfo() {
            return weekinfo;
        }

        public void setWeekinfo(String weekinfo) {
            this.weekinfo = weekinfo;
        }

        public String getWorkuid() {
            return workuid;
        }

        public void setWorkuid(String workuid) {
            this.workuid = workuid;
        }
    }
}
