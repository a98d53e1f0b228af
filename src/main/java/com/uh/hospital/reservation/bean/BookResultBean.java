/*
 * Holds one booking record as plain fields, each with a getter and setter. The fields cover the
 * patient, the hospital, department and doctor, the visit date and time, order and cancellation
 * details, and SMS counters. The class implements Serializable, so an instance can travel in an
 * Intent extra or Bundle as long as every non-null field value is serializable too. Numeric fields
 * are boxed Integer, so an absent value stays null rather than 0. Three fields are typed Object
 * and keep whatever value was assigned.
 */
package com.uh.hospital.reservation.bean;

import java.io.Serializable;

public class BookResultBean implements Serializable {
	/**
	 * Boxed so that null can mean unset; unboxing a null into an int throws NullPointerException.
	 */
	private Integer bpretime;
	private String cancelnumtime;
	private String cancelorderip;
	private String cancelordersuid;
	/**
	 * Typed Object, so callers must check the runtime type before casting. Serializing the bean
	 * throws NotSerializableException if the assigned value is not Serializable.
	 */
	private Object createdate;
	private String deptname;
	private String deptuid;
	private String doctorname;
	private String doctoruid;
	private Integer endtreat;
	private String getnumtime;
	private String head;
	/**
	 * Also typed Object; the same casting and serialization rules as createdate apply.
	 */
	private Object headerEntity;
	private String hospitalname;
	private String hospitaluid;
	private Integer id;
	/**
	 * Kept as a String, so leading zeros and any letters are preserved exactly as given.
	 */
	private String idcard;
	private Integer iscancel;
	private Integer issendendtreatsms;
	/**
	 * Typed Object like createdate; the getter returns exactly the instance passed to the setter,
	 * with no conversion.
	 */
	private Object lastdate;
	private String mainid;
	private String orderid;
	private String orderip;
	private String ordersuid;
	private Integer patienttype;
	private Integer periodcode;
	/**
	 * A String like idcard, so no digit or length check happens in this bean.
	 */
	private String phone;
	private Integer pullblack;
	private String raturetype;
	private String regid;
	/**
	 * resourceid and resourceuid are separate fields; setting one never changes the other.
	 */
	private Integer resourceid;
	private Integer resourceuid;
	private Integer sid;
	private Integer smssendcount;
	/**
	 * Times and dates such as starttime and visitdate are Strings, so this bean does no parsing or
	 * validation.
	 */
	private String starttime;
	private Integer state;
	private Integer stype;
	private String username;
	private String visitdate;
	private String weekinfo;
	private Integer workuid;
	private String periodname;
	private String workrank;
	/**
	 * price is a String, so arithmetic needs explicit parsing, which throws NumberFormatException
	 * for text that is not a number.
	 */
	private String price;
	
	public String getPeriodname() {
		return periodname;
	}
	public void setPeriodname(String periodname) {
		this.periodname = periodname;
	}
	public String getWorkrank() {
		return workrank;
	}
	public void setWorkrank(String workrank) {
		this.workrank = workrank;
	}
	/**
	 * May return null when bpretime was never set.
	 */
	public Integer getBpretime() {
		return bpretime;
	}
	public void setBpretime(Integer bpretime) {
		this.bpretime = bpretime;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getCancelnumtime() {
		return cancelnumtime;
	}
	public void setCancelnumtime(String cancelnumtime) {
		this.cancelnumtime = cancelnumtime;
	}
	public String getCancelorderip() {
		return cancelorderip;
	}
	public void setCancelorderip(String cancelorderip) {
		this.cancelorderip = cancelorderip;
	}
	public String getCancelordersuid() {
		return cancelordersuid;
	}
	public void setCancelordersuid(String cancelordersuid) {
		this.cancelordersuid = cancelordersuid;
	}
	/**
	 * Returns the stored Object unchanged; no conversion to a date type happens here.
	 */
	public Object getCreatedate() {
		return createdate;
	}
	public void setCreatedate(Object createdate) {
		this.createdate = createdate;
	}
	public String getDeptname() {
		return deptname;
	}
	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}
	public String getDeptuid() {
		return deptuid;
	}
	public void setDeptuid(String deptuid) {
		this.deptuid = deptuid;
	}
	public String getDoctorname() {
		return doctorname;
	}
	public void setDoctorname(String doctorname) {
		this.doctorname = doctorname;
	}
	public String getDoctoruid() {
		return doctoruid;
	}
	public void setDoctoruid(String doctoruid) {
		this.doctoruid = doctoruid;
	}
	public Integer getEndtreat() {
		return endtreat;
	}
	public void setEndtreat(Integer endtreat) {
		this.endtreat = endtreat;
	}
	public String getGetnumtime() {
		return getnumtime;
	}
	public void setGetnumtime(String getnumtime) {
		this.getnumtime = getnumtime;
	}
	public String getHead() {
		return head;
	}
	public void setHead(String head) {
		this.head = head;
	}
	public Object getHeaderEntity() {
		return headerEntity;
	}
	public void setHeaderEntity(Object headerEntity) {
		this.headerEntity = headerEntity;
	}
	public String getHospitalname() {
		return hospitalname;
	}
	public void setHospitalname(String hospitalname) {
		this.hospitalname = hospitalname;
	}
	public String getHospitaluid() {
		return hospitaluid;
	}
	public void setHospitaluid(String hospitaluid) {
		this.hospitaluid = hospitaluid;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getIdcard() {
		return idcard;
	}
	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}
	public Integer getIscancel() {
		return iscancel;
	}
	public void setIscancel(Integer iscancel) {
		this.iscancel = iscancel;
	}
	public Integer getIssendendtreatsms() {
		return issendendtreatsms;
	}
	public void setIssendendtreatsms(Integer issendendtreatsms) {
		this.issendendtreatsms = issendendtreatsms;
	}
	public Object getLastdate() {
		return lastdate;
	}
	public void setLastdate(Object lastdate) {
		this.lastdate = lastdate;
	}
	public String getMainid() {
		return mainid;
	}
	public void setMainid(String mainid) {
		this.mainid = mainid;
	}
	public String getOrderid() {
		return orderid;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public String getOrderip() {
		return orderip;
	}
	public void setOrderip(String orderip) {
		this.orderip = orderip;
	}
	public String getOrdersuid() {
		return ordersuid;
	}
	public void setOrdersuid(String ordersuid) {
		this.ordersuid = ordersuid;
	}
	public Integer getPatienttype() {
		return patienttype;
	}
	public void setPatienttype(Integer patienttype) {
		this.patienttype = patienttype;
	}
	public Integer getPeriodcode() {
		return periodcode;
	}
	public void setPeriodcode(Integer periodcode) {
		this.periodcode = periodcode;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public Integer getPullblack() {
		return pullblack;
	}
	public void setPullblack(Integer pullblack) {
		this.pullblack = pullblack;
	}
	public String getRaturetype() {
		return raturetype;
	}
	public void setRaturetype(String raturetype) {
		this.raturetype = raturetype;
	}
	public String getRegid() {
		return regid;
	}
	public void setRegid(String regid) {
		this.regid = regid;
	}
	public Integer getResourceid() {
		return resourceid;
	}
	public void setResourceid(Integer resourceid) {
		this.resourceid = resourceid;
	}
	public Integer getResourceuid() {
		return resourceuid;
	}
	public void setResourceuid(Integer resourceuid) {
		this.resourceuid = resourceuid;
	}
	public Integer getSid() {
		return sid;
	}
	public void setSid(Integer sid) {
		this.sid = sid;
	}
	public Integer getSmssendcount() {
		return smssendcount;
	}
	public void setSmssendcount(Integer smssendcount) {
		this.smssendcount = smssendcount;
	}
	public String getStarttime() {
		return starttime;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	public Integer getState() {
		return state;
	}
	public void setState(Integer state) {
		this.state = state;
	}
	public Integer getStype() {
		return stype;
	}
	public void setStype(Integer stype) {
		this.stype = stype;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getVisitdate() {
		return visitdate;
	}
	public void setVisitdate(String visitdate) {
		this.visitdate = visitdate;
	}
	public String getWeekinfo() {
		return weekinfo;
	}
	public void setWeekinfo(String weekinfo) {
		this.weekinfo = weekinfo;
	}
	public Integer getWorkuid() {
		return workuid;
	}
	public void setWorkuid(Integer workuid) {
		this.workuid = workuid;
	}
	
}
