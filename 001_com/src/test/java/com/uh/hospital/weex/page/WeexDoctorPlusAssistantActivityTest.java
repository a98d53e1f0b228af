package com.uh.hospital.weex.page;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.home.setting.SettingActivity;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.util.BaseDataInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeexDoctorPlusAssistantActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        StubServer.start();
        StubServer.reset();
    }

    @Test
    public void assistantHomeShowsTheUnreadCountRegistersForPushAndOpensTheSettings() {
        BaseDataInfoUtil.putDoctorUName(app, "赵强");
        app.getSharedPreferences("loginUserSharedPref", Context.MODE_PRIVATE).edit().putString("phone", "13800000004").commit();
        JsonObject unread = new JsonObject();
        unread.addProperty("doctoruid", "1005");
        unread.addProperty("read", 0);
        StubServer.table("doctor_messages").add(unread);

        WeexDoctorPlusAssistantActivity home = Robolectric.buildActivity(WeexDoctorPlusAssistantActivity.class,
                new Intent(app, WeexDoctorPlusAssistantActivity.class)).setup().get();
        assertEquals("赵强", ((TextView) home.findViewById(R.id.title)).getText().toString());
        TextView badge = home.findViewById(R.id.tv_msg);
        Await.until(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));
        Await.until(() -> !BaseDataInfoUtil.getXinGeToken(app).isEmpty());

        home.findViewById(R.id.tv_set).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(home.isFinishing());
    }
}
