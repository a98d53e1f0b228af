/*
 * Holds a paged reply of message entries: an int code and msg wrap a PageEntity. The PageEntity's
 * counters describe the page, and its result list holds ResultEntity entries. The wrapper field is
 * named page rather than result, so readers call getPage().getResult(). Entries add a type, a
 * headimg and an isvilable flag, and are neither Parcelable nor Comparable.
 */
package com.uh.hospital.yygt.bean;

import java.util.List;

public class YYGTMSGBEAN {

    /**
     * Null until setPage is called, so check it before reading the list.
     */
    private PageEntity page;
    private int code;
    private String msg;

    public void setPage(PageEntity page) {
        this.page = page;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public PageEntity getPage() {
        return page;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Same layout as the other paged replies: counters plus the list of entries, with nothing
     * checked between them.
     */
    public static class PageEntity {

        private int totalCount;
        private int pageSize;
        private int totalPageCount;
        private int currentPageNo;
        private List<ResultEntity> result;

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        public void setCurrentPageNo(int currentPageNo) {
            this.currentPageNo = currentPageNo;
        }

        public void setResult(List<ResultEntity> result) {
            this.result = result;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public int getCurrentPageNo() {
            return currentPageNo;
        }

        public List<ResultEntity> getResult() {
            return result;
        }

        /**
         * One message entry. Unlike the GroupLeaveMessage entry, doctoruid is an int here, and
         * there is no writeToParcel or compareTo.
         */
        public static class ResultEntity {

            private int id;
            private String content;
            private String doctorname;
            /**
             * createdate stays raw text; this class defines no ordering, so sorting by it needs a
             * Comparator.
             */
            private String createdate;
            private String deptname;
            private int type;
            private int sn1;
            private String headimg;
            private String hospitalname;
            private int state;
            private int doctoruid;
            private String pictureurl;
            /**
             * Has no access modifier, so code in the same package can set it directly as well as
             * through setIsvilable. It starts false.
             */
            boolean isvilable;

            /**
             * Named isvilable() rather than isIsvilable() or getIsvilable(), so callers must use
             * this exact name to read the flag.
             */
            public boolean isvilable() {
                return isvilable;
            }

            public void setIsvilable(boolean isvilable) {
                this.isvilable = isvilable;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setDoctorname(String doctorname) {
                this.doctorname = doctorname;
            }

            public void setSn1(int sn1) {
                this.sn1 = sn1;
            }

            public void setDoctoruid(int doctoruid) {
                this.doctoruid = doctoruid;
            }

            public void setCreatedate(String createdate) {
                this.createdate = createdate;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setPictureurl(String pictureurl) {
                this.pictureurl = pictureurl;
            }

            public void setHospitalname(String hospitalname) {
                this.hospitalname = hospitalname;
            }

            public void setDeptname(String deptname) {
                this.deptname = deptname;
            }

            public String getContent() {
                return content;
            }

            public int getId() {
                return id;
            }

            public String getDoctorname() {
                return doctorname;
            }

            public int getSn1() {
                return sn1;
            }

            /**
             * headimg exists only in this entry type among the package's message entries; its
             * getter and setter behave like the others.
             */
            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public int getDoctoruid() {
                return doctoruid;
            }

            public String getCreatedate() {
                return createdate;
            }

            public int getState() {
                return state;
            }

            public int getType() {
                return type;
            }

            public String getPictureurl() {
                return pictureurl;
            }

            public String getHospitalname() {
                return hospitalname;
            }

            public String getDeptname() {
                return deptname;
            }
        }
    }
}
