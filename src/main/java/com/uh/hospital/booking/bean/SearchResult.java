/*
 * Maps one page of a doctor search: the code and msg of the call, then a Page holding the paging
 * numbers and the doctors found. The doctors are of the nested SearchResultList, which adds
 * nothing to the top-level class of that name.
 */
package com.uh.hospital.booking.bean;

import java.util.List;

/**
 * Reply of a doctor search: one page of doctors.
 */
public class SearchResult {
    private String code;
    private String msg;
    /**
     * Null until set; read getPage() before getResult().
     */
    private Page page;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    /**
     * One page of the search: its numbers and its doctors.
     */
    public static class Page {
        /**
         * Paging numbers are kept as received; nothing checks that currentPageNo lies within
         * totalPageCount.
         */
        private int currentPageNo;
        private int pageSize;
        private int totalCount;
        private int totalPageCount;
        /**
         * Inside SearchResult the nested name hides the top-level SearchResultList, so this list
         * holds the nested subclass. A list of the top-level type does not fit setResult.
         */
        private List<SearchResultList> result;

        public int getCurrentPageNo() {
            return currentPageNo;
        }

        public void setCurrentPageNo(int currentPageNo) {
            this.currentPageNo = currentPageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        public List<SearchResultList> getResult() {
            return result;
        }

        public void setResult(List<SearchResultList> result) {
            this.result = result;
        }
    }

    /**
     * One doctor found, with the fields of the top-level SearchResultList.
     */
    public static class SearchResultList extends com.uh.hospital.booking.bean.SearchResultList {
    }
}
