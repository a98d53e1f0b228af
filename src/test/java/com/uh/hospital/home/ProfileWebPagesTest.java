/*
 * Opens the profile edit pages and the counselor statistics page, and decrypts the `params` query
 * of each loaded web address. `load` builds an activity from its intent and reads the URL of the
 * `WebView` with the given id, because the counselor page uses a different view id. `params`
 * asserts the page path and decrypts the text after `?params=`.
 */
package com.uh.hospital.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.smtt.sdk.WebView;
import com.uh.hospital.R;
import com.uh.hospital.util.DecipherEncryptUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The profile and statistics web pages load their address with the app's signed parameters.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileWebPagesTest {

    @Before
    public void login() {
        // `commit` writes synchronously, so the activities built later read uid 1001.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginUserSharedPref", Context.MODE_PRIVATE)
                .edit().putString("doctoruid", "1001").commit();
    }

    @Test
    public void editPagesAndCounselorPageLoadTheirAddressWithTheDoctorSigned() throws Exception {
        assertEquals("UH_RDSP_DOCTOR,1001", params(load(EditDoctorActivity.getIntent(RuntimeEnvironment.getApplication(), "1001"), R.id.common_web_view), "toEditDoctorErr"));
        // 1002 is passed explicitly here, so this expected uid comes from the factory argument
        // rather than from preferences.
        assertEquals("UH_RDSP_DOCTOR,1002", params(load(EditIntroActivity.getIntent(RuntimeEnvironment.getApplication(), "1002"), R.id.common_web_view), "toEditDoctorIntroErr"));
        // `EditTeSeActivity.callIntent` takes no uid, so the 1001 here comes from preferences.
        assertEquals("UH_RDSP_DOCTOR,1001", params(load(EditTeSeActivity.callIntent(RuntimeEnvironment.getApplication()), R.id.common_web_view), "toworkinfoindex"));

        // Only fields 0 to 4 are checked: the app tag, a signature, the value signed with it, the
        // version and the doctor uid.
        String[] counselor = params(load(new Intent(RuntimeEnvironment.getApplication(), CounselorActivity.class), R.id.webview), "advisorStatis").split(",");
        assertEquals("UH_RDSP_DOCTOR", counselor[0]);
        assertEquals("3.0.7", counselor[3]);
        assertEquals("1001", counselor[4]);
        // The signature is recomputed as the MD5 of the key constant, the app tag and
        // `counselor[2]`, because that value may differ on each load.
        assertEquals(com.b569648152.nwz.util.MD5.GetMD5Code("YOUR_SECRET_KEY" + "UH_RDSP_DOCTOR" + counselor[2]), counselor[1]);
    }

    private static String load(Intent intent, int webViewId) {
        Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        return ((WebView) activity.findViewById(webViewId)).getUrl();
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> activityClass(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String params(String url, String page) throws Exception {
        assertTrue(url, url.contains(page));
        // Adding 8 skips the eight characters of `?params=`.
        return DecipherEncryptUtil.decrypt(url.substring(url.indexOf("?params=") + 8));
    }
}
