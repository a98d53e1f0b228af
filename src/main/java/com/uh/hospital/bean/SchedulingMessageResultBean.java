/*
 * Holds one scheduling message record: a work id and work date, a pcode, an apmtcount, and the
 * hospital and department names, each stored and returned unchanged.
 */
package com.uh.hospital.bean;

public class SchedulingMessageResultBean {
    /**
     * The int fields read as 0 until set, so a missing count, id or pcode cannot be told apart
     * from zero.
     */
    private int apmtcount;
    private int workid;
    private String workdate;
    private int pcode;
    private String hospitalname;
    private String deptname;
	public int getApmtcount() {
		return apmtcount;
	}
	public int getWorkid() {
		return workid;
	}
	public String getWorkdate() {
		return workdate;
	}
	public int getPcode() {
		return pcode;
	}
	public String getHospitalname() {
		return hospitalname;
	}
	public String getDeptname() {
		return deptname;
	}
	public void setApmtcount(int apmtcount) {
		this.apmtcount = apmtcount;
	}
	public void setWorkid(int workid) {
		this.workid = workid;
	}
	public void setWorkdate(String workdate) {
		this.workdate = workdate;
	}
	public void setPcode(int pcode) {
		this.pcode = pcode;
	}
	public void setHospitalname(String hospitalname) {
		this.hospitalname = hospitalname;
	}
	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}
    
}
