/*
 * Holds one page of followed doctors. The result field is a Page carrying the current page number,
 * the total page count and a list of DoctorBean rows, each with id, name, rank, picture, hospital
 * and department. A caller that pages through the list can compare currentPageNo with
 * totalPageCount to tell whether more pages remain.
 */
package com.uh.hospital.yilianti.yishengquan.bean;

import com.uh.hospital.bean.BaseBean;

import java.util.List;

/**
 * One page of the doctors the doctor follows in the alliance.
 */
public class YltYsqSpecialFollowContactBean extends BaseBean {
    private Page result;

    public Page getResult() {
        return result;
    }

    /**
     * The list field shares the name result with the outer field, so the reply nests one result
     * inside the other.
     */
    public static class Page {
        private int currentPageNo;
        private int totalPageCount;
        private List<DoctorBean> result;

        public int getCurrentPageNo() {
            return currentPageNo;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public List<DoctorBean> getResult() {
            return result;
        }
    }

    /**
     * A followed doctor.
     */
    public static class DoctorBean {
        private String id;
        private String doctorname;
        private String doctorrank;
        private String pictureurl;
        private String hospitalname;
        private String deptname;

        public String getId() {
            return id;
        }

        public String getDoctorname() {
            return doctorname;
        }

        public String getDoctorrank() {
            return doctorrank;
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
    }
}
