/*
 * Holds one paged reply: a numeric code, a message and a data page. The page carries its number,
 * size and total counts as given, plus a list of result records. Each record has address parts,
 * doctor and user names, dates, a phone, hospital and department names for two sides, and integer
 * sex, state and inout values. Every field is plain storage behind a getter and setter. Nothing
 * here validates, converts or derives one value from another, so unset ints read 0 and unset
 * references read null.
 */
package com.uh.hospital.yygt.bean;

import java.util.List;

public class ChatBean {
    private  DataEntity data;
    /**
     * Stored as given; this class gives no code a meaning.
     */
    private  int code;
    private  String msg;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataEntity getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The page counters are independent fields. totalPageCount is not computed from totalCount and
     * pageSize here, so a page size of 10 with 25 records reads 3 pages only if the source set it
     * to 3.
     */
    public static class DataEntity {
        private  int currentPageNo;
        private  int pageSize;
        private  int totalCount;
        private  int totalPageCount;
        private  List<ResultEntity> result;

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

        /**
         * Returns the stored reference itself, or null if setResult was never called, so a caller
         * iterating it must handle null.
         */
        public List<ResultEntity> getResult() {


            return result;
        }

        /**
         * One record of the page. Strings stay null and ints stay 0 until their setters run. Dates
         * are kept as the text received, with no parsing.
         */
        public static class ResultEntity {
            private  String address;
            private  String addrcity;
            private  String addrcountry;
            private  String addrprovince;
            private  int sex;
            private  String doctorname;
            private  String visitdate;
            private  String doctoruid;
            /**
             * createdate and visitdate are plain strings, so any formatting or slicing is left to
             * whoever reads them.
             */
            private  String createdate;
            private  String phone;
            private  int state;
            private  int inout;
            private  String hospitalname;
            private  String raturetype;
            /**
             * myhosp, myname and mydept sit next to hospitalname, username and deptname as a
             * second set of names. Nothing here ties one set to the other.
             */
            private  String myhosp;
            private  String myname;
            private  String username;
            private  String mydept;
            private  String illnessdesc;
            private  String deptname;



            public String getAddrprovince() {
                return addrprovince;
            }

            public void setAddrprovince(String addrprovince) {
                this.addrprovince = addrprovince;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getAddrcountry() {
                return addrcountry;
            }

            public void setAddrcountry(String addrcountry) {
                this.addrcountry = addrcountry;
            }

            public String getAddrcity() {
                return addrcity;
            }

            public void setAddrcity(String addrcity) {
                this.addrcity = addrcity;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setDoctorname(String doctorname) {
                this.doctorname = doctorname;
            }

            public void setVisitdate(String visitdate) {
                this.visitdate = visitdate;
            }

            public void setDoctoruid(String doctoruid) {
                this.doctoruid = doctoruid;
            }

            public void setCreatedate(String createdate) {
                this.createdate = createdate;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setInout(int inout) {
                this.inout = inout;
            }

            public void setHospitalname(String hospitalname) {
                this.hospitalname = hospitalname;
            }

            public void setRaturetype(String raturetype) {
                this.raturetype = raturetype;
            }

            public void setMyhosp(String myhosp) {
                this.myhosp = myhosp;
            }

            public void setMyname(String myname) {
                this.myname = myname;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setMydept(String mydept) {
                this.mydept = mydept;
            }

            public void setIllnessdesc(String illnessdesc) {
                this.illnessdesc = illnessdesc;
            }

            public void setDeptname(String deptname) {
                this.deptname = deptname;
            }

            public int getSex() {
                return sex;
            }

            public String getDoctorname() {
                return doctorname;
            }

            public String getVisitdate() {
                return visitdate;
            }

            public String getDoctoruid() {
                return doctoruid;
            }

            public String getCreatedate() {
                return createdate;
            }

            public int getState() {
                return state;
            }

            public int getInout() {
                return inout;
            }

            public String getHospitalname() {
                return hospitalname;
            }

            public String getRaturetype() {
                return raturetype;
            }

            public String getMyhosp() {
                return myhosp;
            }

            public String getMyname() {
                return myname;
            }

            public String getUsername() {
                return username;
            }

            public String getMydept() {
                return mydept;
            }

            public String getIllnessdesc() {
                return illnessdesc;
            }

            public String getDeptname() {
                return deptname;
            }

            /**
             * Reports only address and addrcity, each after a run of separators. For example,
             * address "A" and addrcity "B" give =========A++++++++++B. Unset fields print as null,
             * and two records with the same address parts print the same.
             */
            @Override
            public String toString() {
                return "========="+address+"++++++++++"+addrcity;
            }
        }
    }
}
