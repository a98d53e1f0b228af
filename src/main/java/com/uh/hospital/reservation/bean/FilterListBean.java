/*
 * Groups five lists of Doctorrank, Hosptype, Commdept, Hosplevel and City entries with a code
 * string, behind plain accessors.
 */
package com.uh.hospital.reservation.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生条件筛选接口 bean
 * 
 * 
 */
public class FilterListBean {
	/**
	 * Each list starts as an empty ArrayList, so its getter returns an empty list rather than null
	 * until a setter stores something else; a setter given null then makes that getter return
	 * null. Getters hand out the live list, so adding to it changes this bean.
	 */
	private List<Doctorrank> doctorrank = new ArrayList<Doctorrank>();
	private List<Hosptype> hosptype = new ArrayList<Hosptype>();
	private List<Commdept> commdept = new ArrayList<Commdept>();
	private List<Hosplevel> hosplevel = new ArrayList<Hosplevel>();
	private List<City> city = new ArrayList<City>();
	private String code;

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
