package com.uh.hospital.yilianti;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.uh.hospital.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The signed-in doctor of the area tests (张明, 1001, of 市第一人民医院 H011, 心内科 D1) and small
 * screen helpers.
 */
public final class YltTests {

    /**
     * Holds static helpers only.
     */
    private YltTests() {
    }

    /** Starts the stand-in server with fresh data and signs the doctor in. */
    public static Context signIn() {
        // Start comes before reset. Reset runs for every test, so writes made by an earlier test
        // never reach the next one.
        StubServer.start();
        StubServer.reset();
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so an activity started right after sign-in already sees
        // the doctor.
        context.getSharedPreferences("loginUserSharedPref", Context.MODE_PRIVATE).edit()
                .putString("doctoruid", "1001")
                .putString("doctoruname", "张明")
                .putString("com.uh.hospital.login_hospitaluid", "H011")
                .putString("com.uh.hospital.login_hospitaluname", "市第一人民医院")
                .putString("com.uh.hospital.login_deptuid", "D1")
                .putString("com.uh.hospital.login_deptuname", "心内科")
                .commit();
        return context;
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start and resume until it is visible, so its
        // first requests are already sent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of all text views shown under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Hidden views drop out together with their whole subtree, so only what is on screen is
        // collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit boxes are TextViews too, so their texts count.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Each row of a list (headers and footers left out) as its adapter draws it: the row's texts joined by " | ". */
    public static List<String> rows(AdapterView<?> list) {
        List<String> rows = new ArrayList<>();
        // Unwrapping the header adapter leaves headers and footers out, so index 0 is the first
        // data row. A null adapter gives an empty list.
        Adapter adapter = list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // A fresh row is built for every item, so rows scrolled off screen are read as well.
            View row = adapter.getView(i, null, list);
            if (row != null) {
                // A row showing "李强" and an address reads "李强 | 陕西省…". An empty text view still
                // adds an empty part between separators.
                rows.add(String.join(" | ", texts(row)));
            }
        }
        return rows;
    }

    /** A finger tap on the list in the middle of a view inside it. */
    public static void tap(ViewGroup list, View child) {
        int[] at = new int[2];
        int[] origin = new int[2];
        child.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // The coordinates are relative to the list. A child at (0,300) in the window, with the
        // list at (0,100) and the child 1080×200, gives (540, 300).
        float x = at[0] - origin[0] + child.getWidth() / 2f;
        float y = at[1] - origin[1] + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down at the same point, so it reads as a tap, not a long
        // press or a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Running the looper carries out what the tap posted, so a started activity is recorded
        // before this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A click, with the main looper run after it (ButterKnife takes clicks again only then). */
    public static void press(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view showing the text, or the nearest clickable view holding it. */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in " + texts(root));
        }
        // Climbs to the nearest clickable ancestor. If none is clickable, the view at the top of
        // the hierarchy gets the click.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first edit box under the view, or null. */
    public static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // Depth-first in child order, so the first match in layout order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = findEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text view showing the text, or null. */
    public static View findView(View root, String text) {
        return find(root, text);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match exactly; a text that only contains it does not count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks a choice of the dialog shown last (an action sheet, a picker). */
    public static void choose(String text) {
        // Only the dialog shown last is searched, so the choice must belong to the dialog just
        // opened.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
