package com.uh.hospital.booking.bean;

/**
 * One hospital type of the filter: its code and its name.
 */
public class HospitalType {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Nothing is checked; either value may be null.
     */
    public HospitalType(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
