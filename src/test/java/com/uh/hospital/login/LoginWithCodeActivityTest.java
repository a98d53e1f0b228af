/*
 * Logs in by SMS code for the phone already stored in preferences. The code is requested, read
 * back from the stub through Screens.sentCode, typed and submitted. The main screen must then open
 * with the account's uid and department stored.
 */
package com.uh.hospital.login;

import android.widget.TextView;

import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.ui.home.MainActivity;
import com.uh.hospital.util.SharedPrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginWithCodeActivityTest {

    @Test
    public void theSmsCodeLogsTheStoredPhoneIn() {
        StubServer.start();
        StubServer.reset();
        SharedPrefUtil prefs = new SharedPrefUtil(RuntimeEnvironment.getApplication(), "loginUserSharedPref");
        prefs.putString("phone", "13800000001").commit();
        LoginWithCodeActivity activity = Robolectric.setupActivity(LoginWithCodeActivity.class);
        // Requesting the code also starts the resend countdown on the same button.
        activity.findViewById(R.id.sendcode).performClick();
        // The code typed is the one the stub recorded for this phone.
        Screens.type(activity, R.id.login_code, Screens.sentCode("13800000001"));
        Screens.tap(activity, "登录");

        assertEquals(MainActivity.class.getName(), Screens.started().getComponent().getClassName());
        // The stored uid and department come from the login response, not from anything the test
        // wrote.
        assertEquals("501", prefs.getString("doctoruid", null));
        assertEquals("心内科", prefs.getString("deptname", null));
        // The resend countdown is ended, so its last step runs here and not in the next test.
        ReflectionHelpers.setField(activity, "countdownSeconds", 0);
        Await.until(() -> "获取验证码".equals(((TextView) activity.findViewById(R.id.sendcode)).getText().toString()));
        Await.settled();
    }
}
