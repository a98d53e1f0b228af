/*
 * Models a paged server reply as three layers: an envelope with code, msg and data; a DataEntity
 * page descriptor; and that page's ResultEntity rows, each describing one visit-style record. It
 * does not extend BaseBean and declares its own code and msg. Every class is a plain holder with
 * getters and setters and no logic, so the values keep whatever the data source supplied.
 */
package com.uh.hospital.yygt.bean;

import java.util.List;

public class ZZGWBEAN2 {

    /**
     * data stays null until setData is called. code and msg are stored as given, and nothing here
     * interprets them.
     */
    private DataEntity data;
    private int        code;
    private String     msg;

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
     * The four paging ints are kept independently. For example, totalPageCount is not computed
     * from totalCount and pageSize, and none of them is checked against result.size().
     */
    public static class DataEntity {

        private int                currentPageNo;
        private int                pageSize;
        private int                totalCount;
        private int                totalPageCount;
        /**
         * Rows of the current page only. getResult returns this same reference, and it is null
         * until set.
         */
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
         * This nested ResultEntity is a different type from ZZGWBEAN.ResultEntity even though the
         * simple name is the same, so code using both must qualify one of them. It does not
         * override equals, so list lookups compare rows by reference.
         */
        public static class ResultEntity {

            /**
             * visitdate and createdate are plain Strings, so no date parsing or format check
             * happens in this class.
             */
            private String visitdate;
            private String raturetype;
            private String doctorname;
            private String phone;
            private String username;
            private String mydept;
            private String doctoruid;
            private String illnessdesc;
            private String createdate;
            /**
             * state, inout and sex are raw ints. This class defines no constants or ranges for
             * them and stores any value it is given.
             */
            private int state;
            private int inout;
            private String hospitalname;
            private String deptname;
            private String myname;
            private String myhosp;
            private String address;
            private int sex;

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getVisitdate() {
                return visitdate;
            }

            public void setVisitdate(String visitdate) {
                this.visitdate = visitdate;
            }

            public String getRaturetype() {
                return raturetype;
            }

            public void setRaturetype(String raturetype) {
                this.raturetype = raturetype;
            }

            public void setDoctorname(String doctorname) {
                this.doctorname = doctorname;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setMydept(String mydept) {
                this.mydept = mydept;
            }

            public void setDoctoruid(String doctoruid) {
                this.doctoruid = doctoruid;
            }

            public void setIllnessdesc(String illnessdesc) {
                this.illnessdesc = illnessdesc;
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

            public void setDeptname(String deptname) {
                this.deptname = deptname;
            }

            public void setMyname(String myname) {
                this.myname = myname;
            }

            public void setMyhosp(String myhosp) {
                this.myhosp = myhosp;
            }

            public String getDoctorname() {
                return doctorname;
            }

            public String getUsername() {
                return username;
            }

            public String getMydept() {
                return mydept;
            }

            public String getDoctoruid() {
                return doctoruid;
            }

            public String getIllnessdesc() {
                return illnessdesc;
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

            public String getDeptname() {
                return deptname;
            }

            public String getMyname() {
                return myname;
            }

            public String getMyhosp() {
                return myhosp;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}
