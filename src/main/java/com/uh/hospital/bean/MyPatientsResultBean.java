/*
 * Holds one visit record: order and booking ids, doctor name, id and rank, patient name, ID card
 * and phone numbers, hospital and department, visit date with period and week info, three amount
 * fields, state flags and image URLs. It is Serializable, so an instance can pass through Java
 * serialization. The six-argument constructor fills only the display fields and leaves everything
 * else at its default.
 */
package com.uh.hospital.bean;

import java.io.Serializable;

/**
 * 就诊记录
 */
public class MyPatientsResultBean implements Serializable {

    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int surplusdate;

    /**
     * Declaring the six-argument constructor removes Java's implicit no-argument one, so this
     * explicit one keeps plain construction available.
     */
    public MyPatientsResultBean() {

    }

    /**
     * Parameters come in the order visitdate, hospitalname, username, phone, deptname, headimg,
     * which differs from the assignment order below, so callers must follow the parameter list.
     * Ints such as id, state and price stay 0, and the other strings stay null.
     */
    public MyPatientsResultBean(String visitdate, String hospitalname, String username, String phone, String deptname, String headimg) {
        this.headimg = headimg;
        this.deptname = deptname;
        this.visitdate = visitdate;
        this.hospitalname = hospitalname;
        this.username = username;
        this.phone = phone;
        this.hospitalname = hospitalname;
    }

    public String getPhone() {
        return phone;
    }

    public String getOrderprice() {
        return orderprice;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public String getWorkrank() {
        return workrank;
    }

    /**
     * orderfee and price are ints while orderprice is a String, and all three carry the same
     * label, so each is read only through its own getter, with no conversion between them.
     */
    public int getOrderfee() {
        return orderfee;
    }

    public String getVisitdate() {
        return visitdate;
    }

    /**
     * state and commentstate are plain int codes that this class does not interpret; both read 0
     * when never set.
     */
    public int getState() {
        return state;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public int getCommentstate() {
        return commentstate;
    }

    public String getRaturetype() {
        return raturetype;
    }

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    /**
     * 订单id
     */
    private String orderid;

    /**
     * 预约单金额
     */
    private String orderprice;

    /**
     * 医生姓名
     */
    private String doctorname;

    /**
     * 医生职称
     */
    private String workrank;
    /**
     * 预约单金额
     */
    private int orderfee;

    /**
     * 就诊时间
     */
    private String visitdate;

    /**
     * 就诊状态
     */
    private int state;
    /**
     * 医院名称
     */
    private String hospitalname;
    /**
     * 评价状态
     */
    private int commentstate;

    /**
     * 退款类型
     */
    private String raturetype;

    /**
     * 就诊人
     */
    private String username;

    public String getNoplace() {
        return noplace;
    }

    public int getPeriodcode() {
        return periodcode;
    }

    public String getDeptname() {
        return deptname;
    }

    public int getSurplusdate() {
        return surplusdate;
    }

    public String getDoctoruid() {
        return doctoruid;
    }

    public String getHeadimg() {
        return headimg;
    }

    public int getEndtreat() {
        return endtreat;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getPeriodname() {
        return periodname;
    }

    public int getPrice() {
        return price;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getMphone() {
        return mphone;
    }

    public String getPictureurl() {
        return pictureurl;
    }




    public void setNoplace(String noplace) {
        this.noplace = noplace;
    }

    public void setPeriodcode(int periodcode) {
        this.periodcode = periodcode;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public void setSurplusdate(int surplusdate) {
        this.surplusdate = surplusdate;
    }

    public void setDoctoruid(String doctoruid) {
        this.doctoruid = doctoruid;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setEndtreat(int endtreat) {
        this.endtreat = endtreat;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setPeriodname(String periodname) {
        this.periodname = periodname;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setMphone(String mphone) {
        this.mphone = mphone;
    }

    public void setPictureurl(String pictureurl) {
        this.pictureurl = pictureurl;
    }

    public void setWeekinfo(String weekinfo) {
        this.weekinfo = weekinfo;
    }

    /**
     * 分诊台编号
     */
    private String noplace;

    /**
     * 时段编号
     */
    private int periodcode;


    /**
     * 科室名称
     */
    private String deptname;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setOrderprice(String orderprice) {
        this.orderprice = orderprice;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public void setWorkrank(String workrank) {
        this.workrank = workrank;
    }

    public void setOrderfee(int orderfee) {
        this.orderfee = orderfee;
    }


    public void setVisitdate(String visitdate) {
        this.visitdate = visitdate;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setHospitalname(String hospitalname) {
        this.hospitalname = hospitalname;
    }

    public void setCommentstate(int commentstate) {
        this.commentstate = commentstate;
    }

    public void setRaturetype(String raturetype) {
        this.raturetype = raturetype;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * 预约单id
     */
    private int id;

    /**
     * idcard, phone and mphone are Strings with no format checks, so any text is stored and
     * returned unchanged.
     */
    private String idcard;

    /**
     * 时段名称
     */
    private String periodname;
    /**
     * 预约单金额
     */
    private int price;

    private String phone;

    private String mphone;

    private String doctoruid;

    /**
     * 周信息
     */
    private String weekinfo;

    /**
     * 头像地址
     */
    private String headimg;

    /**
     * 图片地址
     */
    private String pictureurl;

    public String getWeekinfo() {
        return weekinfo;
    }

    /**
     * 是否终止管理
     */
    private int endtreat;

}
