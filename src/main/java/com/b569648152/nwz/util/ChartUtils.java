/*
 * Builds MPAndroidChart line charts of one user's stored readings, choosing the kind from the R.id
 * of a record button. initChart sets only the chart's look and its no-data text. setData calls
 * findRecords, which runs the JkzmDBHelper query for that kind. It then turns each record into one
 * x label and one or two Entry values, wraps them in one or two coloured LineDataSets, and
 * replaces the chart's data. chartName supplies the text for the no-data message, the first line's
 * label and the description.
 */
package com.b569648152.nwz.util;

import android.content.Context;
import android.graphics.Color;

import com.b569648152.nwz.R;
import com.b569648152.nwz.chart.MyMarkerView;
import com.b569648152.nwz.chart.MyValueFormatter0;
import com.b569648152.nwz.chart.MyValueFormatter1;
import com.b569648152.nwz.entity.BandActivity;
import com.b569648152.nwz.entity.Glu;
import com.b569648152.nwz.entity.Nib;
import com.b569648152.nwz.entity.Scale;
import com.b569648152.nwz.entity.SpO2;
import com.b569648152.nwz.entity.Temp;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Trend charts of a user's readings; a chart's kind is the id of its record button.
 */
public final class ChartUtils {

    /**
     * Index i colours the i-th data set. setData builds at most two sets, so two colours cover
     * every case.
     */
    private static final int[] COLORS = {Color.RED, Color.BLUE};

    /** The name of the readings of a record button. */
    public static String chartName(int chartId) {
        // An id that matches no button gives "", so the no-data text and the description then hold
        // only the words around the name.
        if (chartId == R.id.btnRecordNib) return "血压";
        if (chartId == R.id.btnRecordHr) return "脉率";
        if (chartId == R.id.btnRecordGlu) return "血糖";
        if (chartId == R.id.btnRecordTemp) return "体温";
        if (chartId == R.id.btnRecordSpo2) return "血氧";
        if (chartId == R.id.btnRecordSleep) return "睡眠";
        if (chartId == R.id.btnRecordWake) return "运动";
        if (chartId == R.id.btnRecordWeight) return "体重";
        return "";
    }

    /** Sets up an empty chart of this kind on the background colour. */
    public static void initChart(Context context, LineChart chart, int chartId, int backgroundColor) {
        chart.setBackgroundColor(backgroundColor);
        chart.setDescription("");
        chart.setNoDataText("暂无" + chartName(chartId) + "数据");
        chart.setMarkerView(new MyMarkerView(context, R.layout.chart_marker_view, chart));
    }

    /**
     * The user's readings of this kind between the dates, oldest first; the latest ones when a
     * date is empty. Sleep and steps come as one BandActivity a day.
     */
    public static List<?> findRecords(Context context, int chartId, int userId, String startDate, String endDate) {
        List<?> list = null;
        // Blood pressure and pulse use the same Nib query. setData later tells them apart by
        // chartId.
        if (chartId == R.id.btnRecordNib || chartId == R.id.btnRecordHr) {
            list = JkzmDBHelper.findNibsByUserId(context, userId, startDate, endDate, false);
        } else if (chartId == R.id.btnRecordGlu) {
            list = JkzmDBHelper.findGlusByUserId(context, userId, startDate, endDate);
        } else if (chartId == R.id.btnRecordTemp) {
            list = JkzmDBHelper.findTempsByUserId(context, userId, startDate, endDate);
        } else if (chartId == R.id.btnRecordSpo2) {
            list = JkzmDBHelper.findSpO2sByUserId(context, userId, startDate, endDate);
        } else if (chartId == R.id.btnRecordSleep) {
            // Sleep and steps come grouped into one record a day instead of raw records.
            list = JkzmDBHelper.groupBandActivitySleepsByUserId(context, userId, startDate, endDate);
        } else if (chartId == R.id.btnRecordWake) {
            list = JkzmDBHelper.groupBandActivityStepsByUserId(context, userId, startDate, endDate);
        } else if (chartId == R.id.btnRecordWeight) {
            list = JkzmDBHelper.findScalesByUserId(context, userId, startDate, endDate, false);
        }
        // An unknown id or a null result gives an empty list. setData's loop then runs zero times
        // and the chart gets one empty set.
        return list == null ? new ArrayList<Object>() : list;
    }

    /**
     * Puts the user's readings of this kind into the chart: one line a value (blood pressure has
     * two, sleep its total and deep hours), over the readings' times.
     */
    public static void setData(Context context, LineChart chart, int chartId, int userId, String startDate,
                               String endDate, String searchType, boolean drawValues) {
        List<String> xVals = new ArrayList<String>();
        List<Entry> values = new ArrayList<Entry>();
        List<Entry> values2 = new ArrayList<Entry>();
        // label2 stays null unless a record needs a second line, and it alone decides whether
        // values2 becomes a set. With no records, blood pressure and sleep therefore show only one
        // empty set.
        String label = chartName(chartId), label2 = null;
        ValueFormatter formatter = new MyValueFormatter1();
        for (Object o : findRecords(context, chartId, userId, startDate, endDate)) {
            // x is the index this record's label will take in xVals, so its entries line up with
            // its time label. A record that matches no branch adds neither a label nor an entry.
            int x = xVals.size();
            // The chartId test is needed because both buttons return Nib records. Under
            // btnRecordNib, a Nib with sys 120 and dia 80 gives 120 and 80 at the same x. Under
            // btnRecordHr, the same Nib gives only its pulse.
            if (o instanceof Nib && chartId == R.id.btnRecordNib) {
                Nib t = (Nib) o;
                xVals.add(shortTime(t.getEndTime()));
                values.add(new Entry(t.getSys(), x));
                values2.add(new Entry(t.getDia(), x));
                label = "收缩压";
                label2 = "舒张压";
                // formatter is set again on every record. All records of one kind take the same
                // branch, so the value left after the loop is the one for that kind; with no
                // records it stays MyValueFormatter1.
                formatter = new MyValueFormatter0();
            } else if (o instanceof Nib) {
                xVals.add(shortTime(((Nib) o).getEndTime()));
                values.add(new Entry(((Nib) o).getPulse(), x));
                formatter = new MyValueFormatter0();
            } else if (o instanceof Glu) {
                xVals.add(shortTime(((Glu) o).getTime()));
                // The stored integer is divided by 10, so 56 is drawn as 5.6. Temperature and
                // weight are treated the same way below.
                values.add(new Entry(((Glu) o).getGlu() / 10f, x));
            } else if (o instanceof Temp) {
                xVals.add(shortTime(((Temp) o).getTime()));
                values.add(new Entry(((Temp) o).getTemp() / 10f, x));
            } else if (o instanceof SpO2) {
                xVals.add(shortTime(((SpO2) o).getTime()));
                values.add(new Entry(((SpO2) o).getSpo2(), x));
                formatter = new MyValueFormatter0();
            } else if (o instanceof BandActivity && chartId == R.id.btnRecordSleep) {
                BandActivity t = (BandActivity) o;
                // The day group's end time is used as the label unchanged, without shortTime.
                xVals.add(t.getEndTime());
                // Both values are divided by 60 into hours, so 450 gives 7.5. In the sleep
                // grouping, getSteps carries the deep-sleep amount.
                values.add(new Entry(t.getDuration() / 60f, x));
                values2.add(new Entry(t.getSteps() / 60f, x));
                label2 = "深睡";
            } else if (o instanceof BandActivity) {
                xVals.add(((BandActivity) o).getEndTime());
                values.add(new Entry(((BandActivity) o).getSteps(), x));
                formatter = new MyValueFormatter0();
            } else if (o instanceof Scale) {
                xVals.add(shortTime(((Scale) o).getTime()));
                // Weight is in tenths of a kg, as in Utils.calcUserBmi, so 630 is drawn as 63.
                values.add(new Entry(((Scale) o).getWeight() / 10f, x));
            }
        }
        List<LineDataSet> sets = new ArrayList<LineDataSet>();
        sets.add(new LineDataSet(values, label));
        if (label2 != null) {
            sets.add(new LineDataSet(values2, label2));
        }
        // Colour, formatter and value drawing go on each set. i is 0 or 1, which stays within
        // COLORS.
        for (int i = 0; i < sets.size(); i++) {
            sets.get(i).setColor(COLORS[i]);
            sets.get(i).setValueFormatter(formatter);
            sets.get(i).setDrawValues(drawValues);
        }
        // searchType is put before the kind's name, giving the description shown on the chart.
        chart.setDescription(searchType + chartName(chartId));
        // This uses the chart library's API form that takes the x labels together with the sets,
        // and it replaces any data the chart held before.
        chart.setData(new LineData(xVals, sets));
    }

    /** MM-dd HH:mm of a date-time text. */
    private static String shortTime(String time) {
        // Takes characters 5 to 15 of yyyy-MM-dd HH:mm:ss text, which are the month, day, hour and
        // minute. Null text, or text shorter than 16 characters, is returned unchanged.
        return time != null && time.length() >= 16 ? time.substring(5, 16) : time;
    }
}
