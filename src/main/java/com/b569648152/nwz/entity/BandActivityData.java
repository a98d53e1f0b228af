package com.b569648152.nwz.entity;

/**
 * One minute of band data: intensity, steps, category and flag as the band sends them, and the
 * activity type worked out from them.
 */
public class BandActivityData {

    private int intensity;
    private int steps;
    private int category;
    private int flag;
    private String time;
    private int type;

    /**
     * type is not set here, so it stays 0 until setType gives the type worked out from these
     * values.
     */
    public BandActivityData(int intensity, int steps, int category, int flag, String time) {
        this.intensity = intensity;
        this.steps = steps;
        this.category = category;
        this.flag = flag;
        this.time = time;
    }

    public int getIntensity() {
        return intensity;
    }

    public int getSteps() {
        return steps;
    }

    public int getCategory() {
        return category;
    }

    public int getFlag() {
        return flag;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    /**
     * This is the only field that can change after construction.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ts=" + time + ",intensity=" + intensity + ",step=" + steps + ",category=" + category
                + ",flag=" + flag + ",type=" + type;
    }
}
