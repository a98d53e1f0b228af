package com.uh.hospital.booking.bean;

import com.uh.hospital.booking.adapter.CommDoctorBodyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Response wrapper: a numeric code plus a list of visiting persons (CommPatientBodyBean).
 */
public class CommDoctorBodyListBean {

    private Integer code;
    /**
     * Starts empty, but setResult can replace it with null.
     */
    private List<CommPatientBodyBean> result = new ArrayList<>();

    public List<CommPatientBodyBean> getResult() {
        return result;
    }

    public void setResult(List<CommPatientBodyBean> result) {
        this.result = result;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * One visiting person of the list, with the fields of CommDoctorBodyBean.
     */
    public static class CommPatientBodyBean extends CommDoctorBodyBean {
        private static final long serialVersionUID = 1L;
    }
}
