/*
 * Holds one record tied to a doctor id as plain fields: an id, a name, the doctor's id, a weekday
 * string, an int weeknum and a sync int. Setters store values as given with no range check, so
 * weeknum can hold any int.
 */
package com.b569648152.nwz.entity;

/**
 * A week's count of a doctor.
 */
public class Week {

    private int id;
    private String name;
    private int doctorId;
    private String weekday;
    private int weeknum;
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

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public int getWeeknum() {
        return weeknum;
    }

    public void setWeeknum(int weeknum) {
        this.weeknum = weeknum;
    }

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }
}
