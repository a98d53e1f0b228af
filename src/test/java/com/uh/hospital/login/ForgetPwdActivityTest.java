/*
 * Drives the forgotten-password screen against StubServer. A registered phone receives an SMS
 * code; entering that code with two matching passwords must store the new password for doctor 1002
 * and finish the screen. An unregistered phone gets a refusal toast, and the code button is
 * re-enabled. Fields are typed by id, and buttons are tapped by their shown text through Screens.
 */
package com.uh.hospital.login;

import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    @Before
    public void startServer() {
        // The server is started and then reset before each test, so every test sees the same
        // seeded tables and no changes from an earlier test.
        StubServer.start();
        StubServer.reset();
    }

    @Test
    public void smsCodeResetsTheForgottenPassword() {
        ForgetPwdActivity activity = Robolectric.setupActivity(ForgetPwdActivity.class);
        Screens.type(activity, R.id.et_phone, "13800000001");
        activity.findViewById(R.id.tv_code).performClick();
        // sentCode polls the server's "codes" table, so the code is the one the server stored for
        // this phone, not anything read from the screen.
        Screens.type(activity, R.id.et_code, Screens.sentCode("13800000001"));
        Await.until(() -> activity.getString(R.string.send_sms_code_success).equals(ShadowToast.getTextOfLatestToast()));
        Screens.type(activity, R.id.et_pasw, "newpass1");
        Screens.type(activity, R.id.et_repasw, "newpass1");
        Screens.tap(activity, "提交");

        // Finishing marks the end of the reset; the success toast and the stored password are
        // checked only after that.
        Await.until(activity::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass1", StubServer.find("doctors", "id", "1002").get("userpwd").getAsString());
    }

    @Test
    public void anUnregisteredPhoneGetsNoCodeAndTheButtonComesBack() {
        ForgetPwdActivity activity = Robolectric.setupActivity(ForgetPwdActivity.class);
        Screens.type(activity, R.id.et_phone, "13812345678");
        activity.findViewById(R.id.tv_code).performClick();
        // The code button is disabled as soon as it is clicked, and the test below expects it to
        // come back after the refusal.
        assertTrue(!activity.findViewById(R.id.tv_code).isEnabled());

        Await.until(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.findViewById(R.id.tv_code).isEnabled());
    }
}
