/*
 * Plain holder for one message record: strings for text, names, dates and phone, and ints for id,
 * pid and type. Each field has one getter and one setter, and there is no logic.
 */
package com.uh.hospital.bean;

public class AllMessageResultBean  {
    /**
     * createdate and workdate are kept as raw strings, with no parsing.
     */
    private String createdate;
    /**
     * The String fields stay null until set, while the int fields read as 0 when never set.
     */
    private int id;
    private String title;
    private String message;
    private String username;
    private int pid;
    private String orderid;
    private int type;
    private String hospitalname;
    private String deptname;
    private String doctorname;
    private String workdate;
    private String phone;

    /**
     * Getters come first and setters after; each one returns or stores its field with no copying
     * or checks.
     */
    public String getCreatedate() {
        return createdate;
    }

    public String getDeptname() {
        return deptname;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderid() {
        return orderid;
    }

    public int getPid() {
        return pid;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public String getWorkdate() {
        return workdate;
    }

    public String getPhone() {
        return phone;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public void setHospitalname(String hospitalname) {
        this.hospitalname = hospitalname;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWorkdate(String workdate) {
        this.workdate = workdate;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
