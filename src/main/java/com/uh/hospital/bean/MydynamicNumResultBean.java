/*
 * Holds six int values for one row, each stored and returned unchanged.
 */
package com.uh.hospital.bean;

public class MydynamicNumResultBean {
    /**
     * All six fields are primitive ints, so any value never set reads as 0 and cannot be told from
     * a real 0. The fields are independent, and nothing checks count against the others.
     */
    private  int count;
    private   int doctorattitude;
    private   int guidservice;
    private  int hospitalenvironment;
    private int treatmenteffect;
    private int waittime;

    /**
     * The getters and setters are listed in a different order from the fields, but each one
     * touches exactly one field and performs no computation.
     */
    public int getWaittime() {
        return waittime;
    }

    public int getGuidservice() {
        return guidservice;
    }

    public int getDoctorattitude() {
        return doctorattitude;
    }

    public int getCount() {
        return count;
    }

    public int getTreatmenteffect() {
        return treatmenteffect;
    }

    public int getHospitalenvironment() {
        return hospitalenvironment;
    }

    public void setWaittime(int waittime) {
        this.waittime = waittime;
    }

    public void setGuidservice(int guidservice) {
        this.guidservice = guidservice;
    }

    public void setDoctorattitude(int doctorattitude) {
        this.doctorattitude = doctorattitude;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTreatmenteffect(int treatmenteffect) {
        this.treatmenteffect = treatmenteffect;
    }

    public void setHospitalenvironment(int hospitalenvironment) {
        this.hospitalenvironment = hospitalenvironment;
    }
}
