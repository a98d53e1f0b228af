/*
 * Draws a month as seven equal rows of seven cells: the top row holds short weekday names and the
 * six rows below hold 42 days from the Sunday on or before the 1st. month always holds the 1st of
 * the shown month, and cell() derives every grid day from it, so drawing and touch hit-testing
 * agree. ACTION_DOWN records the day under the finger, ACTION_UP sets the selected range, and then
 * the view redraws and the listener hears of it.
 */
package com.uh.hospital.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.uh.hospital.R;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * One month as a grid of days under a row of weekday names, six weeks from the Sunday on or
 * before the 1st. Touching a day picks it (downDate); with select-more on, dragging from one day
 * to another picks the days between them too.
 */
public class CalendarView extends View {

    public interface OnItemClickListener {
        void OnItemClick(Date selectedStartDate, Date selectedEndDate, Date downDate);
    }

    private final Calendar month = Calendar.getInstance();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * getShortWeekdays is indexed from Calendar.SUNDAY, which is 1, so onDraw reads indexes 1 to
     * 7.
     */
    private final String[] weekdays = new DateFormatSymbols().getShortWeekdays();
    private boolean selectMore;
    private Date downDate, selectedStartDate, selectedEndDate;
    private OnItemClickListener listener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        setCalendarData(new Date());
    }

    public void setSelectMore(boolean selectMore) {
        this.selectMore = selectMore;
    }

    public boolean isSelectMore() {
        return selectMore;
    }

    /** Shows the month of the date. */
    public void setCalendarData(Date date) {
        month.setTime(date);
        // Pinning the day to the 1st gives cell() its starting point and keeps month stepping on
        // the 1st of each month.
        month.set(Calendar.DAY_OF_MONTH, 1);
        invalidate();
    }

    /** The month shown, as "yyyy-MM". */
    public String getYearAndmonth() {
        return new SimpleDateFormat("yyyy-MM", Locale.US).format(month.getTime());
    }

    /** Shows the month before and returns it as getYearAndmonth does. */
    public String clickLeftMonth() {
        month.add(Calendar.MONTH, -1);
        invalidate();
        return getYearAndmonth();
    }

    /** Shows the month after and returns it as getYearAndmonth does. */
    public String clickRightMonth() {
        month.add(Calendar.MONTH, 1);
        invalidate();
        return getYearAndmonth();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** The day of grid cell 0 to 41, or null above the grid (the weekday row). */
    private Date dayAt(float x, float y) {
        // The height is split into seven rows, and row 0 is the weekday names, so one is
        // subtracted; e.g. y = 150 on a 700 px tall view gives 150 * 7 / 700 = 1, minus 1 = grid
        // row 0.
        int row = (int) (y * 7 / getHeight()) - 1;
        // Columns are clamped to 0 to 6 and rows are capped at 5 below, so a finger dragged past
        // the edge still maps to an edge day.
        int column = Math.min(6, Math.max(0, (int) (x * 7 / getWidth())));
        return row < 0 ? null : cell(Math.min(row, 5) * 7 + column).getTime();
    }

    private Calendar cell(int index) {
        Calendar day = (Calendar) month.clone();
        // DAY_OF_WEEK of the 1st counts from Sunday = 1, so adding 1 minus it steps back to the
        // grid's Sunday; e.g. a 1st on a Wednesday (4) moves back 3 days for index 0, and index i
        // then adds i days.
        day.add(Calendar.DAY_OF_MONTH, 1 - day.get(Calendar.DAY_OF_WEEK) + index);
        return day;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Seven columns and seven rows, the first row holding weekday names.
        float cellWidth = getWidth() / 7f, cellHeight = getHeight() / 7f;
        // Baseline offset that centres the text vertically within one cell; ascent is negative, so
        // subtracting it adds the text height.
        float baseline = (cellHeight - paint.ascent() - paint.descent()) / 2;
        paint.setColor(getResources().getColor(R.color.views_text_gray));
        for (int column = 0; column < 7; column++) {
            canvas.drawText(weekdays[Calendar.SUNDAY + column], (column + 0.5f) * cellWidth, baseline, paint);
        }
        for (int i = 0; i < 42; i++) {
            Calendar day = cell(i);
            Date date = day.getTime();
            // A day is picked when it lies between start and end inclusive; start and end are
            // always set together in onTouchEvent, so end is never null when start is set.
            boolean picked = selectedStartDate != null && !date.before(selectedStartDate) && !date.after(selectedEndDate);
            // Days of the neighbouring months in the first and last rows are drawn in the line
            // colour unless picked.
            boolean inMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
            paint.setColor(getResources().getColor(picked ? R.color.views_sheet_blue
                    : inMonth ? R.color.views_text_dark : R.color.views_line));
            canvas.drawText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), (i % 7 + 0.5f) * cellWidth,
                    (i / 7 + 1) * cellHeight + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on ACTION_DOWN keeps the rest of the gesture coming to this view; a touch
        // on the weekday row sets downDate to null, so the matching up does nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downDate = dayAt(event.getX(), event.getY());
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && downDate != null) {
            Date upDate = dayAt(event.getX(), event.getY());
            // The two ends are ordered so start is never after end; with select-more off, or when
            // the finger lifts on the weekday row, only the day first touched is picked.
            if (selectMore && upDate != null) {
                selectedStartDate = upDate.before(downDate) ? upDate : downDate;
                selectedEndDate = upDate.before(downDate) ? downDate : upDate;
            } else {
                selectedStartDate = selectedEndDate = downDate;
            }
            invalidate();
            if (listener != null) {
                // For a single pick all three arguments are the same date.
                listener.OnItemClick(selectedStartDate, selectedEndDate, downDate);
            }
        }
        return super.onTouchEvent(event);
    }
}
