/*
 * Holds one booked patient's order, doctor, name, sex, age, start time, address parts and patient
 * type, as the server sends them.
 */
package com.uh.hospital.home.bean;

/**
 * One patient booked on a work shift; num is how many doctors the patient has seen.
 */
public class NewWorkinfoPatientsBean {
    private String orderid;
    private String doctoruid;
    private String username;
    /**
     * usersex is an int code, so it reads 0 when the reply omits it.
     */
    private int usersex;
    /**
     * The age is a String and is shown as sent, with no conversion here.
     */
    private String age;
    /**
     * The start time is kept as a string and not parsed into a date.
     */
    private String starttime;
    private String addrprovince;
    private String addrcity;
    private String addrcountry;
    private String patienttype;
    /**
     * An int count that reads 0 when absent, which cannot be told apart from a real zero.
     */
    private int num;

    public String getOrderid() {
        return orderid;
    }

    public String getDoctoruid() {
        return doctoruid;
    }

    public String getUsername() {
        return username;
    }

    public int getUsersex() {
        return usersex;
    }

    public String getAge() {
        return age;
    }

    public String getStarttime() {
        return starttime;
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

    public String getPatienttype() {
        return patienttype;
    }

    public int getNum() {
        return num;
    }
}
