/*
 * Groups one page of SelectDepartmentResultBean rows with their page number and page size.
 */
package com.uh.hospital.bean;

import java.util.ArrayList;
import java.util.List;

public class SelectDepartmentResult {
	private Integer currentPageNo;//": 1,
	private Integer pageSize;//": 15,
	/**
	 * A new instance never holds null here. Callers read or add to the very list getResult
	 * returns, and setResult swaps it out wholesale, null included.
	 */
	private List<SelectDepartmentResultBean> result = new ArrayList<SelectDepartmentResultBean>();
	public Integer getCurrentPageNo() {
		return currentPageNo;
	}
	public Integer getPageSize() {
		return pageSize;
	}
	public List<SelectDepartmentResultBean> getResult() {
		return result;
	}
	public void setCurrentPageNo(Integer currentPageNo) {
		this.currentPageNo = currentPageNo;
	}
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	public void setResult(List<SelectDepartmentResultBean> result) {
		this.result = result;
	}
	
}
