/*
 * Nests three levels: the reply holds a page, and the page holds the page count and the notices.
 * Only getters exist, so the values come from field-level binding.
 */
package com.uh.hospital.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of doctor/querynoticeinfo: one page of system notices.
 */
public class SystemMessageBean {
    private SystemMessageResult result;

    public SystemMessageResult getResult() {
        return result;
    }

    public static class SystemMessageResult {
        /**
         * An int, so an absent count reads 0; paging logic should treat 0 as no further pages.
         */
        private int totalPageCount;
        /**
         * Starts as an empty list, so a page with no notices returns an empty list instead of
         * null, unless binding sets it to null.
         */
        private List<SystemMessageResultBean> result = new ArrayList<>();

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public List<SystemMessageResultBean> getResult() {
            return result;
        }

        public static class SystemMessageResultBean {
            private String title;
            private String message;
            private String createdate;
            private String hospitalname;

            public String getTitle() {
                return title;
            }

            public String getMessage() {
                return message;
            }

            public String getCreatedate() {
                return createdate;
            }

            public String getHospitalname() {
                return hospitalname;
            }
        }
    }
}
