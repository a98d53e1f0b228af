/*
 * Carries hosptype, treattype and value as three unvalidated, mutable Strings.
 */
package com.uh.hospital.booking.bean;

/**
 *  医院类型返回bean
 */
public class Hosptype {
   private String hosptype;

    public String getTreattype() {
        return treattype;
    }

    public void setTreattype(String treattype) {
        this.treattype = treattype;
    }

    /**
     * treattype and value match PatientResult's pair by name only; the two classes share no
     * supertype, so one cannot stand in for the other.
     */
    private String treattype;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    private  String value;
    public String getHosptype() {
        return hosptype;
    }

    public void setHosptype(String hosptype) {
        this.hosptype = hosptype;
    }
}
