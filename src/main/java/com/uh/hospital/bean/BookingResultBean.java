package com.uh.hospital.bean;

import java.util.List;

/**
 * Reply of the schedules of a doctor on one day (morning, afternoon or full day).
 */
public class BookingResultBean {
    private String code;
    private String msg;
    private Result result;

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

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * The schedules of the day.
     */
    public static class Result {
        /**
         * The name workInfo has a capital I. PointinfoEntity in DocDetailWorkDateResult uses
         * workinfo, so a name-matching parser reads the two from different keys. A reply without
         * the key leaves this null.
         */
        private List<DoctorWorkQueryListBean> workInfo;

        public List<DoctorWorkQueryListBean> getWorkInfo() {
            return workInfo;
        }

        public void setWorkInfo(List<DoctorWorkQueryListBean> workInfo) {
            this.workInfo = workInfo;
        }
    }
}
