/*
 * Holds one SpO2 measurement: member and device ids, the spo2 number and other readings, each with
 * a text description where one exists, a mode code with its description, a time string,
 * bookkeeping ints and a list of SpO2Wave points. Setters keep what they are given with no checks;
 * each description is stored apart from its number, so setting one does not update the other.
 */
package com.b569648152.nwz.entity;

import java.util.List;

/**
 * An SpO2 measurement with its pulse wave.
 */
public class SpO2 {

    private int id;
    private int userId;
    private int deviceId;
    private int spo2;
    private String spo2Desc;
    private int pr;
    private String prDesc;
    private int pi;
    /**
     * mode is an int code; modeDesc is its text and has to be set separately.
     */
    private int mode;
    private String modeDesc;
    private String time;
    private int sync;
    private int recordId;
    /**
     * waves stays null until setWaves is called and is held by reference, so later changes to the
     * passed list show through getWaves.
     */
    private List<SpO2Wave> waves;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public int getSpo2() {
        return spo2;
    }

    public void setSpo2(int spo2) {
        this.spo2 = spo2;
    }

    public String getSpo2Desc() {
        return spo2Desc;
    }

    public void setSpo2Desc(String spo2Desc) {
        this.spo2Desc = spo2Desc;
    }

    public int getPr() {
        return pr;
    }

    public void setPr(int pr) {
        this.pr = pr;
    }

    public String getPrDesc() {
        return prDesc;
    }

    public void setPrDesc(String prDesc) {
        this.prDesc = prDesc;
    }

    public int getPi() {
        return pi;
    }

    public void setPi(int pi) {
        this.pi = pi;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getModeDesc() {
        return modeDesc;
    }

    public void setModeDesc(String modeDesc) {
        this.modeDesc = modeDesc;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public List<SpO2Wave> getWaves() {
        return waves;
    }

    public void setWaves(List<SpO2Wave> waves) {
        this.waves = waves;
    }
}
