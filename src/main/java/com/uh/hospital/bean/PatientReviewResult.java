/*
 * Carries one page of PatientReviewResultBean records together with its page number and page size.
 */
package com.uh.hospital.bean;

import java.util.ArrayList;
import java.util.List;

public class PatientReviewResult {
	private Integer currentPageNo;//": 1,
	private Integer pageSize;//": 15,
	/**
	 * Initialised empty, so a fresh instance yields an empty list rather than null. The setter
	 * replaces the reference outright, and the getter exposes the live list, not a copy.
	 */
	private List<PatientReviewResultBean> result = new ArrayList<PatientReviewResultBean>();
	public Integer getCurrentPageNo() {
		return currentPageNo;
	}
	public Integer getPageSize() {
		return pageSize;
	}
	public List<PatientReviewResultBean> getResult() {
		return result;
	}
	public void setCurrentPageNo(Integer currentPageNo) {
		this.currentPageNo = currentPageNo;
	}
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	public void setResult(List<PatientReviewResultBean> result) {
		this.result = result;
	}
	
}
