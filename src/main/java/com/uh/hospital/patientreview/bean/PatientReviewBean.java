package com.uh.hospital.patientreview.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of doctor/queryCommentPage: the code and message, and one page of the patients' reviews
 * of the doctor with the number of pages.
 */
public class PatientReviewBean {

    /**
     * An int here, while PatientReviewActivity reads "code" as text from the raw JSON.
     */
    private int code;
    private String msg;
    private PatientReviewResult result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public PatientReviewResult getResult() {
        return result;
    }

    public static class PatientReviewResult {
        private int currentPageNo;
        private int pageSize;
        private int totalPageCount;
        /**
         * Starts empty, so a reply without "result" appends nothing. An explicit JSON null
         * replaces it with null.
         */
        private List<PatientReviewResultBean> result = new ArrayList<>();

        public int getCurrentPageNo() {
            return currentPageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public List<PatientReviewResultBean> getResult() {
            return result;
        }

        /** One review: the fields of the older review row, and the date of the visit reviewed. */
        public static class PatientReviewResultBean extends com.uh.hospital.bean.PatientReviewResultBean {
            private String visitdate;

            public String getVisitdate() {
                return visitdate;
            }
        }
    }
}
