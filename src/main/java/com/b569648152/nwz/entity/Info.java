/*
 * Holds one member group of a doctor: its name, type name and member count, each set and read
 * through plain accessors.
 */
package com.b569648152.nwz.entity;

/**
 * A doctor's member group and its size.
 */
public class Info {

    private int id;
    private String name;
    /**
     * The doctor's id as an int; the class keeps no link to a doctor object.
     */
    private int doctorId;
    private String typename;
    /**
     * A stored count, not worked out from any member list; it changes only through setMemcount.
     */
    private int memcount;
    private int sync;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public int getMemcount() {
        return memcount;
    }

    public void setMemcount(int memcount) {
        this.memcount = memcount;
    }

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }
}
