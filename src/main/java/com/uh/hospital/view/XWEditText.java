package com.uh.hospital.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Box for a long text: while its text is longer than it shows, dragging it scrolls the text
 * instead of the scrolling screen around it.
 */
public class XWEditText extends EditText {

    public XWEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only text that can scroll one way or the other claims the drag.
        if (canScrollVertically(1) || canScrollVertically(-1)) {
            // The parent is blocked during the gesture and released on ACTION_UP.
            getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
        }
        return super.onTouchEvent(event);
    }
}
