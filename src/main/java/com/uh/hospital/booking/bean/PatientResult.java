/*
 * Holds a treattype and value pair as two mutable Strings; the record serializes because both
 * fields are Strings, and no field is checked or derived.
 */
package com.uh.hospital.booking.bean;

import java.io.Serializable;

/**
 *  客户资源的相关信息参数
 */
public class PatientResult implements Serializable{
    private String treattype;
    private String value;

    public String getTreattype() {
        return treattype;
    }

    public void setTreattype(String treattype) {
        this.treattype = treattype;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
