package com.uh.hospital.yilianti.bean;

import java.io.Serializable;

/**
 * A department to refer a patient to; handed back to the referral form in an Intent.
 */
public class KeShiBean implements Serializable {
    /**
     * There are no setters, so these values come only from deserialization.
     */
    private String id;
    private String deptname;

    public String getId() {
        return id;
    }

    public String getDeptname() {
        return deptname;
    }
}
