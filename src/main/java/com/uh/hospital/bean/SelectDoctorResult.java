/*
 * Holds one page of SelectDoctorResultBean matches together with the current page number and page
 * size.
 */
package com.uh.hospital.bean;

import java.util.ArrayList;
import java.util.List;

public class SelectDoctorResult {
	private Integer currentPageNo;//": 1,
	private Integer pageSize;//": 15,
	/**
	 * Created empty, so a new object iterates as an empty list. The getter returns this same list
	 * rather than a copy, and setResult may replace it with null.
	 */
	private List<SelectDoctorResultBean> result = new ArrayList<SelectDoctorResultBean>();
	public Integer getCurrentPageNo() {
		return currentPageNo;
	}
	public Integer getPageSize() {
		return pageSize;
	}
	public List<SelectDoctorResultBean> getResult() {
		return result;
	}
	public void setCurrentPageNo(Integer currentPageNo) {
		this.currentPageNo = currentPageNo;
	}
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	public void setResult(List<SelectDoctorResultBean> result) {
		this.result = result;
	}
	
}
