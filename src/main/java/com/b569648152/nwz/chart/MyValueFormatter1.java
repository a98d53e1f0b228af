/*
 * Chart value formatter that prints a float with exactly one decimal place and no grouping
 * separators.
 */
package com.b569648152.nwz.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * 自定义小数位，保留1位小数点
 */
public class MyValueFormatter1 implements ValueFormatter {

    private DecimalFormat format;

    public MyValueFormatter1()
    {
        format = new DecimalFormat("###########0.0");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                    ViewPortHandler viewPortHandler) {

        // The trailing zero is always kept and rounding is half-even, so 72 prints "72.0" and
        // 36.25 prints "36.2".
        return format.format(value);
    }
}
