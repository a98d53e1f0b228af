/*
 * Models one page of hospital messages: an outer wrapper, a result holding the message list, and
 * each message's title, content, creation date and hospital name as strings.
 */
package com.uh.hospital.home.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of hospital messages.
 */
public class HospitalMessageBean {
    /**
     * Null when the reply has no result object.
     */
    private HospitalMessageResult result;

    public HospitalMessageResult getResult() {
        return result;
    }

    public static class HospitalMessageResult {
        /**
         * Starts as an empty list, so a result built without this field returns an empty list
         * rather than null.
         */
        private List<HospitalMessageResultBean> result = new ArrayList<>();

        public List<HospitalMessageResultBean> getResult() {
            return result;
        }

        public static class HospitalMessageResultBean {
            private String title;
            private String content;
            private String createdate;
            private String hospitalname;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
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
