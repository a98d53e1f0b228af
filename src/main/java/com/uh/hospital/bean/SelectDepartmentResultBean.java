/*
 * Holds one department row: its id, name, address and important text, the uid and name of its
 * hospital, and a parent uid and parentname. Each value is only stored and returned.
 */
package com.uh.hospital.bean;

//{"id":50,"address":"南条","important":"好用","hospitaluid":1,"parentname":"呼吸内科","hospitalname":"医院1","deptname":"心内科","parentuid":21}
public class SelectDepartmentResultBean {
	/**
	 * The id and uid fields are int, so an unset id, hospitaluid or parentuid reads as 0, not
	 * null.
	 */
	private int id;
	private String address;
	private String important;
	private int hospitaluid;
	private String parentname;
	private String hospitalname;
	private String deptname;
	private int parentuid;
	public int getId() {
		return id;
	}
	public String getAddress() {
		return address;
	}
	public String getImportant() {
		return important;
	}
	public int getHospitaluid() {
		return hospitaluid;
	}
	public String getParentname() {
		return parentname;
	}
	public String getHospitalname() {
		return hospitalname;
	}
	public String getDeptname() {
		return deptname;
	}
	public int getParentuid() {
		return parentuid;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setImportant(String important) {
		this.important = important;
	}
	public void setHospitaluid(int hospitaluid) {
		this.hospitaluid = hospitaluid;
	}
	public void setParentname(String parentname) {
		this.parentname = parentname;
	}
	public void setHospitalname(String hospitalname) {
		this.hospitalname = hospitalname;
	}
	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}
	public void setParentuid(int parentuid) {
		this.parentuid = parentuid;
	}
	
	
	
}
