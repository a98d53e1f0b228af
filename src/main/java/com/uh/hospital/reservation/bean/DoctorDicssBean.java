/*
 * Holds one flat record of 23 fields, all Integer or String, each with a public getter and setter
 * and no logic between them. Every field starts null, and setters store whatever they get, null
 * included, for the getters to return unchanged. Any checks or defaults therefore fall to the code
 * that fills or reads the bean. Date-like values such as createdate, visitdate and lastdate stay
 * plain strings, so no format is parsed or enforced here.
 */
package com.uh.hospital.reservation.bean;

/**
 * 医生评论列表bean
 * 
 * 
 */
public class DoctorDicssBean {
	/**
	 * Boxed Integer, so an unset value reads back as null rather than 0; code that unboxes this or
	 * any other Integer field here without a null check throws NullPointerException.
	 */
	private Integer id;
	private String content;
	private String username;
	private Integer doctorattitude;
	private Integer auditperson;
	/**
	 * Separate from headimg further down; setting one never fills the other, so a reader must use
	 * whichever field its source populated.
	 */
	private String docpictureurl;//头像
	private String deptname;//科室
	private String lastdate;//最近
	
	
	
	/**
	 * These accessors sit above the fields they use; Java resolves members regardless of
	 * declaration order, so the layout has no effect on behaviour.
	 */
	public Integer getGuidservice() {
		return guidservice;
	}

	public void setGuidservice(Integer guidservice) {
		this.guidservice = guidservice;
	}

	public Integer getWaittime() {
		return waittime;
	}

	public void setWaittime(Integer waittime) {
		this.waittime = waittime;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getDoctorname() {
		return doctorname;
	}

	public void setDoctorname(String doctorname) {
		this.doctorname = doctorname;
	}

	public String getVisitdate() {
		return visitdate;
	}

	public void setVisitdate(String visitdate) {
		this.visitdate = visitdate;
	}

	public String getHeadimg() {
		return headimg;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public Integer getDoctoruid() {
		return doctoruid;
	}

	public void setDoctoruid(Integer doctoruid) {
		this.doctoruid = doctoruid;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public String getOrderno() {
		return orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public String getHospitalname() {
		return hospitalname;
	}

	public void setHospitalname(String hospitalname) {
		this.hospitalname = hospitalname;
	}

	public String getDoctorreson() {
		return doctorreson;
	}

	public void setDoctorreson(String doctorreson) {
		this.doctorreson = doctorreson;
	}

	public String getMainid() {
		return mainid;
	}

	public void setMainid(String mainid) {
		this.mainid = mainid;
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

	private Integer guidservice;
	private Integer waittime;
	private String visitdate;
	private String phone;
	private String doctorname;
	private String headimg;//头像
	private Integer doctoruid;
	/**
	 * Kept as text, so sorting these values as strings only follows time order when every value
	 * shares one fixed, zero-padded layout.
	 */
	private String createdate;//时间
	/**
	 * No range is checked; any Integer, or null, is stored as given.
	 */
	private Integer state;//医生回复状态
	private String orderno;
	private String hospitalname;
	private String doctorreson;
	/**
	 * A String while id is an Integer, so the two cannot be compared or swapped without a
	 * conversion.
	 */
	private String mainid;
	private Integer treatmenteffect;
	private Integer hospitalenvironment;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public Integer getDoctorattitude() {
		return doctorattitude;
	}

	public void setDoctorattitude(Integer doctorattitude) {
		this.doctorattitude = doctorattitude;
	}

	public Integer getAuditperson() {
		return auditperson;
	}

	public void setAuditperson(Integer auditperson) {
		this.auditperson = auditperson;
	}

	public String getDocpictureurl() {
		return docpictureurl;
	}

	public void setDocpictureurl(String docpictureurl) {
		this.docpictureurl = docpictureurl;
	}

	public String getDeptname() {
		return deptname;
	}

	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}

	public String getLastdate() {
		return lastdate;
	}

	public void setLastdate(String lastdate) {
		this.lastdate = lastdate;
	}
}
