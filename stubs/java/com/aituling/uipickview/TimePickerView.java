// Stand-in for UIpickerview (com.aituling.uipickview): a date-and-time wheel dialog (year, month,
// day, hour, minute); confirm reports the picked time to the OnTimeSelectListener.
package com.aituling.uipickview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.aituling.uipickview.view.WheelTimeType;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    private String title = "";
    private int startYear = 1970;
    private int endYear = 2100;
    private Date time;
    private boolean cyclic;
    private boolean cancelable = true;
    private OnTimeSelectListener listener;

    /**
     * The type is ignored: this stub always shows year, month, day, hour and minute wheels, while
     * the library's picker shows only the wheels that the given type names.
     */
    public TimePickerView(Context context, WheelTimeType type) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    /** The time the wheels open on; null opens on now. */
    public void setTime(Date date) {
        this.time = date;
    }

    /** Whether each wheel wraps around from its last value to its first. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    private NumberPicker wheel(int min, int max, int value) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(Math.max(min, Math.min(value, max)));
        wheel.setWrapSelectorWheel(cyclic);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void show() {
        Calendar start = Calendar.getInstance();
        if (time != null) {
            start.setTime(time);
        }
        final NumberPicker year = wheel(startYear, endYear, start.get(Calendar.YEAR));
        final NumberPicker month = wheel(1, 12, start.get(Calendar.MONTH) + 1);
        final NumberPicker day = wheel(1, 31, start.get(Calendar.DAY_OF_MONTH));
        final NumberPicker hour = wheel(0, 23, start.get(Calendar.HOUR_OF_DAY));
        final NumberPicker minute = wheel(0, 59, start.get(Calendar.MINUTE));
        NumberPicker.OnValueChangeListener relength = (picker, oldVal, newVal) -> {
            Calendar first = Calendar.getInstance();
            first.clear();
            first.set(year.getValue(), month.getValue() - 1, 1);
            day.setMaxValue(first.getActualMaximum(Calendar.DAY_OF_MONTH));
        };
        year.setOnValueChangedListener(relength);
        month.setOnValueChangedListener(relength);
        relength.onValueChange(month, 0, 0);

        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView heading = new TextView(context);
        heading.setText(title);
        heading.setGravity(Gravity.CENTER);
        TextView submit = new TextView(context);
        submit.setText("确定");
        submit.setPadding(pad, pad, pad, pad);
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(), minute.getValue(), 0);
                listener.onTimeSelect(picked.getTime());
            }
        });
        bar.addView(cancel);
        bar.addView(heading, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        LinearLayout wheels = new LinearLayout(context);
        wheels.addView(year);
        wheels.addView(month);
        wheels.addView(day);
        wheels.addView(hour);
        wheels.addView(minute);
        root.addView(bar);
        root.addView(wheels);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }
}
