/*
 * Wraps a list of work entries; the list starts empty, so getWorkInfo returns null only after
 * setWorkInfo(null).
 */
package com.uh.hospital.bean;

import java.util.ArrayList;
import java.util.List;

public class BookingResultListBean {

    private List<DoctorWorkQueryListBean> workInfo = new ArrayList<>();

    /**
     * Returns the held list itself, so changes made through it show up in this bean.
     */
    public List<DoctorWorkQueryListBean> getWorkInfo() {
        return workInfo;
    }

    public void setWorkInfo(List<DoctorWorkQueryListBean> workInfo) {
        this.workInfo = workInfo;
    }
}
