/*
 * Uses the parent's paint but replaces its drawing: a ring in the line colour, a blue arc running
 * clockwise from the top over progress / max of the circle, and the whole-number percentage
 * centred inside. When the layout leaves the size open it measures 60 dp square.
 */
package com.uh.hospital.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.uh.hospital.R;

/**
 * Round progress bar: a ring filled clockwise from the top as far as the progress, with the
 * progress as a percentage of the maximum written in its middle.
 */
public class RoundProgressBarWidthNumber extends HorizontalProgressBarWithNumber {

    private final float stroke;

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp in pixels; onDraw pulls the radius in by this amount so the stroke stays inside the
        // view.
        stroke = 4 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (60 * getResources().getDisplayMetrics().density);
        // resolveSize keeps 60 dp unless the spec is exact or its limit is smaller.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(getResources().getColor(R.color.views_line));
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(getResources().getColor(R.color.views_sheet_blue));
        // -90 degrees is the top of the ring; e.g. progress 25 of 100 sweeps 360 * 25 / 100 = 90
        // degrees.
        canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, -90,
                360f * getProgress() / getMax(), false, paint);
        // Integer division truncates, so progress 1 of 3 shows "33%"; a max of 0 makes this
        // division throw.
        String text = getProgress() * 100 / getMax() + "%";
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.views_text_dark));
        // Half the text width to the left centres it horizontally, and the ascent and descent
        // terms centre it vertically.
        canvas.drawText(text, cx - paint.measureText(text) / 2, cy - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
