package com.uh.hospital.mydept.bean;

import java.io.Serializable;

/**
 * Reply of "specialdept/querySpecialDeptDetail": the doctor's department with its introduction.
 * Serializable so that the department's detail screen gets it in an Intent.
 */
public class SpecialDeptBean implements Serializable {

    /**
     * An int here, unlike the String code of SpecialDeptDoctorBean, so MyDeptActivity appends ""
     * before comparing it with the success constant. A missing code reads as 0.
     */
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * The department: its picture, name, hospital and introduction.
     */
    public static class ResultBean implements Serializable {
        private String pictureurl;
        private String deptname;
        private String hospitalname;
        private String instruction;

        public String getPictureurl() {
            return pictureurl;
        }

        public String getDeptname() {
            return deptname;
        }

        public String getHospitalname() {
            return hospitalname;
        }

        public String getInstruction() {
            return instruction;
        }
    }
}
