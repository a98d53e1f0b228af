/*
 * Stand-in for MPAndroidChart 2.x (not served by a registry): a chart's x axis and its labels,
 * which are the x values of the chart's data.
 */
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class XAxis {
    private List<String> values = new ArrayList<String>();

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }
}
