package com.uh.hospital.yilianti.bean;

import com.uh.hospital.rest.model.BaseBody;

import java.io.Serializable;
import java.util.List;

/**
 * The alliance's hospitals a patient can be referred to.
 */
public class MtcHospitalListBean extends BaseBody {
    /**
     * There is no setter; result is filled only when the body is parsed. getResult returns the
     * stored list itself.
     */
    private List<HospitalBean> result;

    public List<HospitalBean> getResult() {
        return result;
    }

    /**
     * One hospital; handed back to the referral form in an Intent.
     */
    public static class HospitalBean implements Serializable {
        /**
         * Sent in an Intent as Serializable, so added fields must be serializable too.
         */
        private String id;
        private String hospitalname;

        public String getId() {
            return id;
        }

        public String getHospitalname() {
            return hospitalname;
        }
    }
}
