/*
 * Mostly read-only: only getters exist for the patient's fields, so they are filled by field-level
 * binding. signFlag is the one value with only a setter, so it can be written but not read back
 * through this class.
 */
package com.uh.hospital.bean;

/**
 * A patient who applied for or holds a family-doctor contract; usersex "1" is male, "2" female.
 */
public class SignPatient {
    private String id;
    private String username;
    /**
     * Text, so a check against "1" or "2" must be a string comparison; any other value, or null,
     * fits neither sex.
     */
    private String usersex;
    /**
     * Age arrives as text; any arithmetic on it needs parsing with a check for null.
     */
    private String age;
    private String createdate;
    private String addrprovince;
    private String addrcity;
    private String addrcountry;
    private String doctorname;
    private String qytdmc;
    private String xgbz;
    private String signFlag;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getUsersex() {
        return usersex;
    }

    public String getAge() {
        return age;
    }

    public String getCreatedate() {
        return createdate;
    }

    public String getAddrprovince() {
        return addrprovince;
    }

    public String getAddrcity() {
        return addrcity;
    }

    public String getAddrcountry() {
        return addrcountry;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public String getQytdmc() {
        return qytdmc;
    }

    public String getXgbz() {
        return xgbz;
    }

    public void setSignFlag(String signFlag) {
        this.signFlag = signFlag;
    }
}
