/*
 * Unlike the other replies of this package, the payload sits in a field named page, not result, so
 * callers reading it must use getPage.
 */
package com.uh.hospital.bean;

/**
 * Reply of a page of a hospital's departments.
 */
public class SelectDepartmentBean {
    private String code;
    private String msg;
    private SelectDepartmentResult page;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public SelectDepartmentResult getPage() {
        return page;
    }

    public void setPage(SelectDepartmentResult page) {
        this.page = page;
    }
}
