/*
 * Holds a keyword with hid and htype values as three Strings, read and written through plain
 * accessors with no checks.
 */
package com.uh.hospital.booking.bean;

import java.io.Serializable;

public class SearchHotResultBean implements Serializable {


    private String hid;
    private String keyword;
    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getHtype() {
        return htype;
    }

    public void setHtype(String htype) {
        this.htype = htype;
    }

    /**
     * htype is a String, so any comparison on it is textual.
     */
    private String htype;
}
