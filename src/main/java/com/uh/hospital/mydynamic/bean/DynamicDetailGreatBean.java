package com.uh.hospital.mydynamic.bean;

import java.util.List;

/**
 * Reply of "doctorNotice/queryupnoticeuser": one page of the users who liked a dynamic.
 */
public class DynamicDetailGreatBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * One page: its number, the number of pages and the likers on it.
     */
    public static class ResultBean {
        private int currentPageNo;
        private int totalPageCount;
        /**
         * The detail adapter shows element i at list position i + 1, because position 0 is its
         * header.
         */
        private List<ResultDetailBean> result;

        public int getCurrentPageNo() {
            return currentPageNo;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public List<ResultDetailBean> getResult() {
            return result;
        }

        /**
         * A liker: the name, when the like was given and where the user lives.
         */
        public static class ResultDetailBean {
            private String username;
            /**
             * Shown as received, with no trimming.
             */
            private String createdate;
            /**
             * The address is shown only when province, city and county are all non-null.
             */
            private String addrprovince;
            private String addrcity;
            private String addrcountry;

            public String getUsername() {
                return username;
            }

            public String getCreatedate() {
                return createdate;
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
        }
    }
}
