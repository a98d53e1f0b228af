/*
 * Holds one patient review: the order and people it concerns (order number, doctor, hospital,
 * department, user name, phone, head image), several integer scores, free-text content and
 * doctorreson, a state code, an auditperson number and two date strings. Each property is a plain
 * field with a getter and setter. Nothing is validated or derived, so a score outside whatever
 * range the source uses is stored as given.
 */
package com.uh.hospital.bean;

public class PatientReviewResultBean {
	/**
	 * The scores here and below (guidservice, waittime, treatmenteffect, hospitalenvironment,
	 * doctorattitude) are primitive int. A review missing one reads as 0, and a caller averaging
	 * the scores would count that 0 as a real score.
	 */
	private int guidservice;//"guidservice": 4,
	private int waittime;//"waittime": 4,
	private String doctorname;
	private int doctoruid;//": 6875,
	private String createdate;//": "2015-06-15 17:35:37",
	private int state;//": 2,
	/**
	 * This must stay a String, because a 28-digit order number like the sample would overflow a
	 * long.
	 */
	private String orderno;//": "2062504957500904807665362810",
	private String hospitalname;
	private String doctorreson; //": "理由",
	/**
	 * mainid is a String although its sample is numeric, so comparisons are textual: "120" sorts
	 * before "13".
	 */
	private String mainid; //": 120,
	private int treatmenteffect; //": 4,
	private int hospitalenvironment; //": 4,
	private int id; //": 8,
	private String content; //": "内容",
	private int doctorattitude; //": 4,
	private int auditperson; //": 12,
	private String deptname; //": "小儿科",
	/**
	 * The sample value carries a header-style prefix before the date. Anything parsing it as a
	 * date must first remove that prefix.
	 */
	private String lastdate; //": "Last-Modified: Mon, 22 Jun 2015 02:33:11 GMT"
	private String headimg;
	private String username;
	private String phone;
	
	
	
	
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getHeadimg() {
		return headimg;
	}
	public String getUsername() {
		return username;
	}
	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public int getGuidservice() {
		return guidservice;
	}
	public int getWaittime() {
		return waittime;
	}
	public String getDoctorname() {
		return doctorname;
	}
	public int getDoctoruid() {
		return doctoruid;
	}
	public String getCreatedate() {
		return createdate;
	}
	public int getState() {
		return state;
	}
	public String getOrderno() {
		return orderno;
	}
	public String getHospitalname() {
		return hospitalname;
	}
	public String getDoctorreson() {
		return doctorreson;
	}
	public String getMainid() {
		return mainid;
	}
	public int getTreatmenteffect() {
		return treatmenteffect;
	}
	public int getHospitalenvironment() {
		return hospitalenvironment;
	}
	public int getId() {
		return id;
	}
	public String getContent() {
		return content;
	}
	public int getDoctorattitude() {
		return doctorattitude;
	}
	public int getAuditperson() {
		return auditperson;
	}
	public String getDeptname() {
		return deptname;
	}
	public String getLastdate() {
		return lastdate;
	}
	public void setGuidservice(int guidservice) {
		this.guidservice = guidservice;
	}
	public void setWaittime(int waittime) {
		this.waittime = waittime;
	}
	public void setDoctorname(String doctorname) {
		this.doctorname = doctorname;
	}
	public void setDoctoruid(int doctoruid) {
		this.doctoruid = doctoruid;
	}
	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}
	public void setState(int state) {
		this.state = state;
	}
	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}
	public void setHospitalname(String hospitalname) {
		this.hospitalname = hospitalname;
	}
	public void setDoctorreson(String doctorreson) {
		this.doctorreson = doctorreson;
	}
	public void setMainid(String mainid) {
		this.mainid = mainid;
	}
	public void setTreatmenteffect(int treatmenteffect) {
		this.treatmenteffect = treatmenteffect;
	}
	public void setHospitalenvironment(int hospitalenvironment) {
		this.hospitalenvironment = hospitalenvironment;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setDoctorattitude(int doctorattitude) {
		this.doctorattitude = doctorattitude;
	}
	public void setAuditperson(int auditperson) {
		this.auditperson = auditperson;
	}
	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}
	public void setLastdate(String lastdate) {
		this.lastdate = lastdate;
	} 
	
}
