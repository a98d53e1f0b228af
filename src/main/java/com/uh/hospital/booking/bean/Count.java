package com.uh.hospital.booking.bean;

/**
 * Holds six boxed Integer values behind plain accessors, with no logic. Because they are Integer
 * rather than int, an unset value is null, and unboxing it into an int or using it in arithmetic
 * throws NullPointerException, so callers must check for null first.
 */
public class Count {
    private Integer waittime;
    private Integer guidservice;
    private Integer doctorattitude;
    /**
     * Kept independently of the other five fields; nothing here derives it from them, or them from
     * it.
     */
    private Integer count;
    private Integer treatmenteffect;
    private Integer hospitalenvironment;

    public Integer getWaittime() {
        return waittime;
    }

    public void setWaittime(Integer waittime) {
        this.waittime = waittime;
    }

    public Integer getGuidservice() {
        return guidservice;
    }

    public void setGuidservice(Integer guidservice) {
        this.guidservice = guidservice;
    }

    public Integer getDoctorattitude() {
        return doctorattitude;
    }

    public void setDoctorattitude(Integer doctorattitude) {
        this.doctorattitude = doctorattitude;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getTreatmenteffect() {
        return treatmenteffect;
    }

    public void setTreatmenteffect(Integer treatmenteffect) {
        this.treatmenteffect = treatmenteffect;
    }

    public Integer getHospitalenvironment() {
        return hospitalenvironment;
    }

    public void setHospitalenvironment(Integer hospitalenvironment) {
        this.hospitalenvironment = hospitalenvironment;
    }
}
