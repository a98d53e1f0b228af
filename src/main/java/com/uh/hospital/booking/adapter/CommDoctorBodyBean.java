/*
 * Serializable data holder for one person's details: phone, name, sex, user id, ID-card number,
 * address parts, a default-entry flag and a birth date. It has no logic beyond plain getters and
 * setters, so each value reads back exactly as it was set.
 */
package com.uh.hospital.booking.adapter;

import java.io.Serializable;

/**
 * No serialVersionUID is declared here, so Java serialization derives one from the class's
 * structure, and any change to its fields changes that value.
 */
public class CommDoctorBodyBean implements Serializable {

    private String phone;
    private String username;
    /**
     * Stored as an int flag; the code gives its values no meaning, and it defaults to 0 when
     * unset.
     */
    private int isdefault;
    private String usersex;
    private String userid;
    private String idcard;
    private String addrprovince;
    private String addrcity;
    private String addrcountry;
    private String address;
    /**
     * Typed as Object, so whatever value is set is kept as is; callers must check its runtime type
     * before using it.
     */
    private Object birthdate;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(int isdefault) {
        this.isdefault = isdefault;
    }

    public String getUsersex() {
        return usersex;
    }

    public void setUsersex(String usersex) {
        this.usersex = usersex;
    }

    public Object getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(Object birthdate) {
        this.birthdate = birthdate;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getAddrprovince() {
        return addrprovince;
    }

    public void setAddrprovince(String addrprovince) {
        this.addrprovince = addrprovince;
    }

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
