/*
 * Stand-in for MPAndroidChart 2.x (not served by a registry): a line chart's data, its x values
 * and its data sets.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData {
    private List<String> xVals;
    private List<LineDataSet> dataSets;

    public LineData(List<String> xVals, List<LineDataSet> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public LineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }
}
