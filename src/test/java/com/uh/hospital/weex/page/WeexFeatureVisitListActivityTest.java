/*
 * Opens the feature-clinic visit list home with a doctor stored through SharedPrefUtil and follows
 * its header: the title, the options handed to the Weex page, the unread badge, the message entry
 * and settings. The message entry must open a generic WeexPageActivity carrying a title, JSON
 * route params and the message bundle URL.
 */
package com.uh.hospital.weex.page;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.home.setting.SettingActivity;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.weex.WeexPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feature-clinic doctor's home: the visit list page with the doctor's name and unread count. */
@RunWith(RobolectricTestRunner.class)
public class WeexFeatureVisitListActivityTest {

    /**
     * The application comes from Robolectric's runtime environment, which the runner has set up
     * before the test instance is created.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void homeShowsTheDoctorAndUnreadCountAndOpensMessagesAndSettings() {
        StubServer.start();
        StubServer.reset();
        // Stored and committed before the activity is built, since the title and the page options
        // checked below must come from these values.
        new SharedPrefUtil(app, "loginUserSharedPref").putString("doctoruid", "1001").putString("doctoruname", "王芳")
                .putString("phone", "13800000001").commit();
        // The route RouterTable gives the Weex pages.
        WeexFeatureVisitListActivity home = Robolectric.buildActivity(WeexFeatureVisitListActivity.class).setup().get();

        assertEquals("王芳", ((TextView) home.findViewById(R.id.title)).getText().toString());
        // The doctor's uid must reach the page as an option, and the page's bundle URL must end in
        // the visit list script.
        assertEquals("1001", home.getOptions().get("doctoruid"));
        assertTrue(home.getWXSDKInstance().getBundleUrl().endsWith("/booking-features-visit-list.js"));
        TextView badge = home.findViewById(R.id.tv_msg);
        Await.until(() -> badge.getVisibility() == View.VISIBLE);
        // The stub server's data must yield two unread messages for doctor 1001.
        assertEquals("2", badge.getText().toString());

        home.findViewById(R.id.tv_msg_entry).performClick();
        Intent messages = shadowOf(app).getNextStartedActivity();
        assertEquals(WeexPageActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals("消息", messages.getStringExtra("title"));
        // The message page's route params are a JSON string carrying the doctor's uid under
        // mainid.
        assertEquals("{\"mainid\":\"1001\"}", messages.getStringExtra("router_params"));
        assertTrue(messages.getStringExtra("router_url").endsWith("/message-main.js"));

        home.findViewById(R.id.tv_set).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
