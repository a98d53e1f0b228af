/*
 * Opens LoginBindActivity as the QQ login does, with sid 2 and an openid. It requests a code for
 * phone 13800000003, enters the code the server stored and taps 绑定并登录. The app must then move on
 * to WeexFeatureVisitListActivity, and the server's "binds" table must link the openid to user
 * 503.
 */
package com.uh.hospital.login;

import android.content.Intent;

import com.uh.hospital.R;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.weex.page.WeexFeatureVisitListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginBindActivityTest {

    @Before
    public void startServer() {
        StubServer.start();
        StubServer.reset();
    }

    @Test
    public void bindsTheThirdPartyAccountToThePhoneAndLogsIn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginBindActivity.class)
                .putExtra("sid", 2).putExtra("openid", "qq-openid-503");
        // The activity is built with this Intent, so the sid and openid extras are there when it
        // is created.
        LoginBindActivity activity = Robolectric.buildActivity(LoginBindActivity.class, intent).setup().get();
        Screens.type(activity, R.id.et_phone, "13800000003");
        activity.findViewById(R.id.tv_code).performClick();
        // sentCode waits until the server has stored a code for this phone, then returns that
        // code.
        String code = Screens.sentCode("13800000003");
        Screens.type(activity, R.id.et_code, code);
        Screens.tap(activity, "绑定并登录");

        // started() runs the looper until the next screen starts, so the bind request has been
        // answered before the binds table is read.
        assertEquals(WeexFeatureVisitListActivity.class.getName(), Screens.started().getComponent().getClassName());
        assertEquals("503", StubServer.find("binds", "openid", "qq-openid-503").get("userid").getAsString());
    }
}
