/*
 * Stand-in for MPAndroidChart 2.x (not served by a registry): the chosen point of a chart.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {
    private int xIndex;
    private int dataSetIndex;

    public Highlight(int xIndex, int dataSetIndex) {
        this.xIndex = xIndex;
        this.dataSetIndex = dataSetIndex;
    }

    public int getXIndex() {
        return xIndex;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
