/*
 * Holds one patient-to-doctor record with address parts, age, ids, description, phone, start time,
 * state, user name and sex as plain get/set properties. Only getAge transforms its value; every
 * other getter returns the field as stored.
 */
package com.uh.hospital.home.bean;

public class MyPatientDoctorRecordBean {
	/**
	 * addrcity :
	 * addrcountry :
	 * addrprovince :
	 * age : 19
	 * doctoruid : 20160906102215a864
	 * idcard : 06
	 * illdesc :
	 * num : 1
	 * orderid : 20160906102215c5a1
	 * patienttype : 2
	 * phone :
	 * sid : 0
	 * starttime : 2016-09-06 10:22:15
	 * state : 正在处理
	 * userid : 20160906102215cd07
	 * usersex : 0
	 */

	private String addrcity;
	private String addrcountry;
	private String addrprovince;
	private String age;
	private String doctoruid;
	private String idcard;
	private String illdesc;
	/**
	 * num and usersex are the only int fields and read 0 until set; every other field is a String
	 * that reads null.
	 */
	private int num;
	private String orderid;
	private String patienttype;
	private String phone;
	private String sid;
	private String starttime;
	private String state;
	private String userid;
	private String username;
	private int usersex;

	public String getAddrcity() {
		return addrcity;
	}

	public String getAddrcountry() {
		return addrcountry;
	}

	public String getAddrprovince() {
		return addrprovince;
	}

	public String getAge() {
		// Appends the suffix on every read: age "19" returns "19岁", an unset age returns "null岁",
		// and passing getAge() back into setAge gives "19岁岁" on the next read.
		return age+"岁";
	}

	public String getDoctoruid() {
		return doctoruid;
	}

	public String getIdcard() {
		return idcard;
	}

	public String getIlldesc() {
		return illdesc;
	}

	public int getNum() {
		return num;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getPatienttype() {
		return patienttype;
	}

	public String getPhone() {
		return phone;
	}

	public String getSid() {
		return sid;
	}

	public String getStarttime() {
		return starttime;
	}

	public String getState() {
		return state;
	}

	public String getUserid() {
		return userid;
	}

	public String getUsername() {
		return username;
	}

	public int getUsersex() {
		return usersex;
	}

	public void setAddrcity(String addrcity) {
		this.addrcity = addrcity;
	}

	public void setAddrcountry(String addrcountry) {
		this.addrcountry = addrcountry;
	}

	public void setAddrprovince(String addrprovince) {
		this.addrprovince = addrprovince;
	}

	public void setAge(String age) {
		// Stores the raw value without the suffix; the suffix is added only in getAge.
		this.age = age;
	}

	public void setDoctoruid(String doctoruid) {
		this.doctoruid = doctoruid;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public void setIlldesc(String illdesc) {
		this.illdesc = illdesc;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setPatienttype(String patienttype) {
		this.patienttype = patienttype;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setUsersex(int usersex) {
		// An int code with no mapping defined here; it reads 0 until set.
		this.usersex = usersex;
	}
}
