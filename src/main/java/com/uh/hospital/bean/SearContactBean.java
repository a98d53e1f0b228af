/*
 * Holds three text values with paired accessors and no checks; the phone number stays text, so
 * leading zeros are kept.
 */
package com.uh.hospital.bean;

/**
 * A user found by phone number.
 */
public class SearContactBean {
    private String userid;
    private String username;
    private String phone;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
