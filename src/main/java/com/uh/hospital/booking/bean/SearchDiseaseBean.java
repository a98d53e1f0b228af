/*
 * Wraps a paged search response: code and msg sit beside a PageEntity, which holds the paging
 * counters and the list of ResultEntity rows. Each row carries body, symptom, department and
 * disease ids and names plus several int values. Every member is a plain field behind a getter and
 * setter, so nothing is derived, checked or copied on the way in or out.
 */
package com.uh.hospital.booking.bean;

import java.util.List;

/**
 * 输入搜索条件后返回的搜索列表bead.
 */

public class SearchDiseaseBean {

    private String code;
    private String msg;
    /**
     * page stays null until setPage runs, so getPage().getResult() throws NullPointerException on
     * a bean whose page was never set.
     */
    private PageEntity page;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public PageEntity getPage() {
        return page;
    }

    /**
     * Static nested, so a PageEntity can be built and filled on its own before being handed to
     * setPage.
     */
    public static class PageEntity {

        /**
         * The four counters are independent ints and none is computed from another: a bean holding
         * totalCount 45 and pageSize 10 reports whatever totalPageCount was set, or 0 if none was.
         */
        private int currentPageNo;
        private int pageSize;
        private int totalCount;
        private int totalPageCount;
        private List<ResultEntity> result;

        public void setCurrentPageNo(int currentPageNo) {
            this.currentPageNo = currentPageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        /**
         * Stores the given list by reference; changes the caller makes afterwards are visible
         * through getResult.
         */
        public void setResult(List<ResultEntity> result) {
            this.result = result;
        }

        public int getCurrentPageNo() {
            return currentPageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public List<ResultEntity> getResult() {
            return result;
        }

        /**
         * Shares its simple name with SearchBookingHistory.ResultEntity but has different fields,
         * so qualify the name when both are in scope.
         */
        public static class ResultEntity {

            /**
             * The ids here are mixed: bodyid, deptid and sympid are Strings while disid is an int,
             * so joining rows on these keys needs matching types.
             */
            private String bodyid;
            private String bodyname;
            private String deptid;
            private String deptname;
            private int disid;
            private String disname;
            private String disothername;
            /**
             * iscommon, people and sn1 are ints holding whatever the setter received; no range is
             * enforced and an unset one reads as 0.
             */
            private int iscommon;
            private int people;
            private String peoplename;
            private int sn1;
            private String sympid;
            private String sympname;

            public void setBodyid(String bodyid) {
                this.bodyid = bodyid;
            }

            public void setSympid(String sympid) {
                this.sympid = sympid;
            }

            public void setSn1(int sn1) {
                this.sn1 = sn1;
            }

            public void setIscommon(int iscommon) {
                this.iscommon = iscommon;
            }

            public void setDisname(String disname) {
                this.disname = disname;
            }

            public void setPeople(int people) {
                this.people = people;
            }

            public void setDisothername(String disothername) {
                this.disothername = disothername;
            }

            public void setSympname(String sympname) {
                this.sympname = sympname;
            }

            public void setBodyname(String bodyname) {
                this.bodyname = bodyname;
            }

            public void setPeoplename(String peoplename) {
                this.peoplename = peoplename;
            }

            public void setDeptid(String deptid) {
                this.deptid = deptid;
            }

            public void setDisid(int disid) {
                this.disid = disid;
            }

            public void setDeptname(String deptname) {
                this.deptname = deptname;
            }

            public String getBodyid() {
                return bodyid;
            }

            public String getSympid() {
                return sympid;
            }

            public int getSn1() {
                return sn1;
            }

            public int getIscommon() {
                return iscommon;
            }

            public String getDisname() {
                return disname;
            }

            public int getPeople() {
                return people;
            }

            public String getDisothername() {
                return disothername;
            }

            public String getSympname() {
                return sympname;
            }

            public String getBodyname() {
                return bodyname;
            }

            public String getPeoplename() {
                return peoplename;
            }

            public String getDeptid() {
                return deptid;
            }

            public int getDisid() {
                return disid;
            }

            public String getDeptname() {
                return deptname;
            }
        }
    }
}
