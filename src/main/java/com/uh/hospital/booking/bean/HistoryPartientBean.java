/*
 * Holds one person record as a serializable bean: name, sex, phone, ID card, birth date, the
 * province, city and county parts of the address plus a free-text address, and the default flag.
 * Each accessor only stores or returns its field, with no checks or derivation. Formats such as
 * the birth-date pattern are therefore kept only by whoever fills the bean.
 */
package com.uh.hospital.booking.bean;

import java.io.Serializable;

public class HistoryPartientBean implements Serializable {
	/**
	 * 地址-市
	 **/
	private String addrcity;
	/**
	 * 地址-区/县
	 **/
	private String addrcountry;
	/**
	 * Kept alongside the separate province, city and county fields, but nothing here combines them
	 * or keeps them consistent.
	 */
	private String address;
	/**
	 * 地址-省
	 **/
	private String addrprovince;
	/**
	 * 出生日期 yyyy-MM-dd
	 **/
	private String birthdate;
	private String idcard;
	/**
	 * 是否默认就诊人 1、默认 2、非默认
	 **/
	private Integer isdefault;
	private String phone;
	private String userid;
	private String username;
	/**
	 * An Integer wrapper, so null (unset) stays distinct from any numeric code. This class defines
	 * no coding for its values.
	 */
	private Integer usersex;

	public String getAddrcity() {
		return addrcity;
	}

	public void setAddrcity(String addrcity) {
		this.addrcity = addrcity;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getAddrcountry() {
		return addrcountry;
	}

	public void setAddrcountry(String addrcountry) {
		this.addrcountry = addrcountry;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public Integer getUsersex() {
		return usersex;
	}

	public void setUsersex(Integer usersex) {
		this.usersex = usersex;
	}

	public Integer getIsdefault() {
		return isdefault;
	}

	public void setIsdefault(Integer isdefault) {
		this.isdefault = isdefault;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBirthdate() {
		return birthdate;
	}

	public void setBirthdate(String birthdate) {
		this.birthdate = birthdate;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getAddrprovince() {
		return addrprovince;
	}

	public void setAddrprovince(String addrprovince) {
		this.addrprovince = addrprovince;
	}
}
