/*
 * Builds the main screen for a stored doctor id and phone and checks the home header. The unread
 * count from the stub server must appear in the badge, and the scan icon must start
 * MyQRCodeActivity. The preferences are written before the activity is built, so they are in place
 * when it first loads.
 */
package com.uh.hospital.ui.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.home.MyQRCodeActivity;
import com.uh.hospital.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FragmentHomeMessageCountTest {

    @Test
    public void theHomeHeaderCountsUnreadMessagesAndOpensMyQRCode() {
        StubServer.start();
        StubServer.reset();
        RuntimeEnvironment.getApplication().getSharedPreferences("loginUserSharedPref", Context.MODE_PRIVATE)
                .edit().putString("doctoruid", "1001").putString("phone", "13800000001").commit();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        TextView badge = activity.findViewById(R.id.tv_msg);
        // The badge text is polled until it reads 2, the unread count the stub server gives for
        // user 1001, and the badge must then be visible.
        Await.until(() -> "2".equals(badge.getText().toString()));
        assertEquals(View.VISIBLE, badge.getVisibility());

        activity.findViewById(R.id.iv_scan).performClick();
        assertEquals(MyQRCodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
