/*
 * Pairs a rank identifier with a value, both held as mutable strings. The sole constructor needs
 * both, so the class has no no-argument constructor.
 */
package com.uh.hospital.booking.bean;

public class Doctorrank {
	
	private String doctorrankid;
	
	private String value;

	public Doctorrank(String doctorrankid, String value) {
		super();
		this.doctorrankid = doctorrankid;
		this.value = value;
	}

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
