package com.uh.hospital.push.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of doctor/queryfriendsnotice: one page of the leave messages of an order. A message of
 * type 1 came from the patient, one of type 2 was sent by the doctor.
 */
public class LeaveMessage {

    /**
     * code is an int here, while NewLeaveMsgActivity reads "code" as a string from the raw JSON.
     */
    private int code;
    private String msg;
    /**
     * There is no initializer, so a reply without "result" leaves this null and
     * getResult().getResult() then throws.
     */
    private ResultEntity result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {
        private int currentPageNo;
        private int pageSize;
        private int totalPageCount;
        /**
         * Starts empty, so a reply without this key gives size 0. An explicit null in the JSON
         * still replaces it.
         */
        private List<ResultEntityBean> result = new ArrayList<>();

        public int getCurrentPageNo() {
            return currentPageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public List<ResultEntityBean> getResult() {
            return result;
        }

        /**
         * One message. Messages sort by their time ("yyyy-MM-dd HH:mm:ss", which sorts as text),
         * oldest first.
         */
        public static class ResultEntityBean implements Comparable<ResultEntityBean> {
            private int id;
            private String orderid;
            private String content;
            private String username;
            private int type;
            private String createdate;

            public int getId() {
                return id;
            }

            public String getOrderid() {
                return orderid;
            }

            public String getContent() {
                return content;
            }

            public String getUsername() {
                return username;
            }

            public int getType() {
                return type;
            }

            public String getCreatedate() {
                return createdate;
            }

            @Override
            public int compareTo(ResultEntityBean other) {
                // A null createdate counts as "", so such messages sort first.
                String mine = createdate == null ? "" : createdate;
                String theirs = other.createdate == null ? "" : other.createdate;
                return mine.compareTo(theirs);
            }
        }
    }
}
