package com.uh.hospital.yilianti.bean;

import com.uh.hospital.rest.model.BaseBody;

import java.io.Serializable;
import java.util.List;

/**
 * The insurance types of a referral visit.
 */
public class MtcMedicalTypeBean extends BaseBody {
    /**
     * There is no setter; result is filled only when the body is parsed. getResult returns the
     * stored list itself.
     */
    private List<MedicalTypeBean> result;

    public List<MedicalTypeBean> getResult() {
        return result;
    }

    /**
     * One insurance type (its code and name); handed back to the referral form in an Intent.
     */
    public static class MedicalTypeBean implements Serializable {
        /**
         * InsertTransferingBean holds the matching pair as medicaltypeCode and medicaltypeName.
         */
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
