/*
 * Chart marker that sits centered above the highlighted point and shows text for it. For a candle
 * entry it shows the entry's high value. For any other entry it shows the x-axis label on one line
 * and, on the next, the value of every data set at that x index, joined by "/".
 */
package com.b569648152.nwz.chart;

import android.content.Context;
import android.widget.TextView;

import com.b569648152.nwz.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class MyMarkerView extends MarkerView {

    private TextView contentTextView;

    private LineChart chart;

    public MyMarkerView(Context context, int layoutResource, LineChart chart) {
        super(context, layoutResource);

        // this markerview only displays a textview
        this.contentTextView = (TextView) findViewById(R.id.tvMarkerContent);

        this.chart = chart;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            // For candle entries only the high value is shown; open, low and close are ignored.
            this.contentTextView.setText("" + ce.getHigh());
        } else {

            int datasetIndex = highlight.getDataSetIndex();

            int xIndex = highlight.getXIndex();

            LineData data = this.chart.getData();

            List<String> values = this.chart.getXAxis().getValues();

            // The highlight's x index is used both to pick the x-axis label and to read each data
            // set's value, so the axis values must be at least as long as that index.
            String x = values.get(xIndex);

            StringBuilder content = new StringBuilder();

            // Example: with two data sets holding 72 and 80 at the label "10:00", the text becomes
            // "10:00\r\n72/80".
            for (int i = 0; i < data.getDataSetCount(); i++) {
                LineDataSet set = data.getDataSetByIndex(i);

                float y = set.getYValForXIndex(xIndex);

                // Each data set formats with its own formatter, so one set can show whole numbers
                // while another shows one decimal.
                String text = set.getValueFormatter().getFormattedValue(y, e,
                        datasetIndex, null);

                if (content.length() > 0)
                    content.append("/");
                content.append(text);
            }

            this.contentTextView.setText(x + "\r\n" + content.toString());
        }

    }

    @Override
    public int getXOffset(float xpos) {
        // this will center the marker-view horizontally
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        // this will cause the marker-view to be above the selected value
        return -getHeight();
    }
}
