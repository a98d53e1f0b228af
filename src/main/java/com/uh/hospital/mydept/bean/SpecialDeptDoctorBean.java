package com.uh.hospital.mydept.bean;

import java.util.List;

/**
 * Reply of "specialdept/queryDoctorList": one page of the department's doctors.
 */
public class SpecialDeptDoctorBean {

    /**
     * A String compared directly with MyConst.DOWN_RESULT_SUCC. A missing code stays null and
     * fails that check.
     */
    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * One page: its number, the number of pages and the doctors on it.
     */
    public static class ResultBean {
        /**
         * Compared with totalPageCount to keep or end "load more". Both read as 0 when absent, and
         * 0 < 0 is false, so that case counts as the last page.
         */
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

        /**
         * A doctor: picture, name, rank, the number of bookings and of doctors in the team.
         */
        public static class DoctorBean {
            private int id;
            private String pictureurl;
            private String doctorname;
            private String doctorrank;
            private int ordercount;
            private int doctorcount;

            public int getId() {
                return id;
            }

            public String getPictureurl() {
                return pictureurl;
            }

            public String getDoctorname() {
                return doctorname;
            }

            public String getDoctorrank() {
                return doctorrank;
            }

            public int getOrdercount() {
                return ordercount;
            }

            public int getDoctorcount() {
                return doctorcount;
            }
        }
    }
}
