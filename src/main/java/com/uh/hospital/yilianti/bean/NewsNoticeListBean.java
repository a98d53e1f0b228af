/*
 * Models one page of notices from a response body: getResult gives a Page carrying the page
 * number, the page count and that page's NewsBean items, each an id, title, creation date and pin
 * flag.
 */
package com.uh.hospital.yilianti.bean;

import com.uh.hospital.rest.model.BaseBody;

import java.util.List;

/**
 * One page of the alliance's notices.
 */
public class NewsNoticeListBean extends BaseBody {
    private Page result;

    public Page getResult() {
        return result;
    }

    public static class Page {
        private int currentPageNo;
        private int totalPageCount;
        /**
         * Left null, not empty, when the data carries no items; the int page fields read 0 in the
         * same case.
         */
        private List<NewsBean> result;

        public int getCurrentPageNo() {
            return currentPageNo;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public List<NewsBean> getResult() {
            return result;
        }
    }

    /**
     * One notice; istop "1" pins it.
     */
    public static class NewsBean {
        private String id;
        private String title;
        private String createdate;
        private String istop;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getIstop() {
            return istop;
        }
    }
}
