/*
 * Holds an evaluation summary: a comment count plus five evaluation fields kept as strings, so any
 * numeric value arrives as text and is not parsed here.
 */
package com.uh.hospital.bean;

public class DocEvaluationResultBean {

    /**
     * 医生工作评论数
     */
    private int count;

    private String hospitalenvironment;
    private String treatmenteffect;
    private String doctorattitude;
    private String guidservice;

    private String waittime;

    public String getWaittime() {
        return waittime;
    }

    public String getGuidservice() {
        return guidservice;
    }

    public String getDoctorattitude() {
        return doctorattitude;
    }

    public String getTreatmenteffect() {
        return treatmenteffect;
    }

    /**
     * count is a primitive int, so it reads 0 when never set, while the string fields read null.
     */
    public int getCount() {
        return count;
    }

    public String getHospitalenvironment() {
        return hospitalenvironment;
    }

    public void setWaittime(String waittime) {
        this.waittime = waittime;
    }

    public void setGuidservice(String guidservice) {
        this.guidservice = guidservice;
    }

    public void setDoctorattitude(String doctorattitude) {
        this.doctorattitude = doctorattitude;
    }

    public void setTreatmenteffect(String treatmenteffect) {
        this.treatmenteffect = treatmenteffect;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setHospitalenvironment(String hospitalenvironment) {
        this.hospitalenvironment = hospitalenvironment;
    }
}
