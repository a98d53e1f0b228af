/*
 * Chart value formatter that prints a float with no decimals and no grouping separators, for
 * example 1234.6 as "1235".
 */
package com.b569648152.nwz.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * 自定义小数位，保留0位小数点
 */
public class MyValueFormatter0 implements ValueFormatter {

    private DecimalFormat format;

    public MyValueFormatter0()
    {
        format = new DecimalFormat("###########0");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                    ViewPortHandler viewPortHandler) {

        // DecimalFormat rounds half-even by default, so 72.5 prints "72" and 73.5 prints "74".
        return format.format(value);
    }
}
