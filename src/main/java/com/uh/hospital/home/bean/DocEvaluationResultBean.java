/*
 * Holds a set of score values, each kept as a String, plus an int count, as plain get/set
 * properties with no logic of their own.
 */
package com.uh.hospital.home.bean;

public class DocEvaluationResultBean {
	/**
	 * Like the other scores here, kept as a String, whereas CommentEntity in DocIntroductionResult
	 * holds the same-named fields as ints, so copying between them needs parsing.
	 */
	private String waittime;

	public String getWaittime() {
		return waittime;
	}

	/**
	 * 指导服务
	 */
	private String guidservice;
	private String doctorattitude;
	/**
	 * 治疗效果
	 */
	private String treatmenteffect;
	/**
	 * The only primitive field, so it reads 0 rather than null until setCount is called.
	 */
	private int count;
	/**
	 * 医院环境
	 */
	private String hospitalenvironment;

	public String getGuidservice() {
		return guidservice;
	}

	public String getDoctorattitude() {
		return doctorattitude;
	}

	public String getTreatmenteffect() {
		return treatmenteffect;
	}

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
