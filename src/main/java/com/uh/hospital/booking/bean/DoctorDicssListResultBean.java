/*
 * Pairs a DoctorDicssListBean result with a Count; both start null, and the accessors only store
 * and return them.
 */
package com.uh.hospital.booking.bean;

public class DoctorDicssListResultBean {
    private DoctorDicssListBean result;
    private Count count;


    public Count getCount() {
        return count;
    }

    public void setCount(Count count) {
        this.count = count;
    }

    public DoctorDicssListBean getResult() {
        return result;
    }

    public void setResult(DoctorDicssListBean result) {
        this.result = result;
    }


}
