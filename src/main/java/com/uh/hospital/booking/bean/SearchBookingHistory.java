/*
 * Wraps a search response: a code and msg pair plus a list of ResultEntity rows, each row carrying
 * hospital, department and doctor details with counts and a pictureurl string. The outer object
 * only stores what its setters receive, so the list is shared by reference and nothing is copied,
 * filtered or derived.
 */
package com.uh.hospital.booking.bean;

import java.util.List;

/**
 * 输入搜索条件后返回的搜索列表bead.
 */

public class SearchBookingHistory {

    /**
     * code and msg are both Strings, so a status check on code compares text rather than numbers.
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
     * Keeps the caller's list itself, not a copy; later changes to that list show through
     * getResult.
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

    /**
     * Returns null until setResult is called, so callers iterating the rows should check for null
     * first.
     */
    public List<ResultEntity> getResult() {
        return result;
    }

    /**
     * Static nested, so rows are created without an outer instance; its simple name clashes with
     * SearchDiseaseBean.PageEntity.ResultEntity, so code using both needs qualified names.
     */
    public static class ResultEntity {

        /**
         * All numeric fields here are primitive int, so an unset value reads as 0 and cannot be
         * told apart from a real zero.
         */
        private int accesstype;
        private int availablecount;
        private String deptname;
        private int deptuid;
        private String doctorname;
        private String doctorrank;
        private String hospitalname;
        private int hospitaluid;
        private int id;
        private String important;
        private int ordercount;
        /**
         * pictureurl is a plain String; nothing checks that it forms a valid URL.
         */
        private String pictureurl;
        private String skill;

        public void setDoctorname(String doctorname) {
            this.doctorname = doctorname;
        }

        public void setDeptuid(int deptuid) {
            this.deptuid = deptuid;
        }

        public void setImportant(String important) {
            this.important = important;
        }

        public void setOrdercount(int ordercount) {
            this.ordercount = ordercount;
        }

        public void setHospitaluid(int hospitaluid) {
            this.hospitaluid = hospitaluid;
        }

        public void setHospitalname(String hospitalname) {
            this.hospitalname = hospitalname;
        }

        public void setAccesstype(int accesstype) {
            this.accesstype = accesstype;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setDoctorrank(String doctorrank) {
            this.doctorrank = doctorrank;
        }

        public void setSkill(String skill) {
            this.skill = skill;
        }

        public void setAvailablecount(int availablecount) {
            this.availablecount = availablecount;
        }

        public void setPictureurl(String pictureurl) {
            this.pictureurl = pictureurl;
        }

        public void setDeptname(String deptname) {
            this.deptname = deptname;
        }

        public String getDoctorname() {
            return doctorname;
        }

        public int getDeptuid() {
            return deptuid;
        }

        public String getImportant() {
            return important;
        }

        public int getOrdercount() {
            return ordercount;
        }

        public int getHospitaluid() {
            return hospitaluid;
        }

        public String getHospitalname() {
            return hospitalname;
        }

        public int getAccesstype() {
            return accesstype;
        }

        public int getId() {
            return id;
        }

        public String getDoctorrank() {
            return doctorrank;
        }

        public String getSkill() {
            return skill;
        }

        public int getAvailablecount() {
            return availablecount;
        }

        public String getPictureurl() {
            return pictureurl;
        }

        public String getDeptname() {
            return deptname;
        }
    }
}
