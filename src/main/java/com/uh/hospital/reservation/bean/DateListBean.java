/*
 * Serializable holder of a doctor name, a work date kept as a String, and two Integer counters,
 * availablecount and ordercount, each with a getter and setter.
 */
package com.uh.hospital.reservation.bean;

import java.io.Serializable;

public class DateListBean implements Serializable{
	private String doctorname;
	/**
	 * Null when unset, so check for null before comparing it with zero.
	 */
	private Integer availablecount;
	
	private String workdate;

	private Integer ordercount;

	public String getDoctorname() {
		return doctorname;
	}

	public void setDoctorname(String doctorname) {
		this.doctorname = doctorname;
	}

	public Integer getAvailablecount() {
		return availablecount;
	}

	public void setAvailablecount(Integer availablecount) {
		this.availablecount = availablecount;
	}

	public String getWorkdate() {
		return workdate;
	}

	public void setWorkdate(String workdate) {
		this.workdate = workdate;
	}

	public Integer getOrdercount() {
		return ordercount;
	}

	public void setOrdercount(Integer ordercount) {
		this.ordercount = ordercount;
	}
	
}
