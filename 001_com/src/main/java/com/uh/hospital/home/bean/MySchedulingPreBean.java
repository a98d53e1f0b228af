package com.uh.hospital.home.bean;

import java.util.List;

/**
 * Reply of a page of the doctor's patients (the persons who booked).
 */
public class MySchedulingPreBean {
    private String code;
    private String msg;
    private Page result;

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

    public Page getResult() {
        return result;
    }

    public void setResult(Page result) {
        this.result = result;
    }

    /**
     * One page of patients.
     */
    public static class Page {
        private int currentPageNo;
        private int pageSize;
        private int totalCount;
        private int totalPageCount;
        private List<MySchedulingPreResultBean> result;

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

        public List<MySchedulingPreResultBean> getResult() {
            return result;
        }

        public void setResult(List<MySchedulingPreResultBean> result) {
            this.result = result;
        }
    }
}
