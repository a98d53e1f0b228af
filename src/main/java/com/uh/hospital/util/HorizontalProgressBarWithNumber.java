/*
 * Lets the standard horizontal bar draw first, then writes the raw progress number on top of it,
 * right-aligned against the right padding and centred vertically.
 */
package com.uh.hospital.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.uh.hospital.R;

/**
 * Horizontal progress bar with its progress value written at its right end.
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {

    /**
     * Protected so the round subclass reuses it; that subclass changes its style, stroke and
     * colour, so drawing sets the fill style each time.
     */
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(getResources().getColor(R.color.views_text_dark));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The raw progress, not a percentage: progress 40 of a max of 200 shows "40".
        String text = String.valueOf(getProgress());
        paint.setStyle(Paint.Style.FILL);
        // Subtracting the measured text width from the right edge right-aligns it; subtracting
        // ascent and descent from the height before halving centres it vertically.
        canvas.drawText(text, getWidth() - getPaddingRight() - paint.measureText(text),
                (getHeight() - paint.ascent() - paint.descent()) / 2, paint);
    }
}
