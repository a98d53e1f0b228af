/*
 * Opens the branch list for hospital 21 and waits for its single row. It then taps that row and
 * checks that the next started activity carries the branch, 西京医院东院, as the serializable
 * hospitalBean extra read by the department screen.
 */
package com.uh.hospital.booking;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.uh.hospital.Await;
import com.uh.hospital.booking.bean.HosResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BranchHosListActivityTest {

    @Test
    public void aBranchOpensItsDepartments() {
        Intent intent = new Intent(BookingTestSupport.start(), BranchHosListActivity.class)
                .putExtra("hospitalId", "21").putExtra("hospitalName", "西京医院");
        BranchHosListActivity branches = Robolectric.buildActivity(BranchHosListActivity.class, intent).setup().get();
        // The rows load from StubServer after setup, so the view holder for position 0 exists only
        // once the adapter holds the data.
        Await.until(() -> branches.mAdapter.getData().size() == 1);
        tap(branches.getRecyClerView(), branches.getRecyClerView().findViewHolderForAdapterPosition(0).itemView);
        Intent departs = shadowOf(branches).getNextStartedActivity();
        HosResultBean.HosBean chosen = (HosResultBean.HosBean) departs.getSerializableExtra(
                "com.uh.hospital.booking.HospitalDepartMentActivity1_5_hospitalBean");
        assertEquals("西京医院东院", chosen.getHospitalname());
    }

    /** A finger's tap on a row (the list's item clicks come from its touch listener). */
    private static void tap(RecyclerView list, View row) {
        // getLeft and getTop are relative to the parent list, so the touch lands at the row's
        // centre in the RecyclerView's own coordinates.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP follows DOWN at the same point 50 ms later, so the pair forms a short press with no
        // movement.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
