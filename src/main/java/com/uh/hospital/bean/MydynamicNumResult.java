/*
 * Wraps one page of MydynamicNumResultBean rows together with its page number and page size, doing
 * nothing beyond storing and returning them.
 */
package com.uh.hospital.bean;

import java.util.ArrayList;
import java.util.List;

public class MydynamicNumResult {
    /**
     * These are boxed Integers, so both paging values read as null until set.
     */
    private Integer currentPageNo;
    private Integer pageSize;
    /**
     * Starts as an empty list, so a fresh object's getResult returns an empty list rather than
     * null. setResult replaces the reference with whatever is passed, including null.
     */
    private List<MydynamicNumResultBean>result=new ArrayList<>();

    public Integer getCurrentPageNo() {
        return currentPageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public List<MydynamicNumResultBean> getResult() {
        return result;
    }

    public void setCurrentPageNo(Integer currentPageNo) {
        this.currentPageNo = currentPageNo;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setResult(List<MydynamicNumResultBean> result) {
        this.result = result;
    }
}
