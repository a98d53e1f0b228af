/*
 * Wraps a page of SelectHospitalsResultBean results along with the page number and page size.
 */
package com.uh.hospital.bean;

import java.util.ArrayList;
import java.util.List;

public class SelectHospitalsResult {
	private Integer currentPageNo;//": 1,
	private Integer pageSize;//": 15,
	/**
	 * Starts empty. getResult returns this live list, so appending to it alters the bean, and
	 * setResult can swap in any list or null.
	 */
	private List<SelectHospitalsResultBean> result = new ArrayList<SelectHospitalsResultBean>();
	public Integer getCurrentPageNo() {
		return currentPageNo;
	}
	public Integer getPageSize() {
		return pageSize;
	}
	public List<SelectHospitalsResultBean> getResult() {
		return result;
	}
	public void setCurrentPageNo(Integer currentPageNo) {
		this.currentPageNo = currentPageNo;
	}
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	public void setResult(List<SelectHospitalsResultBean> result) {
		this.result = result;
	}

	
}
