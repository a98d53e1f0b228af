/*
 * Holds one page of a doctor's evaluations: the paging numbers of the reply and the evaluations of
 * this page. Nothing here checks the numbers against the size of result.
 */
package com.uh.hospital.booking.bean;

import java.util.List;

/**
 * One page of a doctor's evaluations.
 */
public class DoctorDicssListBean {
    /**
     * Set as received; nothing here keeps it between 1 and totalPageCount.
     */
    private int currentPageNo;
    private int pageSize;
    private int totalCount;
    private int totalPageCount;
    /**
     * Null until set; a reader must check before iterating.
     */
    private List<DoctorDicssBean> result;

    public int getCurrentPageNo() {
        return currentPageNo;
    }

    public void setCurrentPageNo(int currentPageNo) {
        this.currentPageNo = currentPageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPageCount() {
        return totalPageCount;
    }

    public void setTotalPageCount(int totalPageCount) {
        this.totalPageCount = totalPageCount;
    }

    public List<DoctorDicssBean> getResult() {
        return result;
    }

    public void setResult(List<DoctorDicssBean> result) {
        this.result = result;
    }
}
