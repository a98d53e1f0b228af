// Stand-in for AndroidPicker 1.x (cn.qqtheme.framework.picker): a year-month-day (or year-month)
// wheel dialog; confirm reports the picked date as strings, month and day as two digits.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker extends WheelPicker {

    public enum Mode {
        YEAR_MONTH_DAY, YEAR_MONTH
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnYearMonthPickListener {
        void onDatePicked(String year, String month);
    }

    private final Mode mode;
    private int startYear = 1970;
    private int endYear = 2050;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private OnYearMonthDayPickListener dayListener;
    private OnYearMonthPickListener monthListener;
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;

    public DatePicker(Activity activity) {
        this(activity, Mode.YEAR_MONTH_DAY);
    }

    public DatePicker(Activity activity, Mode mode) {
        super(activity);
        this.mode = mode;
        Calendar today = Calendar.getInstance();
        selectedYear = today.get(Calendar.YEAR);
        selectedMonth = today.get(Calendar.MONTH) + 1;
        selectedDay = today.get(Calendar.DAY_OF_MONTH);
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setSelectedItem(int year, int month) {
        setSelectedItem(year, month, 1);
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        dayListener = listener;
    }

    public void setOnDatePickListener(OnYearMonthPickListener listener) {
        monthListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        yearWheel = makeWheel();
        yearWheel.setMinValue(startYear);
        yearWheel.setMaxValue(Math.max(startYear, endYear));
        yearWheel.setValue(Math.max(startYear, Math.min(selectedYear, endYear)));
        monthWheel = makeWheel();
        monthWheel.setMinValue(1);
        monthWheel.setMaxValue(12);
        monthWheel.setValue(Math.max(1, Math.min(selectedMonth, 12)));
        row.addView(yearWheel);
        row.addView(monthWheel);
        if (mode == Mode.YEAR_MONTH_DAY) {
            dayWheel = makeWheel();
            dayWheel.setMinValue(1);
            updateDays(selectedDay);
            row.addView(dayWheel);
            NumberPicker.OnValueChangeListener relength = (picker, oldVal, newVal) -> updateDays(dayWheel.getValue());
            yearWheel.setOnValueChangedListener(relength);
            monthWheel.setOnValueChangedListener(relength);
        }
        return row;
    }

    private void updateDays(int day) {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayWheel.setMaxValue(days);
        dayWheel.setValue(Math.max(1, Math.min(day, days)));
    }

    @Override
    protected void onSubmit() {
        String year = String.valueOf(yearWheel.getValue());
        String month = String.format(Locale.US, "%02d", monthWheel.getValue());
        if (dayWheel != null && dayListener != null) {
            dayListener.onDatePicked(year, month, String.format(Locale.US, "%02d", dayWheel.getValue()));
        } else if (dayWheel == null && monthListener != null) {
            monthListener.onDatePicked(year, month);
        }
    }
}
