/*
 * Describes one schedule slot: doctor name, work date and weekday text, department, period code,
 * counts of available and ordered places, and a string id.
 */
package com.uh.hospital.bean;

import java.io.Serializable;

public class  MySchedulingResultBean implements Serializable{
	private String doctorname;
	/**
	 * The counts and the period code are primitive int, so a value that was never set reads as 0
	 * and cannot be told apart from a real zero.
	 */
	private int availablecount;//": 1,
	private String workdate;//": "2015-06-01",
	private int ordercount;//": 154,
	private String weekday;//":"周一",
	private int periodcode;
	public String getDoctorname() {
		return doctorname;
	}
	public int getAvailablecount() {
		return availablecount;
	}
	public String getWorkdate() {
		return workdate;
	}
	public int getOrdercount() {
		return ordercount;
	}
	public void setDoctorname(String doctorname) {
		this.doctorname = doctorname;
	}
	public void setAvailablecount(int availablecount) {
		this.availablecount = availablecount;
	}
	public void setWorkdate(String workdate) {
		this.workdate = workdate;
	}
	public void setOrdercount(int ordercount) {
		this.ordercount = ordercount;
	}
	public String getWeekday() {
		return weekday;
	}
	public void setWeekday(String weekday) {
		this.weekday = weekday;
	}
	private String deptname;//: "妇产科",
	/**
	 * Kept as a String because an id like the 21-digit sample would overflow a long.
	 */
	private String id;//:"132345678920150601001",
	public String getDeptname() {
		return deptname;
	}
	public int getPeriodcode() {
		return periodcode;
	}
	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}
	public void setPeriodcode(int periodcode) {
		this.periodcode = periodcode;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	
}
