/*
 * Holds one page of scheduling entries: page number, page size and a list of
 * MySchedulingPreResultBean. Unlike the other paged holders it has no total count or total page
 * count. The list starts empty, and the Integer fields read null until set.
 */
package com.uh.hospital.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的排班文件
 */
public class MySchedulingPreResult {

    /**
     * 当前第几页
     */
    private Integer currentPageNo;
    /**
     * 页面大小
     */
    private Integer pageSize;

    /**
     * 结果集
     */
    private List<MySchedulingPreResultBean> result = new ArrayList<MySchedulingPreResultBean>();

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
