/*
 * Models a reply carrying one order's detail: a numeric err_code and code, a msg, and a single
 * OrderDetailBean result. When read with Gson, the @SerializedName tags tie JSON keys to the
 * nested fields, while the wrapper's untagged fields take their keys from their field names. Both
 * classes implement Serializable, which the nested class needs for the wrapper to serialize, since
 * result holds it. Every accessor just returns or overwrites its field, with no checks.
 */
package com.uh.hospital.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewWorkinfoPatientsDetailBean implements Serializable{
    /**
     * Both ints stay 0 when the JSON leaves them out, so an absent code reads the same as a code
     * of 0.
     */
    private int err_code;
    private int code;
    private String msg;
    /**
     * Result holds a single detail object, not a list; it stays null if the reply has no result
     * key, so getResult() needs a null check before use.
     */
    private OrderDetailBean result;
    public int getErr_code() {
        return err_code;
    }

    public void setErr_code(int err_code) {
        this.err_code = err_code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public OrderDetailBean getResult() {
        return result;
    }

    public void setResult(OrderDetailBean result) {
        this.result = result;
    }

    public static class OrderDetailBean implements Serializable{

        @SerializedName("addrcity")
        private String addrcity;
        @SerializedName("addrcountry")
        private String addrcountry;
        @SerializedName("addrprovince")
        private String addrprovince;
        @SerializedName("address")
        private String address;
        /**
         * Age is a String here but an Integer in MySchedulingPreResultBean, so moving it between
         * the two needs Integer.valueOf or String.valueOf, and non-numeric text makes
         * Integer.valueOf throw NumberFormatException.
         */
        @SerializedName("age")
        private String age;
        @SerializedName("commonid")
        private String commonid;
        @SerializedName("deptname")
        private String deptname;
        @SerializedName("doctorname")
        private String doctorname;
        /**
         * Doctoruid is likewise a String here, while MySchedulingResult.ResultEntity keeps it as
         * an int.
         */
        @SerializedName("doctoruid")
        private String doctoruid;
        @SerializedName("fromname")
        private String fromname;
        /**
         * The int fields fstate, inout, ischange, num, sid and state hold 0 when their keys are
         * missing, since Gson leaves an absent field at its starting value; a stored 0 therefore
         * cannot be told from a missing key.
         */
        @SerializedName("fstate")
        private int fstate;
        @SerializedName("headimg")
        private String headimg;
        @SerializedName("hospitalname")
        private String hospitalname;
        @SerializedName("idcard")
        private String idcard;
        @SerializedName("illnessdesc")
        private String illnessdesc;
        @SerializedName("inout")
        private int inout;
        @SerializedName("ischange")
        private int ischange;
        @SerializedName("mainid")
        private String mainid;
        /**
         * The explicit 0 equals the default an int already gets, so it changes nothing; a
         * different number here would become the value whenever the key is absent, because Gson
         * builds the object through its no-argument constructor first.
         */
        @SerializedName("num")
        private int num = 0;
        @SerializedName("orderid")
        private String orderid;
        @SerializedName("patienttype")
        private String patienttype;
        @SerializedName("phone")
        private String phone;
        @SerializedName("raturetype")
        private String raturetype;
        /**
         * The redeptname, redoctorname and rehospitalname keys sit beside deptname, doctorname and
         * hospitalname as separate fields; nothing here copies one set into the other.
         */
        @SerializedName("redeptname")
        private String redeptname;
        @SerializedName("redoctorname")
        private String redoctorname;
        @SerializedName("rehospitalname")
        private String rehospitalname;
        @SerializedName("sid")
        private int sid;
        @SerializedName("starttime")
        private String starttime;
        @SerializedName("state")
        private int state;
        @SerializedName("username")
        private String username;
        @SerializedName("usersex")
        private String usersex;
        /**
         * Visidate and visitdate are two distinct keys with their own fields and accessors; each
         * is filled only from its own key, so reading one never falls back to the other.
         */
        @SerializedName("visidate")
        private String visidate;
        @SerializedName("visitdate")
        private String visitdate;
        /**
         * The accessors below follow a different order from the fields; each returns or replaces
         * exactly one field, so editing one leaves all the others as they were.
         */
        public String getAddrcity() {
            return addrcity;
        }

        public void setAddrcity(String addrcity) {
            this.addrcity = addrcity;
        }

        public String getAddrcountry() {
            return addrcountry;
        }

        public void setAddrcountry(String addrcountry) {
            this.addrcountry = addrcountry;
        }

        public String getAddrprovince() {
            return addrprovince;
        }

        public void setAddrprovince(String addrprovince) {
            this.addrprovince = addrprovince;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getRaturetype() {
            return raturetype;
        }

        public void setRaturetype(String raturetype) {
            this.raturetype = raturetype;
        }

        public String getIllnessdesc() {
            return illnessdesc;
        }

        public void setIllnessdesc(String illnessdesc) {
            this.illnessdesc = illnessdesc;
        }

        public String getVisitdate() {
            return visitdate;
        }

        public void setVisitdate(String visitdate) {
            this.visitdate = visitdate;
        }

        public String getFromname() {
            return fromname;
        }

        public void setFromname(String fromname) {
            this.fromname = fromname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public int getIschange() {
            return ischange;
        }

        public void setIschange(int ischange) {
            this.ischange = ischange;
        }

        public int getInout() {
            return inout;
        }

        public void setInout(int inout) {
            this.inout = inout;
        }

        public String getDoctoruid() {
            return doctoruid;
        }

        public void setDoctoruid(String doctoruid) {
            this.doctoruid = doctoruid;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getPatienttype() {
            return patienttype;
        }

        public void setPatienttype(String patienttype) {
            this.patienttype = patienttype;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getVisidate() {
            return visidate;
        }

        public void setVisidate(String visidate) {
            this.visidate = visidate;
        }

        public String getUsersex() {
            return usersex;
        }

        public void setUsersex(String usersex) {
            this.usersex = usersex;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getCommonid() {
            return commonid;
        }

        public void setCommonid(String commonid) {
            this.commonid = commonid;
        }

        public String getDeptname() {
            return deptname;
        }

        public void setDeptname(String deptname) {
            this.deptname = deptname;
        }

        public String getDoctorname() {
            return doctorname;
        }

        public void setDoctorname(String doctorname) {
            this.doctorname = doctorname;
        }

        public int getFstate() {
            return fstate;
        }

        public void setFstate(int fstate) {
            this.fstate = fstate;
        }

        public String getHospitalname() {
            return hospitalname;
        }

        public void setHospitalname(String hospitalname) {
            this.hospitalname = hospitalname;
        }

        public String getMainid() {
            return mainid;
        }

        public void setMainid(String mainid) {
            this.mainid = mainid;
        }

        public String getRedeptname() {
            return redeptname;
        }

        public void setRedeptname(String redeptname) {
            this.redeptname = redeptname;
        }

        public String getRedoctorname() {
            return redoctorname;
        }

        public void setRedoctorname(String redoctorname) {
            this.redoctorname = redoctorname;
        }

        public String getRehospitalname() {
            return rehospitalname;
        }

        public void setRehospitalname(String rehospitalname) {
            this.rehospitalname = rehospitalname;
        }
    }
}
