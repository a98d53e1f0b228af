/*
 * Holds one point of a blood-pressure wave: its own id, the id of the Nib it belongs to, the
 * sample value and a flag, all plain ints stored without checks.
 */
package com.b569648152.nwz.entity;

/**
 * One pressure point of a blood pressure measurement.
 */
public class NibWave {

    private int id;
    private int nibId;
    private int data;
    private int flag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNibId() {
        return nibId;
    }

    public void setNibId(int nibId) {
        this.nibId = nibId;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
