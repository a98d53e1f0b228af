/*
 * Models one page of company news from a response body: getResult gives a Page, whose fields say
 * which page this is, how many pages exist and which items it holds, each item a DynamicBean with
 * id, title, hospital name, creation date and pin flag.
 */
package com.uh.hospital.yilianti.bean;

import com.uh.hospital.rest.model.BaseBody;

import java.util.List;

/**
 * One page of the alliance's company news.
 */
public class CompanyDynamicListBean extends BaseBody {
    private Page result;

    public Page getResult() {
        return result;
    }

    public static class Page {
        private int currentPageNo;
        private int totalPageCount;
        /**
         * No initializer, so when the data has no items the list stays null rather than empty.
         */
        private List<DynamicBean> result;

        public int getCurrentPageNo() {
            return currentPageNo;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public List<DynamicBean> getResult() {
            return result;
        }
    }

    /**
     * One news item; istop "1" pins it.
     */
    public static class DynamicBean {
        private String id;
        private String title;
        private String hospitalname;
        private String createdate;
        private String istop;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getHospitalname() {
            return hospitalname;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getIstop() {
            return istop;
        }
    }
}
