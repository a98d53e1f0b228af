/*
 * GridView that lays out all its rows at full height so it can sit inside a scrolling parent, and
 * that hands touches on empty space to an optional listener. onMeasure replaces the height spec
 * with a very large AT_MOST bound. onTouchEvent uses pointToPosition to detect a touch that hits
 * no item.
 */
package com.uh.hospital.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 无滚动效果的GridView
 * 此工具类是为了防止滚动效果冲突的问题
 */

public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, since its top two
        // bits store the mode; with AT_MOST the grid takes the height of all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    private OnTouchInvalidPositionListener touchInvalidPositionListener;

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listeners) {
        touchInvalidPositionListener = listeners;
    }

    public interface OnTouchInvalidPositionListener {
        /**
         * Receives the masked action, e.g. MotionEvent.ACTION_DOWN, rather than the event itself;
         * its return value becomes the result of onTouchEvent.
         */
        boolean onTouchInvalidPosition(int motionEvent);
    }

    /**
     *
     * Description:触摸到空白处时交给监听器处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchInvalidPositionListener == null) {
            return super.onTouchEvent(ev);
        }

        if (!isEnabled()) {
            // A disabled view that is clickable still consumes the touch
            // events, it just doesn't respond to them.
            return isClickable() || isLongClickable();
        }

        if (pointToPosition((int) ev.getX(), (int) ev.getY()) == INVALID_POSITION) {
            // The grid still processes the event first, but its result is discarded, and the
            // listener's return value decides whether the touch counts as consumed.
            super.onTouchEvent(ev);
            return touchInvalidPositionListener
                    .onTouchInvalidPosition(ev.getActionMasked());
        }

        return super.onTouchEvent(ev);
    }
}
