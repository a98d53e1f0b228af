/*
 * Caps the height offered to the scroll view while maxHeight is positive; zero, the default,
 * leaves measuring as ScrollView does it.
 */
package com.uh.hospital.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that grows with its content up to the height given by setMaxHeight, then scrolls.
 */
public class ScrollViewWithMaxHeight extends ScrollView {

    private int maxHeight;

    public ScrollViewWithMaxHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // Measures again so a new cap takes effect at once.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            // An unbounded parent gets the cap itself, otherwise the smaller wins: cap 300 under a
            // 500 limit gives AT_MOST 300, and under an exact 200 gives AT_MOST 200.
            int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? maxHeight : Math.min(maxHeight, MeasureSpec.getSize(heightMeasureSpec));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
