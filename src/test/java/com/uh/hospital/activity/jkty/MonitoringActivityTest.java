/*
 * Robolectric test of the follow-up list for doctor 1001. The one patient loaded from the stub
 * server is shown as 姓名: 刘洋, and tapping the row starts the chart RecordActivity with the
 * patient's user id and phone.
 */
package com.uh.hospital.activity.jkty;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.b569648152.nwz.chart.RecordActivity;
import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.Tap;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.util.BaseDataInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MonitoringActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        StubServer.start();
        StubServer.reset();
        Tap.allowClicks();
        BaseDataInfoUtil.putDoctorUId(app, "1001");
    }

    @Test
    public void followUpPatientsOpenTheirDeviceReadings() {
        MonitoringActivity followUps = Robolectric.buildActivity(MonitoringActivity.class, new Intent(app, MonitoringActivity.class)).setup().get();
        Await.until(() -> followUps.mAdapter.getData().size() == 1);
        RecyclerView rows = followUps.findViewById(R.id.recyclerview);
        // The row is checked through its bound view, not the data, so the wait also covers the row
        // being bound.
        Await.until(() -> "姓名: 刘洋".equals(((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString()));

        // The next started intent is read right after the tap, without waiting, so the tap must
        // start the readings screen at once.
        Tap.row(rows, 0);
        Intent readings = shadowOf(followUps).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), readings.getComponent().getClassName());
        // The user id travels as an int extra; the default 0 makes a missing extra fail the check.
        assertEquals(7001, readings.getIntExtra("userId", 0));
        assertEquals("13900000001", readings.getStringExtra("phone"));
    }
}
