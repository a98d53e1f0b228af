/*
 * Holds a count and five other Integer fields, each with a getter and setter. A field never set is
 * null, so reading one into an int without a null check throws NullPointerException.
 */
package com.uh.hospital.reservation.bean;

public class Count {
	/**
	 * Boxed Integer like every field here; setters store the value without any range check.
	 */
	private Integer count;
	private Integer doctorattitude;
	private Integer guidservice;
	private Integer hospitalenvironment;
	private Integer treatmenteffect;
	private Integer waittime;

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
