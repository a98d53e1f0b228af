/*
 * Holds one server reply in three fields: the code and msg strings and a list of department rows
 * in result.
 */
package com.uh.hospital.reservation.bean;

import com.uh.hospital.booking.bean.HospitalDepartListBean;

import java.util.List;

/**
 * Reply of the older department query: the departments of one level.
 */
public class HospitalDepartBean {
    private String code;
    private String msg;
    /**
     * When Gson finds no result in the reply, this stays null, so check it before iterating.
     */
    private List<HospitalDepartListBean> result;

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

    public List<HospitalDepartListBean> getResult() {
        return result;
    }

    public void setResult(List<HospitalDepartListBean> result) {
        this.result = result;
    }
}
