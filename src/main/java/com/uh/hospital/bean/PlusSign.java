/*
 * Holds one record of flat fields with paired getters and setters and no declared constructor, so
 * every field starts null or 0 until set. getPrice is the only accessor that alters its value: it
 * prepends a currency sign to the stored string, and every other getter returns its field
 * unchanged.
 */
package com.uh.hospital.bean;

public class PlusSign {

    private int bpretime;
    private int commentstate;
    private String deptname;
    private String doctorname;
    private String doctoruid;
    private String dphone;
    private int endtreat;
    private String hospitalname;
    private int id;
    private String idcard;
    private String illnessdesc;
    private String noplace;
    /**
     * orderfee is an int while orderprice and price are Strings, and only price is decorated when
     * read.
     */
    private int orderfee;
    private String orderid;
    private String orderprice;
    private String patienttypename;
    private int paystate;
    private int periodcode;
    private String periodname;
    private String phone;
    private String pictureurl;
    /**
     * Stored without the currency sign, which getPrice adds on each read.
     */
    private String price;
    private String raturetype;
    /**
     * state, paystate, commentstate and endtreat are plain int codes that this class neither
     * checks nor interprets.
     */
    private int state;
    private int surplusdate;
    private String username;
    private String visitdate;
    private String weekinfo;
    private String workrank;

    /**
     * Returns orderprice as stored, with no currency sign, unlike getPrice.
     */
    public String getOrderprice() {
        return orderprice;
    }

    public void setOrderprice(String orderprice) {
        this.orderprice = orderprice;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWorkrank() {
        return workrank;
    }

    public void setWorkrank(String workrank) {
        this.workrank = workrank;
    }

    public int getOrderfee() {
        return orderfee;
    }

    public void setOrderfee(int orderfee) {
        this.orderfee = orderfee;
    }

    public String getVisitdate() {
        return visitdate;
    }

    public void setVisitdate(String visitdate) {
        this.visitdate = visitdate;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public void setHospitalname(String hospitalname) {
        this.hospitalname = hospitalname;
    }

    public int getCommentstate() {
        return commentstate;
    }

    public void setCommentstate(int commentstate) {
        this.commentstate = commentstate;
    }

    public String getRaturetype() {
        return raturetype;
    }

    public void setRaturetype(String raturetype) {
        this.raturetype = raturetype;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getBpretime() {
        return bpretime;
    }

    public void setBpretime(int bpretime) {
        this.bpretime = bpretime;
    }

    public String getNoplace() {
        return noplace;
    }

    public void setNoplace(String noplace) {
        this.noplace = noplace;
    }

    public String getIllnessdesc() {
        return illnessdesc;
    }

    public void setIllnessdesc(String illnessdesc) {
        this.illnessdesc = illnessdesc;
    }

    public int getPeriodcode() {
        return periodcode;
    }

    public void setPeriodcode(int periodcode) {
        this.periodcode = periodcode;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public int getSurplusdate() {
        return surplusdate;
    }

    public void setSurplusdate(int surplusdate) {
        this.surplusdate = surplusdate;
    }

    public String getDoctoruid() {
        return doctoruid;
    }

    public void setDoctoruid(String doctoruid) {
        this.doctoruid = doctoruid;
    }

    public int getEndtreat() {
        return endtreat;
    }

    public void setEndtreat(int endtreat) {
        this.endtreat = endtreat;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getPeriodname() {
        return periodname;
    }

    public void setPeriodname(String periodname) {
        this.periodname = periodname;
    }

    public String getDphone() {
        return dphone;
    }

    public void setDphone(String dphone) {
        this.dphone = dphone;
    }

    /**
     * Builds the string on every call instead of storing it. A price of "25" gives "￥25", and an
     * unset price gives "￥null", because string concatenation renders null as the text null.
     */
    public String getPrice() {
        return "￥" + price;
    }

    /**
     * Takes the bare amount: passing "￥25" would make getPrice return "￥￥25".
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getPatienttypename() {
        return patienttypename;
    }

    public void setPatienttypename(String patienttypename) {
        this.patienttypename = patienttypename;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getPictureurl() {
        return pictureurl;
    }

    public void setPictureurl(String pictureurl) {
        this.pictureurl = pictureurl;
    }

    public String getWeekinfo() {
        return weekinfo;
    }

    public void setWeekinfo(String weekinfo) {
        this.weekinfo = weekinfo;
    }

    public int getPaystate() {
        return paystate;
    }

    public void setPaystate(int paystate) {
        this.paystate = paystate;
    }
}
