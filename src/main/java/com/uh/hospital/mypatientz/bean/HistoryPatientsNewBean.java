package com.uh.hospital.mypatientz.bean;

import java.util.List;

/**
 * Gson model of the my-patients and special-follow lists (doctor/queryMyPatients,
 * doctor/queryMySpePatients): a status code kept as text, a message and one page of patients,
 * each with the last order through which the doctor saw them.
 */
public class HistoryPatientsNewBean {

    /**
     * Gson fills these fields by name from the reply's keys, so renaming a field stops it from
     * being read. A missing key leaves null.
     */
    private String code;
    private String msg;
    private ResultEntity result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultEntity getResult() {
        return result;
    }

    /**
     * Paging wrapper: totalCount is the number of patients on all pages.
     */
    public static class ResultEntity {
        private int currentPageNo;
        private int pageSize;
        /**
         * Example: totalCount 45 with pageSize 20 would go with totalPageCount 3. Both values come
         * from the server and are not derived here.
         */
        private int totalCount;
        private int totalPageCount;
        /**
         * Null when the reply has no result list. An empty page gives an empty list.
         */
        private List<ResultBean> result;

        public int getCurrentPageNo() {
            return currentPageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        /**
         * One patient: usersex 1 male, 2 female; num is the number of the patient's visits to
         * this doctor.
         */
        public static class ResultBean {
            private String doctoruid;
            private String orderid;
            private String commonid;
            private String username;
            /**
             * An int field: an absent key leaves 0, which is neither 1 nor 2.
             */
            private int usersex;
            /**
             * Age is kept as the text the server sends, so it is not validated as a number.
             */
            private String age;
            private String addrprovince;
            private String addrcity;
            private String addrcountry;
            private String patienttype;
            private int num;

            public String getDoctoruid() {
                return doctoruid;
            }

            public String getOrderid() {
                return orderid;
            }

            public String getCommonid() {
                return commonid;
            }

            public String getUsername() {
                return username;
            }

            public int getUsersex() {
                return usersex;
            }

            public String getAge() {
                return age;
            }

            public String getAddrprovince() {
                return addrprovince;
            }

            public String getAddrcity() {
                return addrcity;
            }

            public String getAddrcountry() {
                return addrcountry;
            }

            public String getPatienttype() {
                return patienttype;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
