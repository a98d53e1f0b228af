/*
 * Holds one page of evaluation data: page number, page size, total count and total page count.
 * Unlike the other paged holders here, its result is a single DocEvaluationResultBean rather than
 * a list. That object is created at construction, so getResult is non-null unless setResult is
 * given null.
 */
package com.uh.hospital.bean;

public class DocEvaluationResult {

    /**
     * 当前第几页
     */
    private Integer currentPageNo;
    /**
     * 页面大小
     */
    private Integer pageSize;
    /**
     * 总条数
     */
    private Integer totalCount;
    /**
     * 总页数
     */
    private Integer totalPageCount;

    /**
     * 结果集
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

    /**
     * Replaces the whole summary object; its fields are not merged with the old one.
     */
    public void setResult(DocEvaluationResultBean result) {
        this.result = result;
    }
}
