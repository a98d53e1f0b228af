/*
 * Models the querydoctorgroup reply: code and msg, and a result page holding currentPageNo,
 * totalPageCount and the list of groups. Only ResultEntityBean is Serializable, so a single group
 * can go into an Intent or Bundle extra while the page and the reply wrapper cannot.
 */
package com.uh.hospital.yygt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the doctor's groups (doctorgroup/querydoctorgroup).
 */
public class GroupBean {
    /**
     * code is a String, so a success check has to use equals rather than ==.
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

    public static class ResultEntity {
        /**
         * Page numbers arrive as ints; comparing currentPageNo with totalPageCount tells whether
         * more groups can be fetched.
         */
        private int currentPageNo;
        private int totalPageCount;
        private List<ResultEntityBean> result;

        public int getCurrentPageNo() {
            return currentPageNo;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public List<ResultEntityBean> getResult() {
            return result;
        }

        /**
         * A group: its id, name, owner, the owner's hospital and department, and member count.
         */
        public static class ResultEntityBean implements Serializable {
            private int id;
            private String title;
            private int doctoruid;
            private String doctorname;
            private String hospitalname;
            private String deptname;
            /**
             * doctoramount is the member count that GroupsAdapter shows in parentheses after the
             * title.
             */
            private int doctoramount;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getDoctoruid() {
                return doctoruid;
            }

            public String getDoctorname() {
                return doctorname;
            }

            public String getHospitalname() {
                return hospitalname;
            }

            public String getDeptname() {
                return deptname;
            }

            public int getDoctoramount() {
                return doctoramount;
            }
        }
    }
}
