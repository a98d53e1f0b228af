/*
 * Runs the patient review screen, which pages server rows into a KJListView, on a screen 2000 dp
 * tall. The stub server's comments table is grown to 26 rows, and the list shows 20 of them per
 * page between its header and footer. Scrolling to the end and clicking the footer's view loads
 * page 2, and dragging down from the top loads page 1 again. The drag helper scrolls to the top
 * first, then sends a down, ten moves and a late up.
 */
package com.uh.hospital.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.patientreview.PatientReviewActivity;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.util.BaseDataInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The pull-to-refresh list on a screen that pages through the server's rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class KJListViewTest {

    @Test
    public void tappingTheFooterLoadsTheNextPageAndPullingDownRefreshes() {
        Context app = RuntimeEnvironment.getApplication();
        StubServer.start();
        StubServer.reset();
        for (int i = 0; i < 25; i++) {
            // Each new row is a deep copy of the first row with its own content, so the copies do
            // not share one JsonObject.
            JsonObject review = StubServer.table("comments").get(0).deepCopy();
            review.addProperty("content", "review " + i);
            StubServer.table("comments").add(review);
        }
        BaseDataInfoUtil.putDoctorUId(app, "1001");
        PatientReviewActivity screen = Robolectric.buildActivity(PatientReviewActivity.class,
                new Intent(app, PatientReviewActivity.class)).setup().get();
        KJListView list = screen.findViewById(R.id.patientcomment);
        // the rows of a page lie between the list's header and footer
        Await.until(() -> list.getCount() == 22);

        // scrolled to its end, the footer row asks for the next page
        while (list.getLastVisiblePosition() < list.getCount() - 1) {
            list.scrollListBy(list.getHeight());
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((ViewGroup) list.getChildAt(list.getChildCount() - 1)).getChildAt(0).performClick();
        // 28 - 2 = 26 rows: the first 20 plus the 6 left over, with currentPageNo now 2.
        Await.until(() -> list.getCount() == 28);
        assertEquals(2, screen.currentPageNo);

        drag(list, 50, 900);
        // The refresh loads page 1 again, and the list drops back to 20 rows.
        Await.until(() -> screen.currentPageNo == 1 && list.getCount() == 22);
    }

    private static void drag(KJListView list, float fromY, float toY) {
        // The list is scrolled back to its first row so the drag begins at the top.
        while (list.getFirstVisiblePosition() > 0) {
            list.scrollListBy(-list.getHeight());
            shadowOf(Looper.getMainLooper()).idle();
        }
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // The moves are evenly spaced: from 50 to 900, the fifth move lands at 50 + 850 * 5 /
            // 10 = 475.
            float y = fromY + (toY - fromY) * i / 10;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        // held still before release, so the list does not fling
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 50, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
