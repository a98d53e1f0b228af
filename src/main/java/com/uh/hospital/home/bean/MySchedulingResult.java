/*
 * Wraps a scheduling reply as a String code, a message and a list of ResultEntity rows, each row
 * holding doctor, date, weekday, period, count and name fields. Callers fill the wrapper through
 * its setters and read the rows back through getResult(); no method checks the code or message or
 * touches the rows. The wrapper itself does not implement Serializable, so only a row can be
 * handed on alone where a Serializable value is required.
 */
package com.uh.hospital.home.bean;

import java.io.Serializable;
import java.util.List;

public class MySchedulingResult {

    /**
     * The code is kept as a String here, whereas NewWorkinfoPatientsDetailBean stores its code as
     * an int, so comparisons must use equals on the text rather than ==.
     */
    private String code;
    private String msg;
    private List<ResultEntity> result;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The list is stored by reference, not copied, so later changes to the caller's list show
     * through getResult(); it stays null until this runs.
     */
    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    /**
     * Rows are a static nested class, so they can be created without an outer instance; their int
     * fields read as 0 and String fields as null until set, so a zero count looks the same as one
     * never set.
     */
    public static class ResultEntity implements Serializable {

        private int id;
        private String doctorname;
        /**
         * Availablecount, ordered and ordercount are stored independently; nothing here keeps them
         * consistent with one another.
         */
        private int availablecount;
        private String weekday;
        private int ordered;
        private String workdate;
        /**
         * Doctoruid is an int here but a String in NewWorkinfoPatientsDetailBean.OrderDetailBean,
         * so moving it between the two needs an explicit conversion such as String.valueOf.
         */
        private int doctoruid;
        private int ordercount;
        private int periodcode;
        private String periodname;
        private String hospitalname;
        private String deptname;
        private String hosptype;
        private String endtreat;
        private String accesstype;

        public String getHosptype() {
            return hosptype;
        }

        public String getEndtreat() {
            return endtreat;
        }

        public void setEndtreat(String endtreat) {
            this.endtreat = endtreat;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setDoctorname(String doctorname) {
            this.doctorname = doctorname;
        }

        public void setAvailablecount(int availablecount) {
            this.availablecount = availablecount;
        }

        public void setWeekday(String weekday) {
            this.weekday = weekday;
        }

        public void setOrdered(int ordered) {
            this.ordered = ordered;
        }

        public void setWorkdate(String workdate) {
            this.workdate = workdate;
        }

        public void setDoctoruid(int doctoruid) {
            this.doctoruid = doctoruid;
        }

        public void setOrdercount(int ordercount) {
            this.ordercount = ordercount;
        }

        public void setPeriodcode(int periodcode) {
            this.periodcode = periodcode;
        }

        public void setPeriodname(String periodname) {
            this.periodname = periodname;
        }

        public void setHospitalname(String hospitalname) {
            this.hospitalname = hospitalname;
        }

        public void setDeptname(String deptname) {
            this.deptname = deptname;
        }

        public int getId() {
            return id;
        }

        public String getDoctorname() {
            return doctorname;
        }

        public int getAvailablecount() {
            return availablecount;
        }

        public String getWeekday() {
            return weekday;
        }

        public int getOrdered() {
            return ordered;
        }

        public String getWorkdate() {
            return workdate;
        }

        public int getDoctoruid() {
            return doctoruid;
        }

        public int getOrdercount() {
            return ordercount;
        }

        public int getPeriodcode() {
            return periodcode;
        }

        public String getPeriodname() {
            return periodname;
        }

        public String getHospitalname() {
            return hospitalname;
        }

        public String getDeptname() {
            return deptname;
        }

        public void setHosptype(String hosptype) {
            this.hosptype = hosptype;
        }

        public String getAccesstype() {
            return accesstype;
        }

        public void setAccesstype(String accesstype) {
            this.accesstype = accesstype;
        }
    }
}
