/*
 * Shows one kind of a user's readings as a line chart and as a list. init reads userId and chartId
 * from the intent, lets ChartUtils set up and fill the chart, then lists the records ChartUtils
 * finds under a header row. The back arrow finishes the screen.
 */
package com.b569648152.nwz.chart;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ListView;

import com.b569648152.nwz.BaseActivity;
import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.BandActivity;
import com.b569648152.nwz.entity.Glu;
import com.b569648152.nwz.entity.Nib;
import com.b569648152.nwz.entity.Scale;
import com.b569648152.nwz.entity.SpO2;
import com.b569648152.nwz.entity.Temp;
import com.b569648152.nwz.util.ChartUtils;
import com.github.mikephil.charting.charts.LineChart;

import java.util.List;

/**
 * The trend of one kind of reading (chartId, a record button's id) of a user: its chart and its
 * table, the latest readings.
 */
public class ChartActivity extends BaseActivity {

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_chart);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        try {
            // Both ids come from the intent's extras. With no extras this throws, the catch below
            // logs it, and the chart and list stay unfilled.
            Bundle b = getIntent().getExtras();
            int userId = b.getInt("userId");
            int chartId = b.getInt("chartId");
            setMyActTitle(ChartUtils.chartName(chartId) + "趋势");

            LineChart chart = (LineChart) findViewById(R.id.chartData);
            ChartUtils.initChart(this, chart, chartId, Color.WHITE);
            ChartUtils.setData(this, chart, chartId, userId, "", "", "近期", true);

            // The table's first row is its header, drawn from a blank record of the same kind.
            DataAdapter<Object> adapter = new DataAdapter<Object>(this, R.layout.data_item_val, chartId);
            List<?> records = ChartUtils.findRecords(this, chartId, userId, "", "");
            adapter.add(blankRecord(chartId));
            adapter.addAll(records);
            ((ListView) findViewById(R.id.lvData)).setAdapter(adapter);
        } catch (Exception e) {
            Log.e("ChartActivity", e.getMessage(), e);
        }
    }

    /**
     * Picks the entity type whose blank instance heads the table. The heart rate button shares Nib
     * with the Nib button, and any id not matched falls back to BandActivity.
     */
    private Object blankRecord(int chartId) {
        if (chartId == R.id.btnRecordNib || chartId == R.id.btnRecordHr) return new Nib();
        if (chartId == R.id.btnRecordGlu) return new Glu();
        if (chartId == R.id.btnRecordTemp) return new Temp();
        if (chartId == R.id.btnRecordSpo2) return new SpO2();
        if (chartId == R.id.btnRecordWeight) return new Scale();
        return new BandActivity();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is the back arrow that setMyActTitle turns on, so it closes this screen instead of
        // passing the item on.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
