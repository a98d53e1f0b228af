/*
 * Holds one system message: id, type, title and message text, the order and pid it refers to,
 * doctor, user, hospital, department, phone, and creation and work date strings. Fields are only
 * stored and returned. Because it implements Serializable, every non-transient field, phone
 * included, is written when an instance is serialized.
 */
package com.uh.hospital.bean;

import java.io.Serializable;

public class SystemMessageResultBean implements Serializable {
	/**
	 * id is an int although the sample shows a quoted "1", and it reads as 0 when never set.
	 */
	private int id;//": "1",
	private String doctorname;//": "张三",
	private String createdate;//": "2015-05-24 15:06:28",
	private String username;//": "李四",
	private String hospitalname;
	/**
	 * pid and orderid are kept as text, so they compare character by character, not by numeric
	 * value.
	 */
	private String pid;//" : "201505271462354",
	private String orderid;//" : "201505271462354",
	private String message;//" : "21212",
	private String title;//": "订单已取消",
	private String workdate;//": "2015-05-24 15:06:28",
	private String deptname;
	/**
	 * type reads as 0 until set, so an unset type cannot be told apart from a type of 0.
	 */
	private int type;
	
	public String getWorkdate() {
		return workdate;
	}

	/**
	 * Although declared after the first getter, phone is an ordinary field like the others and is
	 * serialized with them.
	 */
	private String phone;
	public String getCreatedate() {
		return createdate;
	}

	public String getDeptname() {
		return deptname;
	}

	public String getDoctorname() {
		return doctorname;
	}

	public String getHospitalname() {
		return hospitalname;
	}

	public int getId() {
		return id;
	}

	public String getMessage() {
		return message;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getPid() {
		return pid;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public String getUsername() {
		return username;
	}
	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}

	public void setDoctorname(String doctorname) {
		this.doctorname = doctorname;
	}

	public void setHospitalname(String hospitalname) {
		this.hospitalname = hospitalname;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setWorkdate(String workdate) {
		this.workdate = workdate;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
	
}
