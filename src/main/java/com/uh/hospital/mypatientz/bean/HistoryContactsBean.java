/*
 * Holds a paged response: a code and message, plus a result that carries paging counters and a
 * list of entries, each pairing a date string and a count with a list of patient records. Each
 * field has a plain getter and setter and no method holds logic, so the object only carries what
 * its filler puts in. Int fields read 0 and String and list fields read null when never set.
 */
package com.uh.hospital.mypatientz.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class and ResultEntity do not implement Serializable; only the two innermost nested
 * classes do.
 */
public class HistoryContactsBean {
    /**
     * The code is text, so a success check must compare it with equals, not ==.
     */
    private String code;
    private String msg;

	private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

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

    /**
     * Static, so it can be created without an outer HistoryContactsBean; its four paging counters
     * are ints and read 0 when absent.
     */
    public static class ResultEntity {
        private int currentPageNo;
        private int pageSize;
        private int totalCount;
        private int totalPageCount;
        /**
         * May be null; callers must check before iterating.
         */
        private List<ResultEntityBean> result;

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

        /**
         * Returns the stored list itself, so changes made through it change this object.
         */
        public List<ResultEntityBean> getResult() {
            return result;
        }

        /**
         * Keeps the passed list reference without copying it.
         */
        public void setResult(List<ResultEntityBean> result) {
            this.result = result;
        }

        /**
         * Java serialization of an entry also writes its patientinfo list, which works only while
         * that list's runtime class is serializable, as PatientinfoEntity is.
         */
        public static class ResultEntityBean implements Serializable {
            private String date;
            /**
             * Stored separately from patientinfo; nothing here keeps it equal to that list's size.
             */
            private int count;
            private List<PatientinfoEntity> patientinfo;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            /**
             * Returns the stored list itself, not a copy.
             */
            public List<PatientinfoEntity> getPatientinfo() {
                return patientinfo;
            }

            public void setPatientinfo(List<PatientinfoEntity> patientinfo) {
                this.patientinfo = patientinfo;
            }

            /**
             * With no serialVersionUID declared, Java derives the stream version from the class
             * structure, so adding, removing or retyping a field here makes earlier serialized
             * copies fail to load.
             */
            public static class PatientinfoEntity implements Serializable {
                /**
                 * The int flags inout, isfriends, isdelete, ischange, newstate and state read 0
                 * when never set, so 0 cannot be told apart from a missing value.
                 */
                private int inout;
                private String headimg;
                private int sid;
                private int isfriends;
                private int isdelete;
                private String username;
                private int ischange;
                private String commonid;
                private String fromname;
                private String phone;
                private String illnessdesc;
                /**
                 * Age is text, so an empty string and null are both possible and differ from a
                 * numeric zero.
                 */
                private String age;
                private String orderid;
                private String idcard;
                private int newstate;
                private String address;
                /**
                 * Sex is held as text here, so numeric checks against it need parsing or string
                 * comparison.
                 */
                private String usersex;
                private String userid;
                private String rehospitalname;
                private String hospitalname;
                private String doctorname;
                private String deptname;
                private String deptuid;
                private String visitdate;
                private String doctoruid;
                private String raturetype;
                private String mainid;
                private int state;
                private String hospitaluid;
                private String addrcity;
                private String redeptname;
                private String redoctorname;

                public int getInout() {
                    return inout;
                }

                public void setInout(int inout) {
                    this.inout = inout;
                }

                public int getSid() {
                    return sid;
                }

                public void setSid(int sid) {
                    this.sid = sid;
                }

                public int getIsfriends() {
                    return isfriends;
                }

                public void setIsfriends(int isfriends) {
                    this.isfriends = isfriends;
                }

                public int getIsdelete() {
                    return isdelete;
                }

                public void setIsdelete(int isdelete) {
                    this.isdelete = isdelete;
                }

                public String getPhone() {
                    return phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public String getAge() {
                    return age;
                }

                public void setAge(String age) {
                    this.age = age;
                }

                public String getIdcard() {
                    return idcard;
                }

                public void setIdcard(String idcard) {
                    this.idcard = idcard;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public String getUsersex() {
                    return usersex;
                }

                /**
                 * Setters accept any value, including null, without checks.
                 */
                public void setUsersex(String usersex) {
                    this.usersex = usersex;
                }

                public String getDoctorname() {
                    return doctorname;
                }

                public void setDoctorname(String doctorname) {
                    this.doctorname = doctorname;
                }

                public String getDeptuid() {
                    return deptuid;
                }

                public void setDeptuid(String deptuid) {
                    this.deptuid = deptuid;
                }

                public String getVisitdate() {
                    return visitdate;
                }

                public void setVisitdate(String visitdate) {
                    this.visitdate = visitdate;
                }

                public String getDoctoruid() {
                    return doctoruid;
                }

                public void setDoctoruid(String doctoruid) {
                    this.doctoruid = doctoruid;
                }

                public int getState() {
                    return state;
                }

                public void setState(int state) {
                    this.state = state;
                }

                public String getHospitaluid() {
                    return hospitaluid;
                }

                public void setHospitaluid(String hospitaluid) {
                    this.hospitaluid = hospitaluid;
                }

                public String getUserid() {
                    return userid;
                }

                public void setUserid(String userid) {
                    this.userid = userid;
                }

                public String getRehospitalname() {
                    return rehospitalname;
                }

                public void setRehospitalname(String rehospitalname) {
                    this.rehospitalname = rehospitalname;
                }

                public String getHospitalname() {
                    return hospitalname;
                }

                public void setHospitalname(String hospitalname) {
                    this.hospitalname = hospitalname;
                }

                public String getRaturetype() {
                    return raturetype;
                }

                public void setRaturetype(String raturetype) {
                    this.raturetype = raturetype;
                }

                public String getMainid() {
                    return mainid;
                }

                public void setMainid(String mainid) {
                    this.mainid = mainid;
                }

                public String getAddrcity() {
                    return addrcity;
                }

                public void setAddrcity(String addrcity) {
                    this.addrcity = addrcity;
                }

                public String getRedeptname() {
                    return redeptname;
                }

                public void setRedeptname(String redeptname) {
                    this.redeptname = redeptname;
                }

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public int getIschange() {
                    return ischange;
                }

                public void setIschange(int ischange) {
                    this.ischange = ischange;
                }

                public String getIllnessdesc() {
                    return illnessdesc;
                }

                public void setIllnessdesc(String illnessdesc) {
                    this.illnessdesc = illnessdesc;
                }

                public String getOrderid() {
                    return orderid;
                }

                public void setOrderid(String orderid) {
                    this.orderid = orderid;
                }

                public int getNewstate() {
                    return newstate;
                }

                public void setNewstate(int newstate) {
                    this.newstate = newstate;
                }

                public String getRedoctorname() {
                    return redoctorname;
                }

                public void setRedoctorname(String redoctorname) {
                    this.redoctorname = redoctorname;
                }

                public String getDeptname() {
                    return deptname;
                }

                public void setDeptname(String deptname) {
                    this.deptname = deptname;
                }

                public String getHeadimg() {
                    return headimg;
                }

                public void setHeadimg(String headimg) {
                    this.headimg = headimg;
                }

                public String getCommonid() {
                    return commonid;
                }

                public void setCommonid(String commonid) {
                    this.commonid = commonid;
                }

                /**
                 * The getters return the stored reference unchanged; no default replaces a null.
                 */
                public String getFromname() {
                    return fromname;
                }

                public void setFromname(String fromname) {
                    this.fromname = fromname;
                }
            }
        }
    }
}
