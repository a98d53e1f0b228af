/*
 * Holds one wave point: its frame number, its value, a flag and an ecgId, all plain ints set
 * through accessors.
 */
package com.b569648152.nwz.entity;

/**
 * One ECG wave point of a frame.
 */
public class EcgWave {

    private int id;
    private int ecgId;
    /**
     * All fields are ints and stay 0 until set.
     */
    private int frameNum;
    private int data;
    private int flag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getEcgId() {
        return ecgId;
    }

    public void setEcgId(int ecgId) {
        this.ecgId = ecgId;
    }

    public int getFrameNum() {
        return frameNum;
    }

    public void setFrameNum(int frameNum) {
        this.frameNum = frameNum;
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
