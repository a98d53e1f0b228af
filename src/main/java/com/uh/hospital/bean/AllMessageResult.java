/*
 * Holds one page of message results: current page number, page size, total count, total page
 * count, and the list of AllMessageResultBean items on that page. The Integer fields read null
 * until set. The result list starts empty, so getResult returns a list until setResult replaces
 * it.
 */
package com.uh.hospital.bean;

import java.util.ArrayList;
import java.util.List;

public class AllMessageResult {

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
    private List<AllMessageResultBean> result = new ArrayList<AllMessageResultBean>();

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

    public List<AllMessageResultBean> getResult() {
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
     * Replaces the list outright; passing null makes getResult return null.
     */
    public void setResult(List<AllMessageResultBean> result) {
        this.result = result;
    }
}
