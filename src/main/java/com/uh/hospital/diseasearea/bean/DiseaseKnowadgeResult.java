package com.uh.hospital.diseasearea.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a disease zone's knowledge, campaign or notice list: one page of items.
 */
public class DiseaseKnowadgeResult {

    /**
     * Filled by Gson. A field missing from the JSON stays 0 or null, so code reads 0 and result
     * can be null.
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
     * One page: its number, the number of pages and the items on it.
     */
    public static class ResultBean {
        private int currentPageNo;
        private int totalPageCount;
        /**
         * Null when the reply has no result array. Callers must check it before iterating.
         */
        private List<KnnowadgeBean> result;

        public int getCurrentPageNo() {
            return currentPageNo;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public List<KnnowadgeBean> getResult() {
            return result;
        }

        /**
         * An item of the zone with its author; imgurl holds the thumbnails' addresses, comma
         * separated. Serializable so that the detail and edit screens get it in an Intent.
         */
        public static class KnnowadgeBean implements Serializable {
            /**
             * Stays 0 when absent from the reply.
             */
            private int id;
            /**
             * Compared with the logged-in doctor's ID to decide whether the edit/delete menu is
             * shown.
             */
            private String doctoruid;
            private String doctorname;
            private String pictureurl;
            private String hospitalname;
            private String deptname;
            private String title;
            private String subtitle;
            private String content;
            private String imgurl;
            /**
             * The list row keeps only the text before the first space, for example the date in
             * "yyyy-MM-dd HH:mm". A value without a space makes substring throw.
             */
            private String createdate;
            /**
             * Campaign and notice items carry a date range here. Both stay null when the reply
             * omits them.
             */
            private String startdate;
            private String enddate;

            public int getId() {
                return id;
            }

            public String getDoctoruid() {
                return doctoruid;
            }

            public String getDoctorname() {
                return doctorname;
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

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getContent() {
                return content;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getCreatedate() {
                return createdate;
            }

            public String getStartdate() {
                return startdate;
            }

            public String getEnddate() {
                return enddate;
            }
        }
    }
}
