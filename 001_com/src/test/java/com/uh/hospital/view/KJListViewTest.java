package com.uh.hospital.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KJListViewTest {

    @Test
    public void pullingDownRefreshesAndDraggingAtTheEndLoadsMore() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        final List<String> calls = new ArrayList<>();
        KJListView list = new KJListView(activity, null);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        list.setKJListViewListener(new KJListView.KJListViewListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore() {
                calls.add("more");
            }
        });
        list.setPullLoadEnable(true);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        drag(list, 50, 350);
        assertEquals(Arrays.asList("refresh"), calls);
        list.stopRefreshData(1);
        drag(list, 350, 50);
        assertEquals(Arrays.asList("refresh", "more"), calls);
        // -1 marks the last page: dragging again asks for nothing more.
        list.stopRefreshData(-1);
        drag(list, 350, 50);
        assertEquals(2, calls.size());
    }

    private static void drag(KJListView list, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float y = fromY + (toY - fromY) * i / 10;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        // Held still before release, so the list does not fling.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 50, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
