package com.uh.hospital.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.uh.hospital.Await;
import com.uh.hospital.server.StubServer;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the login tests do on a screen: type into a field, tap the view that shows a text (a button
 * of the layout or of the latest dialog).
 */
public final class Screens {

    private Screens() {
    }

    /**
     * Waits for the next screen the app starts and gives its Intent; the clock runs on meanwhile,
     * so delays and animations end.
     */
    public static Intent started() {
        // A one-element array, because the lambda can only capture effectively final locals.
        Intent[] next = new Intent[1];
        Await.until(() -> {
            // Each poll moves the main looper on by 100 ms of virtual time, so posted and delayed
            // work runs before the next check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        return next[0];
    }

    /** Waits for the SMS code the server sent to the phone and gives it. */
    public static String sentCode(String phone) {
        // Waits on select first, so find is only called once a row for the phone exists.
        Await.until(() -> !StubServer.select("codes", "phone", phone).isEmpty());
        return StubServer.find("codes", "phone", phone).get("code").getAsString();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the view, then runs what the tap posted (ButterKnife takes a second tap only after that). */
    public static void tap(Activity activity, String text) {
        find(activity.getWindow().getDecorView(), text).performClick();
        // Without this idle, what the click posted would not have run yet when the tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of a list at that place among the rows shown. */
    public static void tapRow(RecyclerView list, int index) {
        // Runs pending layout first; getChildAt counts only the attached rows, so index is a place
        // on screen, not an adapter position.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(index);
        // The centre of the row, in the list's coordinates, since getLeft and getTop are relative
        // to the parent.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP comes 50 ms after DOWN at the same point, so the list sees a tap, not a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps a button of the dialog shown last. */
    public static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), text).performClick();
    }

    /** The shown text of the dialog shown last, all its text views together. */
    public static String dialogText() {
        StringBuilder text = new StringBuilder();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        return text.toString();
    }

    /**
     * Depth-first search for the first visible TextView whose text equals text exactly. Only the
     * TextView's own visibility is checked. Gives null when nothing matches, so the caller's
     * performClick then throws.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                && view.getVisibility() == View.VISIBLE) {
            // a label inside a clickable row taps the row
            View target = view;
            // Climbs to the nearest ancestor with a click listener; if there is none, the label
            // itself is returned.
            while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            return target.hasOnClickListeners() ? target : view;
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

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            // Each text is followed by a newline, so a dialog with texts gives a string ending in
            // '\n', and one without gives "".
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
