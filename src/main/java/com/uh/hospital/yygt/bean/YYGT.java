/*
 * Holds a reply whose result is a plain list of entries, each with doctor, hospital and department
 * fields. Unlike the paged replies in this package, it has no page counters. An int code and msg
 * carry the status, and every member is a plain getter or setter with no checks.
 */
package com.uh.hospital.yygt.bean;

import java.util.List;

public class YYGT {

    /**
     * An int here, unlike the String code held by GroupLeaveMessage.
     */
    private int code;
    private String msg;
    /**
     * Null until set. A null list and an empty list are both possible, and the caller must tell
     * them apart.
     */
    private List<ResultEntity> result;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    /**
     * One list entry. hospitaluid and deptuid are ints, while the matching names are separate
     * Strings, so ids and display text come from different fields.
     */
    public static class ResultEntity {

        private int id;
        private int outnum;
        private String doctorname;
        private String doctorrank;
        private int deptuid;
        private int hospitaluid;
        private String pictureurl;
        private String hospitalname;
        private String deptname;
        private int innum;
        private String phone;

        /**
         * phone has no checks; whatever string is set, including null, is returned unchanged.
         */
        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOutnum(int outnum) {
            this.outnum = outnum;
        }

        public void setDoctorname(String doctorname) {
            this.doctorname = doctorname;
        }

        public void setDoctorrank(String doctorrank) {
            this.doctorrank = doctorrank;
        }

        public void setDeptuid(int deptuid) {
            this.deptuid = deptuid;
        }

        public void setHospitaluid(int hospitaluid) {
            this.hospitaluid = hospitaluid;
        }

        public void setPictureurl(String pictureurl) {
            this.pictureurl = pictureurl;
        }

        public void setHospitalname(String hospitalname) {
            this.hospitalname = hospitalname;
        }

        public void setDeptname(String deptname) {
            this.deptname = deptname;
        }

        public void setInnum(int innum) {
            this.innum = innum;
        }

        public int getId() {
            return id;
        }

        public int getOutnum() {
            return outnum;
        }

        public String getDoctorname() {
            return doctorname;
        }

        public String getDoctorrank() {
            return doctorrank;
        }

        public int getDeptuid() {
            return deptuid;
        }

        public int getHospitaluid() {
            return hospitaluid;
        }

        public String getPictureurl() {
            return pictureurl;
        }

        public String getHospitalname() {
            return hospitalname;
        }

        public String getDeptname() {
            return deptname;
        }

        public int getInnum() {
            return innum;
        }
    }
}
