/*
 * Holds one statistics record, identified by id and doctoruid, with a statistics date and a
 * creation date. It stores four counts (appointment, break, order, treat), each paired with a
 * percentage kept as text, plus a total count. Getters and setters only store and return values.
 */
package com.uh.hospital.bean;

/**
 * 我的统计
 *
 */


public class StatisticsResultBean {
	/**
	 * Each count and its Percent string are set separately. Setting a count never updates its
	 * percentage, so the two disagree if only one is changed.
	 */
	private int appointmentcount;
	/**
	 * The percentage is held as a String, so its format is whatever the supplier put in, and any
	 * arithmetic needs parsing first.
	 */
	private String appointmentcountPercent;
	private int breakcount;
	private String breakcountPercent;
	private String createdate;
	private int doctoruid;
	private int id;
	private int ordercount;
	private String ordercountPercent;
	private String statisticsdate;
	/**
	 * totalcount is not computed from the other counts: a treatcount of 3 and an ordercount of 5
	 * produce no total of 8 unless a caller sets it.
	 */
	private int totalcount;
	private int treatcount;
	private String treatcountPercent;
	

	public int getAppointmentcount() {
		return appointmentcount;
	}
	public String getAppointmentcountPercent() {
		return appointmentcountPercent;
	}
	public int getBreakcount() {
		return breakcount;
	}
	public String getBreakcountPercent() {
		return breakcountPercent;
	}
	public String getCreatedate() {
		return createdate;
	}
	public int getDoctoruid() {
		return doctoruid;
	}
	public int getId() {
		return id;
	}
	public int getOrdercount() {
		return ordercount;
	}
	public String getOrdercountPercent() {
		return ordercountPercent;
	}
	public String getStatisticsdate() {
		return statisticsdate;
	}
	public int getTotalcount() {
		return totalcount;
	}
	public int getTreatcount() {
		return treatcount;
	}
	public String getTreatcountPercent() {
		return treatcountPercent;
	}
	public void setAppointmentcount(int appointmentcount) {
		this.appointmentcount = appointmentcount;
	}
	public void setAppointmentcountPercent(String appointmentcountPercent) {
		this.appointmentcountPercent = appointmentcountPercent;
	}
	public void setBreakcount(int breakcount) {
		this.breakcount = breakcount;
	}
	public void setBreakcountPercent(String breakcountPercent) {
		this.breakcountPercent = breakcountPercent;
	}
	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}
	public void setDoctoruid(int doctoruid) {
		this.doctoruid = doctoruid;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setOrdercount(int ordercount) {
		this.ordercount = ordercount;
	}
	public void setOrdercountPercent(String ordercountPercent) {
		this.ordercountPercent = ordercountPercent;
	}
	public void setStatisticsdate(String statisticsdate) {
		this.statisticsdate = statisticsdate;
	}
	public void setTotalcount(int totalcount) {
		this.totalcount = totalcount;
	}
	public void setTreatcount(int treatcount) {
		this.treatcount = treatcount;
	}
	public void setTreatcountPercent(String treatcountPercent) {
		this.treatcountPercent = treatcountPercent;
	}
	
	
}
