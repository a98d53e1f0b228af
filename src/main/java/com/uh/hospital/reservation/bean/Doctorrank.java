/*
 * Holds a rank id and its display value, both strings, read or replaced only through plain
 * accessors.
 */
package com.uh.hospital.reservation.bean;

/**
 * 职务
 * 
 * 
 */
public class Doctorrank {
	private String doctorrankid;
	private String value;

	public String getDoctorrankid() {
		return doctorrankid;
	}

	public void setDoctorrankid(String doctorrankid) {
		this.doctorrankid = doctorrankid;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
