/*
 * Carries one page of SystemMessageResultBean messages with the page number, page size, item total
 * and page total.
 */
package com.uh.hospital.bean;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageResult {
	private Integer currentPageNo;//": 1,
	private Integer pageSize;//": 15,
	/**
	 * The totals are only stored, and nothing here derives the page count from them. For example,
	 * 31 items at a pageSize of 15 gives 3 pages only if the caller sets 3. All four paging fields
	 * are Integer and stay null until set.
	 */
	private Integer totalCount;
	private Integer totalPageCount;//":1,
	/**
	 * Empty on construction. getResult returns this list itself, not a copy.
	 */
	private List<SystemMessageResultBean> result = new ArrayList<SystemMessageResultBean>();
	public Integer getCurrentPageNo() {
		return currentPageNo;
	}
	public Integer getPageSize() {
		return pageSize;
	}
	public Integer getTotalCount() {
		return totalCount;
	}
	public Integer getTotalPageCount() {
		return totalPageCount;
	}
	public List<SystemMessageResultBean> getResult() {
		return result;
	}
	public void setCurrentPageNo(Integer currentPageNo) {
		this.currentPageNo = currentPageNo;
	}
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}
	public void setTotalPageCount(Integer totalPageCount) {
		this.totalPageCount = totalPageCount;
	}
	public void setResult(List<SystemMessageResultBean> result) {
		this.result = result;
	}
	
}
