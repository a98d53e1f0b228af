/*
 * Tests the launch screen's automatic login from stored credentials. Each case writes a stored
 * account and a previous build code into the login preferences, starts FirstActivity, and reads
 * which screen it opened. Four accounts of different user types lead to four different screens. A
 * stored build code of 35 instead makes the launch drop the stored login and open the main screen
 * logged out.
 */
package com.uh.hospital.login;

import android.Manifest;
import android.app.Application;
import android.widget.TextView;


import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.home.DeanStatisticActivity;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.ui.home.MainActivity;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.weex.page.WeexDoctorPlusAssistantActivity;
import com.uh.hospital.weex.page.WeexFeatureVisitListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    private Application app;
    private SharedPrefUtil prefs;

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        app = RuntimeEnvironment.getApplication();
        // Storage, phone-state and audio permissions are granted before any launch runs.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO);
        prefs = new SharedPrefUtil(app, "loginUserSharedPref");
    }

    @Test
    public void storedLoginLogsInAndOpensTheScreenOfTheUserType() {
        // Each stored phone belongs to a different user type in the stub. After the first login,
        // its uid 1001 replaces the placeholder that start writes.
        assertEquals(MainActivity.class.getName(), start("13800000001", "123456", 61));
        assertEquals("1001", prefs.getString("doctoruid", null));
        assertEquals(DeanStatisticActivity.class.getName(), start("13800000002", "223344", 61));
        assertEquals(WeexFeatureVisitListActivity.class.getName(), start("13800000003", "334455", 61));
        assertEquals(WeexDoctorPlusAssistantActivity.class.getName(), start("13800000004", "445566", 61));
    }

    /** No login is sent; the main screen opens logged out and asks for login. */
    @Test
    public void anUpgradeFromAnOldBuildDropsTheStoredLogin() {
        // With build 35 stored, usertype and doctoruid are removed, and the stored build code
        // becomes 61, the value the other cases write.
        assertEquals(MainActivity.class.getName(), start("13800000004", "445566", 35));
        assertNull(prefs.getString("usertype", null));
        assertNull(prefs.getString("doctoruid", null));
        assertEquals(61, prefs.getInt("before_build_version_code", 0));
        // The main screen then shows the please-log-in label in place of a doctor name.
        TextView name = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.activity_main_new_1_doc_name);
        Await.until(() -> "请登陆".equals(name.getText().toString()));
        Await.settled();
    }

    /** Starts the app as the stored account of an earlier run of the given build; the screen it opens. */
    private String start(String phone, String password, int build) {
        // clear wipes earlier values. first, pwdstate 1 and a placeholder doctoruid are stored
        // with the account and build so that the launch finds a complete stored login.
        prefs.clear().putBoolean("first", true).putString("doctoruid", "stored").putInt("pwdstate", 1)
                .putString("phone", phone).putString("password", password).putInt("before_build_version_code", build).commit();
        Robolectric.setupActivity(FirstActivity.class);
        // Screens.started gives the intent of the screen the launch went to.
        return Screens.started().getComponent().getClassName();
    }
}
