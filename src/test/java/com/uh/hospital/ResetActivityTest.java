/*
 * Runs the first-login password screen against the stub server: a doctor's phone and main id are
 * stored as if logged in, a code is requested, and the password is set once both entries match.
 */
package com.uh.hospital;

import android.widget.CheckBox;


import com.uh.hospital.login.Screens;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.ui.home.MainActivity;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.SharedPrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ResetActivityTest {

    private SharedPrefUtil prefs;

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        prefs = new SharedPrefUtil(RuntimeEnvironment.getApplication(), "loginUserSharedPref");
        // commit writes at once, so the screen finds the phone when it starts.
        prefs.putString("phone", "13800000005").commit();
        BaseDataInfoUtil.putDocMainId(RuntimeEnvironment.getApplication(), "505");
    }

    @Test
    public void firstLoginSetsItsPasswordAndGoesToTheMainScreen() {
        ResetActivity activity = Robolectric.setupActivity(ResetActivity.class);
        activity.findViewById(R.id.Verifycode).performClick();
        Screens.sentCode("13800000005");
        // The answer to the code request arrives later on the main looper, so the test waits for
        // its success toast.
        Await.until(() -> activity.getString(R.string.send_sms_code_success).equals(ShadowToast.getTextOfLatestToast()));
        Screens.type(activity, R.id.reset_oneok, "abc123");
        Screens.type(activity, R.id.reset_twook, "abc124");
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        Screens.tap(activity, "设置密码");
        // Mismatched entries give a toast and start nothing, so the screen checked below comes
        // from the second attempt.
        assertEquals(activity.getString(R.string.paswnotsame), ShadowToast.getTextOfLatestToast());

        Screens.type(activity, R.id.reset_twook, "abc123");
        Screens.tap(activity, "设置密码");
        assertEquals(MainActivity.class.getName(), Screens.started().getComponent().getClassName());
        // The server keeps the password under the main id stored in setUp, and pwdstate 1 records
        // the change on the phone.
        assertEquals("abc123", StubServer.find("doctors", "userid", "505").get("userpwd").getAsString());
        assertEquals(1, prefs.getInt("pwdstate", 0));
    }
}
