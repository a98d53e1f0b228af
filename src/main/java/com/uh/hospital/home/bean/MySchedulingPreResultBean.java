/*
 * Holds one person's visit details in sixteen private fields, each read and written only through
 * its own getter and setter. No method here checks, converts or links one field to another, so
 * every value comes back exactly as it was stored. Implementing Serializable lets an instance be
 * written whole with Java serialization.
 */
package com.uh.hospital.home.bean;

import java.io.Serializable;

/**
 * 个人就诊信息(提前预约)
 */

public class MySchedulingPreResultBean implements Serializable {
        /**
         * With only the implicit no-argument constructor, every field starts as null until its
         * setter runs.
         */
        private String  address ;
        /**
         * Age is a boxed Integer, unlike the String fields, so it may be null; unboxing it, as in
         * int a = bean.getAge(), throws NullPointerException while it is unset.
         */
        private Integer age ;
        private String  phone ;
        private String  idcard ;
        private String  raturetype ;
        private String  addrcountry ;
        private String  addrcity ;
        private String  addrprovince ;
        private String  sex ;
        private String  visitdate ;
        private String  name  ;
        private String  userid ;
        private String  periodname ;
        private String  pictureurl ;
        private String  hospitalname ;
        private String  deptname  ;
    /**
     * The accessors do not follow field order; each getter returns its field unchanged and each
     * setter overwrites it with no validation, so empty strings and null are stored as given.
     */
    public String getPhone() {
        return phone;
    }
    public String getVisitdate() {
        return visitdate;
    }
    public String getName() {
        return name;
    }
    public String getUserid() {
        return userid;
    }
    public String getPeriodname() {
        return periodname;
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
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public void setVisitdate(String visitdate) {
        this.visitdate = visitdate;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setUserid(String userid) {
        this.userid = userid;
    }
    public void setPeriodname(String periodname) {
        this.periodname = periodname;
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

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getAddrcountry() {
        return addrcountry;
    }

    public void setAddrcountry(String addrcountry) {
        this.addrcountry = addrcountry;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAddrprovince() {
        return addrprovince;
    }

    public void setAddrprovince(String addrprovince) {
        this.addrprovince = addrprovince;
    }

    public String getRaturetype() {
        return raturetype;
    }

    public void setRaturetype(String raturetype) {
        this.raturetype = raturetype;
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

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }
}
