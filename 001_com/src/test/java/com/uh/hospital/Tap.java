package com.uh.hospital;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import static org.robolectric.Shadows.shadowOf;

/**
 * Taps on a list the way a finger does: the lists' adapters hear taps through a touch listener,
 * not through clicks.
 */
public final class Tap {

    private Tap() {
    }

    /** Taps the middle of the list's row at this adapter position. */
    public static void row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        view(list, list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Taps the middle of a view that the list shows. */
    public static void view(RecyclerView list, View view) {
        int[] at = new int[2];
        int[] listAt = new int[2];
        view.getLocationInWindow(at);
        list.getLocationInWindow(listAt);
        float x = at[0] - listAt[0] + view.getWidth() / 2f;
        float y = at[1] - listAt[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
