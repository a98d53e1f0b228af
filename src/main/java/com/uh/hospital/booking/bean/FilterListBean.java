/*
 * Groups the option lists of a filter response: one list each of Doctorrank, Hosptype, Commdept,
 * Hosplevel and City, alongside a string code.
 */
package com.uh.hospital.booking.bean;

import java.util.ArrayList;
import java.util.List;

public class FilterListBean {
	private String code;
	/**
	 * Every list starts as an empty ArrayList, so a new bean returns empty lists rather than null.
	 * Each setter swaps in the caller's list, null included, and each getter returns the live
	 * list.
	 */
	private List<Doctorrank> doctorrank =new ArrayList<>();
	private List<Hosptype> hosptype = new ArrayList<>();
	private List<Commdept> commdept = new ArrayList<>();
	private List<Hosplevel> hosplevel = new ArrayList<>();
	private List<City> city = new ArrayList<>();
	
	
	
	public List<Doctorrank> getDoctorrank() {
		return doctorrank;
	}
	public void setDoctorrank(List<Doctorrank> doctorrank) {
		this.doctorrank = doctorrank;
	}
	public List<Hosptype> getHosptype() {
		return hosptype;
	}
	public void setHosptype(List<Hosptype> hosptype) {
		this.hosptype = hosptype;
	}
	public List<Commdept> getCommdept() {
		return commdept;
	}
	public void setCommdept(List<Commdept> commdept) {
		this.commdept = commdept;
	}
	public List<Hosplevel> getHosplevel() {
		return hosplevel;
	}
	public void setHosplevel(List<Hosplevel> hosplevel) {
		this.hosplevel = hosplevel;
	}
	public List<City> getCity() {
		return city;
	}
	public void setCity(List<City> city) {
		this.city = city;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	
	
}
