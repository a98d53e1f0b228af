/*
 * Holds a paged response as three nested levels: an outer object with an integer code, a message
 * and one ResultEntity; that ResultEntity with paging counters and a list of ResultEntityBean
 * rows; and the rows themselves. Data is reached only by following references downward, from the
 * outer object to the page to the list of rows. Every method is a plain getter that returns its
 * field or a setter that overwrites it, so nothing here keeps totalCount, pageSize, totalPageCount
 * and the list size consistent with one another; whoever fills the object decides all of them.
 */
package com.uh.hospital.bean;

import java.util.List;

/**
 * The top level holds a single ResultEntity reference. getResult returns that same object, so
 * changes made through it are seen by every holder of this response.
 */
public class JZRECORDBEAN {

    private ResultEntity result;
    /**
     * This is a primitive int, so a response whose code was never set reports 0. The class gives
     * no meaning to any particular value.
     */
    private int code;
    /**
     * The message is stored and returned exactly as given, and reads as null until setMsg is
     * called.
     */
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
     * Being a static nested class, it can be created without an outer JZRECORDBEAN. It pairs the
     * paging counters with the rows of one page.
     */
    public static class ResultEntity {

        /**
         * The four counters are independent ints that default to 0. Nothing derives totalPageCount
         * from totalCount and pageSize: for example, totalCount 45 with pageSize 10 shows 5 pages
         * only if the caller also sets 5.
         */
        private int currentPageNo;
        private int pageSize;
        private int totalCount;
        private int totalPageCount;
        /**
         * This is null until setResult is called. setResult keeps the list reference it receives,
         * so later edits to that list show through getResult.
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
         * Each instance is one row of the page. All fields are Strings except sn1 and state, and
         * values such as visitdate are kept as raw text that is never parsed or checked here.
         */
        public static class ResultEntityBean {
            private String addrcountry;
            private String addrprovince;
            private String phone;

            /**
             * sn1 and state are primitive ints, so an unset value reads as 0 and cannot be told
             * apart from an explicit 0. The String fields read as null instead.
             */
            private int sn1;
            private String doctorname;
            private String deptuid;
            private String visitdate;
            private String doctoruid;
            private int state;
            private String hospitaluid;
            private String userid;
            private String rehospitalname;
            private String hospitalname;
            private String mainid;
            private String raturetype;
            private String addrcity;
            private String redeptname;
            private String username;
            private String illnessdesc;
            private String address;
            private String orderid;
            private String redoctorname;
            private String deptname;
            private String fromname;

            /**
             * Each setter below overwrites one field and each getter returns it unchanged, with no
             * trimming, defaulting or null handling.
             */
            public void setDoctorname(String doctorname) {
                this.doctorname = doctorname;
            }

            public void setSn1(int sn1) {
                this.sn1 = sn1;
            }

            public void setDeptuid(String deptuid) {
                this.deptuid = deptuid;
            }

            public void setVisitdate(String visitdate) {
                this.visitdate = visitdate;
            }

            public void setDoctoruid(String doctoruid) {
                this.doctoruid = doctoruid;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setHospitaluid(String hospitaluid) {
                this.hospitaluid = hospitaluid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public void setRehospitalname(String rehospitalname) {
                this.rehospitalname = rehospitalname;
            }

            public void setHospitalname(String hospitalname) {
                this.hospitalname = hospitalname;
            }

            public void setMainid(String mainid) {
                this.mainid = mainid;
            }

            public void setRaturetype(String raturetype) {
                this.raturetype = raturetype;
            }

            public void setAddrcity(String addrcity) {
                this.addrcity = addrcity;
            }

            public void setRedeptname(String redeptname) {
                this.redeptname = redeptname;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setIllnessdesc(String illnessdesc) {
                this.illnessdesc = illnessdesc;
            }

            public void setOrderid(String orderid) {
                this.orderid = orderid;
            }

            public void setRedoctorname(String redoctorname) {
                this.redoctorname = redoctorname;
            }

            public void setDeptname(String deptname) {
                this.deptname = deptname;
            }

            public String getDoctorname() {
                return doctorname;
            }

            public int getSn1() {
                return sn1;
            }

            public String getDeptuid() {
                return deptuid;
            }

            public String getVisitdate() {
                return visitdate;
            }

            public String getDoctoruid() {
                return doctoruid;
            }

            public int getState() {
                return state;
            }

            public String getHospitaluid() {
                return hospitaluid;
            }

            public String getUserid() {
                return userid;
            }

            public String getRehospitalname() {
                return rehospitalname;
            }

            public String getHospitalname() {
                return hospitalname;
            }

            public String getMainid() {
                return mainid;
            }

            public String getRaturetype() {
                return raturetype;
            }

            public String getAddrcity() {
                return addrcity;
            }

            public String getRedeptname() {
                return redeptname;
            }

            public String getUsername() {
                return username;
            }

            public String getIllnessdesc() {
                return illnessdesc;
            }

            public String getOrderid() {
                return orderid;
            }

            public String getRedoctorname() {
                return redoctorname;
            }

            public String getDeptname() {
                return deptname;
            }

            /**
             * The accessors for address, fromname, addrprovince, addrcountry and phone come after
             * the others but follow the same store-and-return pattern.
             */
            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getFromname() {
                return fromname;
            }

            public void setFromname(String fromname) {
                this.fromname = fromname;
            }

            public String getAddrprovince() {
                return addrprovince;
            }

            public void setAddrprovince(String addrprovince) {
                this.addrprovince = addrprovince;
            }

            public String getAddrcountry() {
                return addrcountry;
            }

            public void setAddrcountry(String addrcountry) {
                this.addrcountry = addrcountry;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }
    }
}
