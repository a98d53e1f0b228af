package com.uh.hospital.booking;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.uh.hospital.Await;

import com.uh.hospital.server.Handler;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.util.SharedPrefUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.robolectric.Shadows.shadowOf;

/**
 * The booking tests' set-up: the stand-in server, and the logged-in doctor 1001 with the hospital
 * the booking screens read from the preferences.
 */
final class BookingTestSupport {

    private BookingTestSupport() {
    }

    static Context start() {
        StubServer.start();
        StubServer.reset();
        Context context = RuntimeEnvironment.getApplication();
        new SharedPrefUtil(context, "loginUserSharedPref").putString("doctoruid", "1001")
                .putString("hosId", "21").putString("hosname", "西京医院").putString("departname", "心血管内科")
                .putString("doctorname", "王建国").putString("doctorrank", "主任医师").commit();
        return context;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps the view showing this text in the latest dialog (a picker's confirm, an alert's button). */
    static void tapInDialog(String label) {
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        if (view == null) {
            throw new AssertionError("no " + label + " in the dialog");
        }
        view.performClick();
    }

    private static View find(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The rows of a list's own adapter, without the pull-to-refresh header and footer. */
    static int rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) adapter).getWrappedAdapter().getCount() : adapter.getCount();
    }

    /** Taps a pull-to-refresh list's footer, which loads the next page. */
    static void loadMore(ListView list) {
        ListAdapter adapter = list.getAdapter();
        ((ViewGroup) adapter.getView(adapter.getCount() - 1, null, list)).getChildAt(0).performClick();
    }

    /**
     * Has the stand-in server answer the first request of the path whose body field has this value
     * with a failure code, and every other request as before; returns the path's own handler.
     */
    @SuppressWarnings("unchecked")
    static Handler failOnce(String path, String field, String value) throws Exception {
        Field routes = StubServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        Handler own = ((Map<String, Handler>) routes.get(null)).get(path);
        AtomicBoolean failed = new AtomicBoolean();
        StubServer.route(path, request -> value.equals(String.valueOf(request.body.get(field)))
                && failed.compareAndSet(false, true) ? StubServer.reply(0, "查询失败") : own.handle(request));
        return own;
    }

    /** Opens a filter's drop-down (a spinner's pop-up list) and taps its row. */
    static void choose(Activity activity, int filter, int row) {
        shadowOf(Looper.getMainLooper()).idle(); // a debounced click before lets the next one through once idle
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        activity.findViewById(filter).performClick();
        Await.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, row, row);
    }
}
