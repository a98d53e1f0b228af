package com.uh.hospital.booking.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Response wrapper: a numeric code plus a list of CommDoctorBodyBean.
 */
public class CommDoctorBodyListBean {

    private Integer code;
    /**
     * Starts empty, but setResult can replace it with null.
     */
    private List<CommDoctorBodyBean> result = new ArrayList<>();

    public List<CommDoctorBodyBean> getResult() {
        return result;
    }

    public void setResult(List<CommDoctorBodyBean> result) {
        this.result = result;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }
}
