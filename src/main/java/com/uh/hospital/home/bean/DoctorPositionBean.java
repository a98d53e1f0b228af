/*
 * Holds a doctor record as flat String properties, including a department name and a position
 * string, with plain get/set pairs. Every field, even id and upnum, is a String, so numeric use
 * needs parsing: Integer.parseInt(getUpnum()) on "0" gives 0, while a null upnum throws
 * NumberFormatException.
 */
package com.uh.hospital.home.bean;

public class DoctorPositionBean {

	/**
	 * doctorresume : 6
	 * office : 6
	 * holdmeddate : 2016-08-13 00:00:00
	 * deptuid : null/
	 * treatment : 6
	 * edulive : 6
	 * certno : 6
	 * id : 1
	 * training : 6
	 * doctorrank : 6
	 * skill : 6
	 * upnum : 0
	 * holdmed : 6
	 * deptname :口腔科
	 */

	private String doctorresume;
	private String office;
	/**
	 * Date held as text; nothing here parses or checks it.
	 */
	private String holdmeddate;
	private String doctorname;
	/**
	 * A String here, whereas PointinfoEntity and NoticeEntity hold deptuid as an int and
	 * HonorEntity as an Object.
	 */
	private String deptuid;
	private String treatment;
	private String edulive;
	private String certno;
	/**
	 * A String id, while DoctorinfoEntity in DocIntroductionResult keeps id as an int, so copying
	 * between them needs a conversion.
	 */
	private String id;
	private String training;
	private String doctorrank;
	private String skill;
	/**
	 * Also a String, unlike the int upnum in DoctorinfoEntity.
	 */
	private String upnum;
	private String holdmed;
	private String pictureurl;
	private String deptname;
	/**
	 * Nothing in this class derives it from the other fields; null until setPosition is called.
	 */
	private String position;

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getDoctorresume() {
		return doctorresume;
	}

	public void setDoctorresume(String doctorresume) {
		this.doctorresume = doctorresume;
	}

	public String getOffice() {
		return office;
	}

	public void setOffice(String office) {
		this.office = office;
	}

	public String getHoldmeddate() {
		return holdmeddate;
	}

	public void setHoldmeddate(String holdmeddate) {
		this.holdmeddate = holdmeddate;
	}

	public String getDoctorname() {
		return doctorname;
	}

	public void setDoctorname(String doctorname) {
		this.doctorname = doctorname;
	}

	public String getDeptuid() {
		return deptuid;
	}

	public void setDeptuid(String deptuid) {
		this.deptuid = deptuid;
	}

	public String getTreatment() {
		return treatment;
	}

	public void setTreatment(String treatment) {
		this.treatment = treatment;
	}

	public String getEdulive() {
		return edulive;
	}

	public void setEdulive(String edulive) {
		this.edulive = edulive;
	}

	public String getCertno() {
		return certno;
	}

	public void setCertno(String certno) {
		this.certno = certno;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTraining() {
		return training;
	}

	public void setTraining(String training) {
		this.training = training;
	}

	public String getDoctorrank() {
		return doctorrank;
	}

	public void setDoctorrank(String doctorrank) {
		this.doctorrank = doctorrank;
	}

	public String getSkill() {
		return skill;
	}

	public void setSkill(String skill) {
		this.skill = skill;
	}

	public String getUpnum() {
		return upnum;
	}

	public void setUpnum(String upnum) {
		this.upnum = upnum;
	}

	public String getHoldmed() {
		return holdmed;
	}

	public void setHoldmed(String holdmed) {
		this.holdmed = holdmed;
	}

	public String getPictureurl() {
		return pictureurl;
	}

	public void setPictureurl(String pictureurl) {
		this.pictureurl = pictureurl;
	}

	public String getDeptname() {
		return deptname;
	}

	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}
}
