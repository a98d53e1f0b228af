/*
 * Holds one page of hospital messages: page number, page size, total page count, total count, and
 * the list of HospitalMessageResultBean items. The result list starts empty, so getResult returns
 * a list unless setResult is given null; the Integer fields read null until set.
 */
package com.uh.hospital.bean;

import java.util.ArrayList;
import java.util.List;

public class HospitalMessageResult {

    /**
     * 当前第几页
     */
    private Integer currentPageNo;
    /**
     * 页面大小
     */
    private Integer pageSize;
    /**
     * 总页数
     */
    private Integer totalPageCount;
    /**
     * 总条数
     */
    private Integer totalCount;

    /**
     * 结果集
     */

    private List<HospitalMessageResultBean> result = new ArrayList<HospitalMessageResultBean>();

    public Integer getCurrentPageNo() {
        return currentPageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public List<HospitalMessageResultBean> getResult() {
        return result;
    }

    public void setCurrentPageNo(Integer currentPageNo) {
        this.currentPageNo = currentPageNo;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Stores the given reference directly, so later changes to the caller's list show through
     * getResult.
     */
    public void setResult(List<HospitalMessageResultBean> result) {
        this.result = result;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public Integer getTotalPageCount() {
        return totalPageCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPageCount(Integer totalPageCount) {
        this.totalPageCount = totalPageCount;
    }
}
