/*
 * Holds one search result row as a mutable, serializable record, with doctor fields such as name,
 * rank, skill, picture and stars alongside hospital and department names, name and spelling
 * variants, and index fields. Every getter returns exactly what its setter stored; nothing is
 * computed, trimmed or validated, and the record does not link its fields to each other.
 */
package com.uh.hospital.booking.bean;

import java.io.Serializable;

/**
 * 输入搜索条件后返回的搜索列表bead.
 */
public class SearchResultList implements Serializable {

    //可预约量
    private Integer availablecount;

    //医生名字
    private String doctorname;

    //医生评级
    private String doctorrank;

    //医生头像
    private String pictureurl;

    public String getDoctorname() {
        return doctorname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    /**
     * Every numeric field in this class is an Integer, so an unset count, star value or id reads
     * as null, and unboxing it into an int throws NullPointerException.
     */
    public Integer getAvailablecount() {
        return availablecount;
    }

    public void setAvailablecount(Integer availablecount) {
        this.availablecount = availablecount;
    }

    public String getDoctorrank() {
        return doctorrank;
    }

    public void setDoctorrank(String doctorrank) {
        this.doctorrank = doctorrank;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    //擅长的信息
    private String skill;
    //星级评定
    private Integer stars;

    /**
     * stars has no enforced range; any Integer, including a negative value or null, is kept as
     * given.
     */
    public Integer getStars() {
        return stars;
    }

    public void setStars(Integer stars) {
        this.stars = stars;
    }

    public Integer getOrdercount() {
        return ordercount;
    }

    public void setOrdercount(Integer ordercount) {
        this.ordercount = ordercount;
    }

    public String getPictureurl() {
        return pictureurl;
    }

    public void setPictureurl(String pictureurl) {
        this.pictureurl = pictureurl;
    }

    /**
     * hospitalname and deptname are plain Strings that stay null unless the caller sets them.
     */
    public String getHospitalname() {
        return hospitalname;
    }

    public void setHospitalname(String hospitalname) {
        this.hospitalname = hospitalname;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    /**
     * fullname and shortname, and fullspelle and shortspelle, are stored independently; setting
     * one never updates its partner.
     */
    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getFullspelle() {
        return fullspelle;
    }

    public void setFullspelle(String fullspelle) {
        this.fullspelle = fullspelle;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * idxid and idxtype are Integers separate from id, and the bean does not tie any of them
     * together.
     */
    public Integer getIdxid() {
        return idxid;
    }

    public void setIdxid(Integer idxid) {
        this.idxid = idxid;
    }

    public Integer getIdxtype() {
        return idxtype;
    }

    public void setIdxtype(Integer idxtype) {
        this.idxtype = idxtype;
    }

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public String getShortspelle() {
        return shortspelle;
    }

    public void setShortspelle(String shortspelle) {
        this.shortspelle = shortspelle;
    }

    //医生预约量
    private Integer ordercount;

    //医院名称 在查询医生的时候有用
    private String hospitalname;

    //科室名称 在查询医生的时候有用
    private String deptname;

    //全称
    private String fullname;
    //全拼音
    private String fullspelle;
    //编号
    private Integer id;

    //关注资源主键
    private Integer idxid;

    //关注资源类型
    private Integer idxtype;

    //简单名称
    private String shortname;

    //拼音缩写
    private String shortspelle;

}
