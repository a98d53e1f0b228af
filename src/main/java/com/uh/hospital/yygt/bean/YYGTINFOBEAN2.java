/*
 * Holds a paged reply of person records: an int code and msg wrap a ResultEntity with page
 * counters and a list of ResultEntityBean entries. Each entry holds personal details,
 * hospitalname, deptname and pictureurl, plus rehospitalname, redeptname and redoctorname. Four
 * address and period fields are typed Object, so their runtime type depends on what was set. A
 * visibility flag is kept next to the data but is read and written only through its own accessors.
 */
package com.uh.hospital.yygt.bean;

import java.util.List;

public class YYGTINFOBEAN2 {

    /**
     * Null until setResult is called.
     */
    private ResultEntity result;
    private int code;
    private String msg;

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultEntity getResult() {
        return result;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Same page layout as GroupLeaveMessage.ResultEntity, but its entries are neither Parcelable
     * nor Comparable. Collections.sort therefore needs an explicit Comparator for them.
     */
    public static class ResultEntity {

        private int currentPageNo;
        private int pageSize;
        private int totalCount;
        private int totalPageCount;
        /**
         * May be null or empty. The page counters are stored as set and are not checked against
         * its size.
         */
        private List<ResultEntityBean> result;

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

        public void setResult(List<ResultEntityBean> result) {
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

        public List<ResultEntityBean> getResult() {
            return result;
        }
        /**
         * One entry holding plain data; no setter validates or derives anything.
         */
        public static class ResultEntityBean {

            /**
             * age is a primitive int, so an unset value reads as 0 rather than null.
             */
            private int age;
            private String sex;
            private String phone;
            /**
             * addrcountry, addrprovince, periodname and addrcity are typed Object, so any value
             * type can be set. Callers must check the type before casting.
             */
            private Object addrcountry;
            /**
             * visitdate is kept as raw text; nothing in this class parses it.
             */
            private String visitdate;
            private String userid;
            private String rehospitalname;
            /**
             * idcard and phone are stored as given, with no format checks.
             */
            private String idcard;
            private Object addrprovince;
            private Object periodname;
            private String name;
            private String hospitalname;
            private String illnessdesc;
            private String fromname;
            private String raturetype;
            private String redeptname;
            private Object addrcity;
            private String address;
            private String deptname;
            private String pictureurl;
            private String redoctorname;
            /**
             * Starts false for every new entry and changes only through setVisibility; no other
             * member reads or writes it.
             */
            private boolean visibility;

            public boolean isVisibility() {
                return visibility;
            }

            public void setVisibility(boolean visibility) {
                this.visibility = visibility;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setAddrcountry(Object addrcountry) {
                this.addrcountry = addrcountry;
            }

            public void setVisitdate(String visitdate) {
                this.visitdate = visitdate;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public void setRehospitalname(String rehospitalname) {
                this.rehospitalname = rehospitalname;
            }

            public void setIdcard(String idcard) {
                this.idcard = idcard;
            }

            public void setAddrprovince(Object addrprovince) {
                this.addrprovince = addrprovince;
            }

            public void setPeriodname(Object periodname) {
                this.periodname = periodname;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setHospitalname(String hospitalname) {
                this.hospitalname = hospitalname;
            }

            public void setIllnessdesc(String illnessdesc) {
                this.illnessdesc = illnessdesc;
            }

            public void setFromname(String fromname) {
                this.fromname = fromname;
            }

            public void setRaturetype(String raturetype) {
                this.raturetype = raturetype;
            }

            public void setRedeptname(String redeptname) {
                this.redeptname = redeptname;
            }

            public void setAddrcity(Object addrcity) {
                this.addrcity = addrcity;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setDeptname(String deptname) {
                this.deptname = deptname;
            }

            public void setPictureurl(String pictureurl) {
                this.pictureurl = pictureurl;
            }

            public void setRedoctorname(String redoctorname) {
                this.redoctorname = redoctorname;
            }

            public int getAge() {
                return age;
            }

            public String getSex() {
                return sex;
            }

            public String getPhone() {
                return phone;
            }

            public Object getAddrcountry() {
                return addrcountry;
            }

            public String getVisitdate() {
                return visitdate;
            }

            public String getUserid() {
                return userid;
            }

            public String getRehospitalname() {
                return rehospitalname;
            }

            public String getIdcard() {
                return idcard;
            }

            public Object getAddrprovince() {
                return addrprovince;
            }

            public Object getPeriodname() {
                return periodname;
            }

            public String getName() {
                return name;
            }

            public String getHospitalname() {
                return hospitalname;
            }

            public String getIllnessdesc() {
                return illnessdesc;
            }

            public String getFromname() {
                return fromname;
            }

            public String getRaturetype() {
                return raturetype;
            }

            public String getRedeptname() {
                return redeptname;
            }

            public Object getAddrcity() {
                return addrcity;
            }

            /**
             * Returns Object even though address is a String. Cast it before using string methods,
             * and guard against null before calling toString.
             */
            public Object getAddress() {
                return address;
            }

            public String getDeptname() {
                return deptname;
            }

            public String getPictureurl() {
                return pictureurl;
            }

            public String getRedoctorname() {
                return redoctorname;
            }
        }

    }
}
