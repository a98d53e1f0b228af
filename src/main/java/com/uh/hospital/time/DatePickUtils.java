package com.uh.hospital.time;

import android.content.Context;

import com.uh.hospital.R;
import com.uh.hospital.view.NumericWheelAdapter;
import com.uh.hospital.view.OnWheelScrollListener;
import com.uh.hospital.view.WheelView;

import java.util.GregorianCalendar;

/**
 * Fills the five wheels of a date and time picker: years from 1950, months, the days of the chosen
 * month, hours and minutes. Each wheel's item index is the value less its first value (1950, 1, 1,
 * 0, 0), which is how callers read the picked date back.
 */
public class DatePickUtils {

    /**
     * The year wheel holds 2100 - 1950 + 1 = 151 items; the opening year must lie in this range
     * for its index to be valid.
     */
    private static final int FIRST_YEAR = 1950, LAST_YEAR = 2100;

    private final Context context;
    /**
     * Zero until setCurrentDate runs. It must run before DatePick, or month and day 0 give index
     * -1.
     */
    private int year, month, day, hour, minute;

    public DatePickUtils(Context context) {
        this.context = context;
    }

    /** The date and time the wheels open at, month and day counted from 1. */
    public void setCurrentDate(int year, int month, int day, int hour, int minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    public void setCurrentDate(int year, int month, int day) {
        setCurrentDate(year, month, day, 0, 0);
    }

    /**
     * Only the date wheels, for the screens that pick a day.
     */
    public void DatePick(WheelView yearView, WheelView monthView, WheelView dayView, OnWheelScrollListener listener) {
        wheel(yearView, numbers(FIRST_YEAR, LAST_YEAR, "%d", R.string.views_wheel_year), year - FIRST_YEAR, listener);
        wheel(monthView, numbers(1, 12, "%02d", R.string.views_wheel_month), month - 1, listener);
        wheel(dayView, days(year, month), day - 1, listener);
    }

    public void DatePick(WheelView yearView, WheelView monthView, WheelView dayView, WheelView hourView,
                         WheelView minuteView, OnWheelScrollListener listener) {
        wheel(yearView, numbers(FIRST_YEAR, LAST_YEAR, "%d", R.string.views_wheel_year), year - FIRST_YEAR, listener);
        wheel(monthView, numbers(1, 12, "%02d", R.string.views_wheel_month), month - 1, listener);
        wheel(dayView, days(year, month), day - 1, listener);
        // The hour and minute wheels start at 0, so their index equals the value.
        wheel(hourView, numbers(0, 23, "%02d", R.string.views_wheel_hour), hour, listener);
        wheel(minuteView, numbers(0, 59, "%02d", R.string.views_wheel_minute), minute, listener);
    }

    /** Gives the day wheel the days of the month (1 to 12) of the year. */
    public void initDay(WheelView dayView, int year, int month) {
        // Only the adapter changes, not the current item; for example, day index 30 is past the 28
        // items of a non-leap February.
        dayView.setViewAdapter(days(year, month));
    }

    private NumericWheelAdapter days(int year, int month) {
        // GregorianCalendar months count from 0, hence month - 1. Month 2 of 2000 gives 29 days;
        // month 2 of 1999 gives 28.
        int days = new GregorianCalendar(year, month - 1, 1).getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
        return numbers(1, days, "%02d", R.string.views_wheel_day);
    }

    private NumericWheelAdapter numbers(int min, int max, String format, int label) {
        NumericWheelAdapter adapter = new NumericWheelAdapter(context, min, max, format);
        adapter.setLabel(context.getString(label));
        return adapter;
    }

    private void wheel(WheelView wheel, NumericWheelAdapter adapter, int current, OnWheelScrollListener listener) {
        wheel.setViewAdapter(adapter);
        // Cyclic wheels wrap, so scrolling past the last item returns to the first.
        wheel.setCyclic(true);
        wheel.setVisibleItems(5);
        wheel.addScrollingListener(listener);
        wheel.setCurrentItem(current);
    }
}
