/*
 * Holds one server reply in three fields: the code and msg strings and the hot words as a list in
 * result.
 */
package com.uh.hospital.reservation.bean;

import com.uh.hospital.booking.bean.SearchHotResultBean;

import java.util.List;

/**
 * Reply of the hot search words.
 */
public class SearchHotResult {
    private String code;
    private String msg;
    /**
     * When Gson finds no result in the reply, this stays null, so check it before iterating.
     */
    private List<SearchHotResultBean> result;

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

    public List<SearchHotResultBean> getResult() {
        return result;
    }

    public void setResult(List<SearchHotResultBean> result) {
        this.result = result;
    }
}
