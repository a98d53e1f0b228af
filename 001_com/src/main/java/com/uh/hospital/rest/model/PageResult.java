package com.uh.hospital.rest.model;

import java.util.List;

/**
 * One page of a paged list: the rows of the page and the number of pages.
 */
public class PageResult<T> {

    private List<T> result;
    private int totalPageCount;

    public List<T> getResult() {
        return result;
    }

    public int getTotalPageCount() {
        return totalPageCount;
    }
}
