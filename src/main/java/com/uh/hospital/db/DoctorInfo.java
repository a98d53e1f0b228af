package com.uh.hospital.db;

/**
 * A like of a doctor as the Doctor table stores it: the doctor, the state and the day ("yyyy-MM-dd").
 */
public class DoctorInfo {
    /**
     * The setters take any value. Nothing in this class checks doctorId, state or the time format.
     */
    private int doctorId;
    private int state;
    private String time;

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
