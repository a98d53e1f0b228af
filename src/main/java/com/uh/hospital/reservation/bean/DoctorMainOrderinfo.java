/*
 * Carries a code and msg pair, an Orderinfo, an Other and a resid string, all starting null and
 * set through plain accessors with no checks.
 */
package com.uh.hospital.reservation.bean;

/**
 * 预约挂号单 返回结果
 * 
 * 
 */
public class DoctorMainOrderinfo {
	/**
	 * Kept as a String, so a status check against it must compare text, not numbers.
	 */
	private String code;
	private String msg;
	private Orderinfo orderinfo;
	private Other other;
	private String resid;

	public Orderinfo getOrderinfo() {
		return orderinfo;
	}

	public void setOrderinfo(Orderinfo orderinfo) {
		this.orderinfo = orderinfo;
	}

	public Other getOther() {
		return other;
	}

	public void setOther(Other other) {
		this.other = other;
	}

	public String getResid() {
		return resid;
	}

	public void setResid(String resid) {
		this.resid = resid;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
