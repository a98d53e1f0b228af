/*
 * Opens the assistant's home activity against the stub server with a signed-in doctor stored in
 * shared preferences, and checks the title, the unread badge, the content container, the settings
 * button and back handling. The expected unread count is computed from the stub server's own rows
 * rather than written out, so it follows whatever the stub data holds.
 */
package com.uh.hospital.weex.page;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.home.setting.SettingActivity;
import com.uh.hospital.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeexDoctorPlusAssistantActivityTest {

    @Test
    public void theAssistantsHomeShowsTheDoctorAndTheUnreadMessagesAndLeavesOnBack() {
        StubServer.start();
        StubServer.reset();
        // commit writes the login prefs synchronously, so the activity built below can read them
        // at creation.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginUserSharedPref", Context.MODE_PRIVATE).edit()
                .putString("doctoruname", "张明").putString("phone", "13800000001").commit();
        // Counts messages whose read field is 0 across every doctor row with this phone, e.g. one
        // doctor with three messages, two unread, gives "2" on the badge.
        int unread = 0;
        for (JsonObject doctor : StubServer.select("doctors", "phone", "13800000001")) {
            for (JsonObject message : StubServer.select("messages", "doctoruid", doctor.get("id").getAsString())) {
                unread += message.get("read").getAsInt() == 0 ? 1 : 0;
            }
        }
        WeexDoctorPlusAssistantActivity activity = Robolectric.buildActivity(WeexDoctorPlusAssistantActivity.class).setup().get();
        TextView badge = activity.findViewById(R.id.tv_msg);
        // The badge is read only once it is visible, since it appears after the activity's unread
        // lookup answers.
        Await.until(() -> badge.getVisibility() == View.VISIBLE);

        assertEquals("张明", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(String.valueOf(unread), badge.getText().toString());
        // The container must hold exactly one child.
        assertEquals(1, ((FrameLayout) activity.findViewById(R.id.container)).getChildCount());
        activity.findViewById(R.id.tv_set).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Back on this home must finish the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
