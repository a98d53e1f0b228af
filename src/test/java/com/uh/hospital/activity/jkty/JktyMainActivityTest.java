/*
 * Robolectric test of the family-doctor hub for doctor 1001 with access type 2. It waits for the
 * community and hospital counts and for the one session in the scheduling fragment, all loaded
 * from the stub server. It then checks that the schedule button starts PaiBanGuanLiActivity.
 */
package com.uh.hospital.activity.jkty;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.Tap;
import com.uh.hospital.home.MySchedulingFragment;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.util.BaseDataInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JktyMainActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        StubServer.start();
        StubServer.reset();
        Tap.allowClicks();
        BaseDataInfoUtil.putDoctorUId(app, "1001");
    }

    @Test
    public void familyHubShowsTheAllianceFiguresAndTheSessionsAndOpensTheSchedulePage() {
        // commit writes the access type at once, before the hub is built and can read it.
        app.getSharedPreferences("loginUserSharedPref", Context.MODE_PRIVATE).edit().putInt("accesstype", 2).commit();
        JktyMainActivity hub = Robolectric.buildActivity(JktyMainActivity.class, JktyMainActivity.callIntent(app, "1", "家庭医生")).setup().get();
        // The count labels end with the number and 个, so endsWith checks the value whatever text
        // precedes it.
        Await.until(() -> ((TextView) hub.findViewById(R.id.act_jkty_community_num)).getText().toString().endsWith("1个"));
        assertTrue(((TextView) hub.findViewById(R.id.act_jkty_hospital_num)).getText().toString().endsWith("1个"));
        // The scheduling list is a fragment placed in frame_scheduling; its adapter is read
        // directly.
        MySchedulingFragment sessions = (MySchedulingFragment) hub.getSupportFragmentManager().findFragmentById(R.id.frame_scheduling);
        Await.until(() -> sessions.mAdapter.getData().size() == 1);

        hub.findViewById(R.id.tv_pai_ban).performClick();
        Await.until(() -> true);
        assertEquals(PaiBanGuanLiActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }
}
