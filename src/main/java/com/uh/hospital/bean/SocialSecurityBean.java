/*
 * Holds one mtype and its value as text with paired accessors; Serializable, so an instance can be
 * passed whole between screens.
 */
package com.uh.hospital.bean;

import java.io.Serializable;

/**
 * One social security (medicare) type of a hospital.
 */
public class SocialSecurityBean implements Serializable {
    /**
     * Fixed to 1, so a serialized copy reads back only while the class's fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String mtype;
    private String value;

    public String getMtype() {
        return mtype;
    }

    public void setMtype(String mtype) {
        this.mtype = mtype;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
