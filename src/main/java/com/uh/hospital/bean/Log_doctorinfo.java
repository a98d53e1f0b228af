/*
 * Holds one doctor's details within a department: id, name, resume, available count, skill, rank,
 * the important field, order count, picture URL, hospital name and department name. It only stores
 * and returns values and does no checking or conversion.
 */
package com.uh.hospital.bean;

/**
 * 科室医生信息
 */
public class Log_doctorinfo {

    /**
     * 医生ID
     */
    private int id;

    public String getDoctorresume() {
        return doctorresume;
    }

    /**
     * id and ordercount are primitive ints, so they read 0 when never set; every other field is a
     * String and reads null.
     */
    public int getId() {
        return id;
    }

    public String getDoctorname() {
        return doctorname;
    }

    /**
     * availablecount is a String here, while DoctorPageListBean keeps the same count as an
     * Integer, so a value moving between the two needs converting.
     */
    public String getAvailablecount() {
        return availablecount;
    }

    public String getSkill() {
        return skill;
    }

    public String getDoctorrank() {
        return doctorrank;
    }


    public String getImportant() {
        return important;
    }

    public int getOrdercount() {
        return ordercount;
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

    public void setDoctorresume(String doctorresume) {
        this.doctorresume = doctorresume;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public void setAvailablecount(String availablecount) {
        this.availablecount = availablecount;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public void setDoctorrank(String doctorrank) {
        this.doctorrank = doctorrank;
    }

    public void setImportant(String important) {
        this.important = important;
    }

    public void setOrdercount(int ordercount) {
        this.ordercount = ordercount;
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

    private String doctorresume;

    /**
     * 医生姓名
     */
    private String doctorname;
    /**
     * 剩余号源数量
     */
    private String availablecount;

    /**
     * 擅长
     */
    private String skill;

    /**
     * 医生等级
     */
    private String doctorrank;

    /**
     * Because this is an int, an order count of 0 and an unset one look the same.
     */
    private int ordercount;

    /**
     * 图片URL
     */

    private String pictureurl;

    private String important;
    /**
     * 医院名称
     */
    private String hospitalname;
    /**
     * 科室名称
     */
    private String deptname;

}
