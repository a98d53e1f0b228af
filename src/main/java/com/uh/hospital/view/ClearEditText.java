package com.uh.hospital.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Text box with a clear button at its right end, shown while it has focus and text; tapping the
 * button empties the box.
 */
public class ClearEditText extends EditText {

    private Drawable clear;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Platform icon. Context.getDrawable(int) exists from API 21.
        clear = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        showClear(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Slot 2 is the right drawable. The tap area is the whole right padding, which includes
        // the icon.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setText("");
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Text set while the box has no focus leaves the button hidden.
        showClear(hasFocus() && text.length() > 0);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        showClear(focused && length() > 0);
    }

    private void showClear(boolean show) {
        // Also called while the super constructor sets the first text, before clear is loaded.
        if (clear != null) {
            Drawable[] d = getCompoundDrawables();
            // The left, top and bottom drawables are kept; only the right slot changes.
            setCompoundDrawablesWithIntrinsicBounds(d[0], d[1], show ? clear : null, d[3]);
        }
    }
}
