/*
 * Carries one page of doctor evaluation data: page number, page size and total counts, plus a
 * single DocEvaluationResultBean holding the summary.
 */
package com.uh.hospital.home.bean;

public class DocEvaluationResult {
	private Integer currentPageNo;
	private Integer pageSize;
	private Integer totalCount;
	/**
	 * Stored as given; nothing here derives it from totalCount and pageSize.
	 */
	private Integer totalPageCount;
	/**
	 * Starts as an empty bean, so getResult returns non-null unless setResult is passed null.
	 */
	private DocEvaluationResultBean result = new DocEvaluationResultBean();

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

	public DocEvaluationResultBean getResult() {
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

	public void setResult(DocEvaluationResultBean result) {
		this.result = result;
	}
}
