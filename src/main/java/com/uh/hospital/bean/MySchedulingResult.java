/*
 * Wraps one page of MySchedulingResultBean entries together with the page number and page size
 * they belong to.
 */
package com.uh.hospital.bean;

import java.util.ArrayList;
import java.util.List;

public class MySchedulingResult {
	private Integer currentPageNo;//": 1,
	private Integer pageSize;//": 15,
	/**
	 * A new instance starts with an empty list rather than null. The getter hands out this same
	 * list, so callers' edits change the bean.
	 */
	private List<MySchedulingResultBean> result = new ArrayList<MySchedulingResultBean>();
	public Integer getCurrentPageNo() {
		return currentPageNo;
	}
	public Integer getPageSize() {
		return pageSize;
	}
	public List<MySchedulingResultBean> getResult() {
		return result;
	}
	public void setCurrentPageNo(Integer currentPageNo) {
		this.currentPageNo = currentPageNo;
	}
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	public void setResult(List<MySchedulingResultBean> result) {
		this.result = result;
	}
	
}
