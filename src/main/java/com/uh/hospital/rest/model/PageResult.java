package com.uh.hospital.rest.model;

import java.util.List;

/**
 * One page of a paged list: the rows of the page, its number and the number of pages.
 */
public class PageResult<T> {

    private List<T> result;
    private int currentPageNo;
    /**
     * Both counts are kept as received; nothing here checks currentPageNo against totalPageCount.
     */
    private int totalPageCount;

    public List<T> getResult() {
        return result;
    }

    public int getCurrentPageNo() {
        return currentPageNo;
    }

    public int getTotalPageCount() {
        return totalPageCount;
    }
}
