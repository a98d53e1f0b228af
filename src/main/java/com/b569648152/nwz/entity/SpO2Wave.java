/*
 * Holds one point of an SpO2 wave: its own id, the id of the SpO2 record it belongs to, the sample
 * value and a flag, all plain ints stored without checks.
 */
package com.b569648152.nwz.entity;

/**
 * One pulse wave point of an SpO2 measurement.
 */
public class SpO2Wave {

    private int id;
    private int spo2Id;
    private int data;
    private int flag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSpo2Id() {
        return spo2Id;
    }

    public void setSpo2Id(int spo2Id) {
        this.spo2Id = spo2Id;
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
