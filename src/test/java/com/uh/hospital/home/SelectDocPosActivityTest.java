/*
 * Checks the practice location picker. It lists the doctor records stored as JSON under
 * `doctorList` and, when one is tapped, copies that record into the login preferences and
 * finishes. `tap` is shared with `MessageListActivityTest`. It sends a real down and up touch pair
 * to a `RecyclerView` at the centre of a child view, for lists whose item clicks are detected from
 * touches rather than from `performClick`.
 */
package com.uh.hospital.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.uh.hospital.Await;
import com.uh.hospital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SelectDocPosActivityTest {

    @Test
    public void choosingAPracticeLocationMakesItTheCurrentDoctor() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("loginUserSharedPref", Context.MODE_PRIVATE);
        // The two records share the name and code but differ in id, hospital, department and
        // hospital type. Picking the second must switch the stored uid from 1001 to 1002.
        prefs.edit().putString("doctoruid", "1001").putString("doctorList", "["
                + "{\"id\":\"1001\",\"doctorname\":\"张明\",\"hospitalid\":\"11\",\"hospitalname\":\"市第一人民医院\",\"deptname\":\"心内科\",\"hosptype\":\"1\",\"orcode\":\"OR501\"},"
                + "{\"id\":\"1002\",\"doctorname\":\"张明\",\"hospitalid\":\"13\",\"hospitalname\":\"城南社区卫生服务中心\",\"deptname\":\"全科\",\"hosptype\":\"4\",\"orcode\":\"OR501\"}]").commit();

        SelectDocPosActivity activity = Robolectric.buildActivity(SelectDocPosActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        Await.until(() -> list.getChildCount() >= 2);
        // The row text joins the hospital name and the department with no separator.
        assertEquals("城南社区卫生服务中心全科", ((TextView) list.getChildAt(1).findViewById(R.id.hospital)).getText().toString());

        // Right after the tap, the preferences must hold the second record's uid, hospital and
        // department, and the activity must be finishing.
        tap(list, list.getChildAt(1));
        assertEquals("1002", prefs.getString("doctoruid", null));
        assertEquals("城南社区卫生服务中心", prefs.getString("hospitalname", null));
        assertEquals("全科", prefs.getString("deptname", null));
        assertTrue(activity.isFinishing());
    }

    /** A finger tap on the view, inside the list (the list's item clicks come from touches). */
    static void tap(RecyclerView list, View view) {
        int[] at = new int[2];
        int[] listAt = new int[2];
        view.getLocationInWindow(at);
        list.getLocationInWindow(listAt);
        // Events sent to the list are in the list's coordinates, so the view's window position
        // minus the list's gives the offset, plus half the view's size for its centre. For
        // example, a view at window y 300 with height 80, in a list at y 100, gives y = 200 + 40 =
        // 240.
        float x = at[0] - listAt[0] + view.getWidth() / 2f;
        float y = at[1] - listAt[1] + view.getHeight() / 2f;
        // Both events share `now` as their down time; the up comes 50 ms later, so the pair reads
        // as a short tap.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
