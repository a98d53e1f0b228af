/*
 * Stand-in for MPAndroidChart 2.x (not served by a registry): an entry of a candle chart; its value
 * is the middle of its shadow.
 */
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private float shadowHigh;

    public CandleEntry(int xIndex, float shadowH, float shadowL, float open, float close) {
        super((shadowH + shadowL) / 2f, xIndex);
        // Open, close and low are dropped.
        this.shadowHigh = shadowH;
    }

    public float getHigh() {
        return shadowHigh;
    }
}
