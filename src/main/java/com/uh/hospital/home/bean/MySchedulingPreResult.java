/*
 * Holds one page of scheduling entries: page number, page size and a list of
 * MySchedulingPreResultBean.
 */
package com.uh.hospital.home.bean;

import java.util.ArrayList;
import java.util.List;

public class MySchedulingPreResult {
	private Integer currentPageNo;
	private Integer pageSize;
	/**
	 * Starts empty, so getResult is non-null; the getter returns this same list, so adds through
	 * it change this object.
	 */
	private List<MySchedulingPreResultBean> result=new ArrayList<>();
	public Integer getCurrentPageNo() {
		return currentPageNo;
	}
	public Integer getPageSize() {
		return pageSize;
	}
	public List<MySchedulingPreResultBean> getResult() {
		return result;
	}
	public void setCurrentPageNo(Integer currentPageNo) {
		this.currentPageNo = currentPageNo;
	}
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	public void setResult(List<MySchedulingPreResultBean> result) {
		this.result = result;
	}
	
}
