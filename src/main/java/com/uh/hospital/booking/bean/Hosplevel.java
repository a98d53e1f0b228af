/*
 * Holds a gradeid with its value as two independent Strings, set and read through plain accessors;
 * neither is checked or derived.
 */
package com.uh.hospital.booking.bean;

public class Hosplevel {
    private String gradeid;
    private String value;

    public String getGradeid() {
        return gradeid;
    }

    public void setGradeid(String gradeid) {
        this.gradeid = gradeid;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
