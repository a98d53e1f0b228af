/*
 * Wraps one Doctor beside the reply's code and msg; result is null until set, so callers check it
 * before reading any detail. Doctor holds only a subset of the fields of
 * DocDetailWorkDateResult.DoctorinfoEntity: id, name, rank, hospital, department, skill, resume
 * and picture, but no certificate number, hospital or department ids, price or access type. Every
 * value is plain text with a paired getter and setter and no checks.
 */
package com.uh.hospital.bean;

/**
 * Reply of one doctor's details.
 */
public class DoctorDetaileResult {
    private String code;
    private String msg;
    /**
     * Null when the reply carries no doctor or before it is set.
     */
    private Doctor result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Doctor getResult() {
        return result;
    }

    public void setResult(Doctor result) {
        this.result = result;
    }

    /**
     * The doctor's details.
     */
    public static class Doctor {
        private String id;
        private String doctorname;
        private String doctorrank;
        private String hospitalname;
        private String deptname;
        private String skill;
        private String doctorresume;
        /**
         * A picture address held as text; nothing here checks that it is present or well formed
         * before a view loads it.
         */
        private String pictureurl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDoctorname() {
            return doctorname;
        }

        public void setDoctorname(String doctorname) {
            this.doctorname = doctorname;
        }

        public String getDoctorrank() {
            return doctorrank;
        }

        public void setDoctorrank(String doctorrank) {
            this.doctorrank = doctorrank;
        }

        public String getHospitalname() {
            return hospitalname;
        }

        public void setHospitalname(String hospitalname) {
            this.hospitalname = hospitalname;
        }

        public String getDeptname() {
            return deptname;
        }

        public void setDeptname(String deptname) {
            this.deptname = deptname;
        }

        public String getSkill() {
            return skill;
        }

        public void setSkill(String skill) {
            this.skill = skill;
        }

        public String getDoctorresume() {
            return doctorresume;
        }

        public void setDoctorresume(String doctorresume) {
            this.doctorresume = doctorresume;
        }

        public String getPictureurl() {
            return pictureurl;
        }

        public void setPictureurl(String pictureurl) {
            this.pictureurl = pictureurl;
        }
    }
}
