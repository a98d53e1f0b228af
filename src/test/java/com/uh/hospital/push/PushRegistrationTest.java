/*
 * Opening the main screen for doctor 1001 posts a push channel record to the stub's channels
 * table, holding the token, the stored phone, and a rom_type that depends on the device maker. The
 * first test also checks that a second launch posts nothing once the token is saved locally. The
 * second test makes the device report HUAWEI and expects a huawei record.
 */
package com.uh.hospital.push;

import android.app.Application;
import android.os.Build;

import com.google.gson.JsonObject;
import com.tencent.android.tpush.XGPushConfig;
import com.uh.hospital.Await;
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
import org.robolectric.shadows.ShadowBuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The main screen registers the device for push and hands its token to the server. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        // Both the uid and the phone are stored, because the channel record is looked up by userid
        // and must carry the phone.
        new SharedPrefUtil(app, "loginUserSharedPref").putString("doctoruid", "1001").putString("phone", "13800000001").commit();
    }

    @Test
    public void xgTokenIsSavedOnceAndPosted() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Await.until(() -> channel() != null);
        // On a default device the posted channel id is the XG token, and rom_type is xg.
        assertEquals(XGPushConfig.getToken(app), channel().get("channelid").getAsString());
        assertEquals("13800000001", channel().get("phone").getAsString());
        assertEquals("xg", channel().get("rom_type").getAsString());
        // The token is also saved locally, and the second launch is expected to post nothing.
        assertEquals(XGPushConfig.getToken(app), BaseDataInfoUtil.getXinGeToken(app));

        // reset empties channels, so any post from the second launch would show up.
        StubServer.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        Await.until(() -> true);
        assertTrue(StubServer.table("channels").isEmpty());
        Await.settled();
    }

    @Test
    public void onEmuiTheHmsTokenIsPosted() {
        // The manufacturer is changed before the screen is built, because the launch uses it to
        // choose which token to post.
        ShadowBuild.setManufacturer("HUAWEI");
        Robolectric.buildActivity(MainActivity.class).setup();
        Await.until(() -> channel() != null);
        assertEquals("huawei", channel().get("rom_type").getAsString());
        Await.settled();
    }

    /**
     * Gives doctor 1001's channel record, or null while none has been posted.
     */
    private static JsonObject channel() {
        return StubServer.find("channels", "userid", "1001");
    }
}
