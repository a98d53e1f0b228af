/*
 * Describes one hospital as a serializable bean of strings plus an Integer flag, each field read
 * and written through plain accessors with no checks. No constructor is declared, so Java supplies
 * the no-argument one, and instances are built empty and filled by setters.
 */
package com.uh.hospital.booking.bean;

import java.io.Serializable;

public class HosBean implements Serializable {
	/**
	 * Kept at 1L. Changing it makes instances serialized under the old value fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * id
	 */
	private String id;
	/**
	 * logo
	 */
	private String logourl;
	/**
	 * 等级
	 */
	private String grade;
	/**
	 * <p>
	 * 医院名称
	 * </p>
	 */
	private String hospitalname;
	/**
	 * <p>
	 * 医院地址
	 * </p>
	 */
	private String address;
	/**
	 * <p>
	 * 是否开通医保
	 * </p>
	 */
	private Integer accessflag;
	private String hosptypename;
	/**
	 * <p>
	 * 交通路线
	 * </p>
	 */
	private String trafficlines;

	private String pictureurl;

	private String abbreviation;

	public String getHosptypename() {
		return hosptypename;
	}

	public void setHosptypename(String hosptypename) {
		this.hosptypename = hosptypename;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLogourl() {
		return logourl;
	}

	public void setLogourl(String logourl) {
		this.logourl = logourl;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Returns an Integer that may be null, unlike the int accessflag of HosResultBean.HosBean,
	 * which reads 0 when unset. Unboxing a null from here into an int throws NullPointerException.
	 */
	public Integer getAccessflag() {
		return accessflag;
	}

	public void setAccessflag(Integer accessflag) {
		this.accessflag = accessflag;
	}

	public String getTrafficlines() {
		return trafficlines;
	}

	public void setTrafficlines(String trafficlines) {
		this.trafficlines = trafficlines;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getPictureurl() {
		return pictureurl;
	}

	public void setPictureurl(String pictureurl) {
		this.pictureurl = pictureurl;
	}


	public String getAbbreviation() {
		return abbreviation;
	}


	public void setAbbreviation(String abbreviation) {
		this.abbreviation = abbreviation;
	}


	public String getHospitalname() {
		return hospitalname;
	}

	public void setHospitalname(String hospitalname) {
		this.hospitalname = hospitalname;
	}
}
