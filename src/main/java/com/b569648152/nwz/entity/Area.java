/*
 * Holds one area's record as plain fields with getters and setters, tying an area id and name to a
 * doctor id.
 */
package com.b569648152.nwz.entity;

/**
 * A community area a doctor serves.
 */
public class Area {

    private int id;
    /**
     * A second int besides id; the class sets neither from the other.
     */
    private int areaId;
    private int doctorId;
    private String areaName;
    /**
     * Defaults to 0 until set, like each int field here.
     */
    private int sync;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }
}
