package com.uh.hospital;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Taps on a list the way a finger does (the lists' adapters hear taps through a touch listener,
 * not through clicks), and on the words of the dialog on top.
 */
public final class Tap {

    private Tap() {
    }

    /**
     * Lets ButterKnife's click listeners take the next click: they ignore clicks until a message on
     * the main looper allows them again, and a test that ended before that message ran leaves them
     * shut for the tests after it in the same sandbox.
     */
    public static void allowClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so the receiver is null; if the library renames it, this fails
            // with an AssertionError.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the middle of the list's row at this adapter position. */
    public static void row(RecyclerView list, int position) {
        // Running the looper first lets pending layout place the row; a row not laid out has no
        // holder.
        shadowOf(Looper.getMainLooper()).idle();
        view(list, list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Taps the middle of a view that the list shows. */
    public static void view(RecyclerView list, View view) {
        int[] at = new int[2];
        int[] listAt = new int[2];
        view.getLocationInWindow(at);
        list.getLocationInWindow(listAt);
        // Touch coordinates are list-local; e.g. a view at window x 120 with width 200, in a list
        // at x 20, gives x = 200.
        float x = at[0] - listAt[0] + view.getWidth() / 2f;
        float y = at[1] - listAt[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The release follows 50 ms after the press, far short of a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view of the latest dialog that shows this text (or the row holding it). */
    public static void dialogText(String text) {
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in the dialog");
        }
        // Climbs to the first ancestor with a click listener, so text inside a row clicks the row.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // contentEquals lets styled text match; the search is depth-first, and the first match in
        // child order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
