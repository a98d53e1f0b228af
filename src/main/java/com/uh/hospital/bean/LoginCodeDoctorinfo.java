package com.uh.hospital.bean;

/**
 * The doctor of a user logged in with an SMS code ("doctorinfo" of {@link LoginCodeResultBean}).
 */
public class LoginCodeDoctorinfo {

    private String important;
    private String hospitalname;
    private String deptname;
    /**
     * The only number here; a missing key reads as 0, not null.
     */
    private int ordercount;
    private String pictureurl;

    public String getImportant() {
        return important;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public String getDeptname() {
        return deptname;
    }

    public int getOrdercount() {
        return ordercount;
    }

    public String getPictureurl() {
        return pictureurl;
    }
}
