/*
 * Exercises the native modules a Weex page calls through callModuleMethod: storage, app navigation
 * and network state, signing and encrypting request params, page-addressed global events, and
 * audio permission checks. The page helper opens a WeexPageActivity on a named bundle and waits
 * for it to load, so each module call runs inside a live page instance. Answers come back through
 * JSCallback lambdas that append to a list, and each test reads those entries by call order
 * without waiting, so it relies on these calls answering before callModuleMethod returns.
 */
package com.uh.hospital.weex.module;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.taobao.weex.WXSDKInstance;
import com.b569648152.nwz.util.MD5;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.uh.hospital.Await;
import com.uh.hospital.photoview.ImagePagerActivity;
import com.uh.hospital.ui.home.MainActivity;
import com.uh.hospital.util.DecipherEncryptUtil;
import com.uh.hospital.weex.WeexPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeexModulesTest {

    /**
     * Opens a page for the given bundle name under the hospital Weex base URL and blocks until its
     * bundle URL is set; each call builds a separate activity and instance, which the global-event
     * test needs.
     */
    private static WXSDKInstance page(String js) {
        Intent route = new Intent(RuntimeEnvironment.getApplication(), WeexPageActivity.class)
                .putExtra("router_url", "https://weex.hospital.example/js/" + js);
        WeexPageActivity activity = Robolectric.buildActivity(WeexPageActivity.class, route).setup().get();
        Await.until(() -> activity.getWXSDKInstance().getBundleUrl() != null);
        return activity.getWXSDKInstance();
    }

    @Test
    public void storageKeepsWhatAPageStoresAndHandsItOnAsTheUserInfo() {
        WXSDKInstance page = page("doctor-mine.js");
        List<Object> answers = new ArrayList<>();
        page.callModuleMethod("storageModule", "putString", "doctoruname", "张明");
        page.callModuleMethod("storageModule", "putInt", "accesstype", 2);
        page.callModuleMethod("storageModule", "getString", "doctoruname", "", (com.taobao.weex.bridge.JSCallback) answers::add);
        // getUserInfo gathers the stored user fields into one map: accesstype keeps its int type,
        // and doctoruid, never stored here, comes back as an empty string rather than missing.
        page.callModuleMethod("storageModule", "getUserInfo", (com.taobao.weex.bridge.JSCallback) answers::add);

        assertEquals("张明", answers.get(0));
        Map<?, ?> user = (Map<?, ?>) answers.get(1);
        assertEquals("张明", user.get("doctoruname"));
        assertEquals(2, user.get("accesstype"));
        assertEquals("", user.get("doctoruid"));
    }

    @Test
    public void aPageOpensANativeScreenWithTypedParamsAndAsksForTheNetwork() {
        WXSDKInstance page = page("doctor-main.js");
        // Each param is an object with a type and a string value: the int entry "1" must arrive as
        // int extra 1 and the array entry "a.png,b.png" as a two-element string array, each under
        // its key.
        page.callModuleMethod("appModule", "openPageWithParams", ImagePagerActivity.class.getName(),
                "{\"image_index\":{\"type\":\"int\",\"value\":\"1\"},\"image_urls\":{\"type\":\"array\",\"value\":\"a.png,b.png\"}}");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra(ImagePagerActivity.EXTRA_IMAGE_INDEX, -1));
        assertEquals(2, opened.getStringArrayExtra(ImagePagerActivity.EXTRA_IMAGE_URLS).length);

        List<Object> answers = new ArrayList<>();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info must make the state report "NONE".
        shadowOf(network).setActiveNetworkInfo(null);
        page.callModuleMethod("appModule", "getNetConnectState", (com.taobao.weex.bridge.JSCallback) answers::add);
        assertEquals("NONE", answers.get(0));
    }

    @Test
    public void nativeModuleSignsAndEncryptsParamsAndTakesThePageHome() throws Exception {
        WXSDKInstance page = page("doctor-online-visit.js");
        List<Object> answers = new ArrayList<>();
        // encryptJsonParams wraps the page's param in an envelope with fromtype, time and token
        // and encrypts it; the test decrypts with DecipherEncryptUtil and recomputes the token as
        // the MD5 of the fixed key string followed by fromtype and the envelope's own time.
        page.callModuleMethod("nativeModule", "encryptJsonParams", "{\"doctoruid\":\"D501\"}", (com.taobao.weex.bridge.JSCallback) answers::add);
        JsonObject sent = new JsonParser().parse(DecipherEncryptUtil.decrypt((String) answers.get(0))).getAsJsonObject();
        assertEquals("UH_RDSP_DOCTOR", sent.get("fromtype").getAsString());
        assertEquals(MD5.GetMD5Code("YOUR_API_SECRET_KEY" + "UH_RDSP_DOCTOR" + sent.get("time").getAsString()), sent.get("token").getAsString());
        assertEquals("D501", sent.getAsJsonObject("param").get("doctoruid").getAsString());

        // backHomeForTabIndex must start MainActivity with the tab index under "TAB" and
        // FLAG_ACTIVITY_CLEAR_TOP set.
        page.callModuleMethod("nativeModule", "backHomeForTabIndex", 2);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(2, home.getIntExtra("TAB", -1));
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void aGlobalEventReachesTheNamedPageOnly() {
        // Two pages are open at once; the event is fired from the home page but addressed by
        // bundle name to the message page.
        WXSDKInstance messages = page("message-main.js");
        WXSDKInstance home = page("doctor-main.js");
        List<Object> heard = new ArrayList<>();
        List<Object> notHeard = new ArrayList<>();
        messages.addEventListener("refresh", heard::add);
        home.addEventListener("refresh", notHeard::add);

        home.callModuleMethod("globalEventModule", "fireGlobalEvent", "message-main.js", "refresh", "{\"count\":2}");
        // An event for a page name with no open instance must reach neither listener, so heard
        // stays at one entry.
        home.callModuleMethod("globalEventModule", "fireGlobalEvent", "no-such-page.js", "refresh", "{}");

        assertEquals(1, heard.size());
        // The count arrives as 2.0 because the JSON payload's number is parsed as a double.
        assertEquals(2.0, ((Map<?, ?>) heard.get(0)).get("count"));
        assertTrue(notHeard.isEmpty());
    }

    @Test
    public void recordingNeedsBothTheMicrophoneAndTheStorage() {
        WXSDKInstance page = page("doctor-visit-asking-chat.js");
        List<Object> answers = new ArrayList<>();
        // Only the microphone is granted before the first check, so it must report granted false;
        // after external storage read is also granted, the second check reports true.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        page.callModuleMethod("mediaModule", "checkAudioPermissions", (com.taobao.weex.bridge.JSCallback) answers::add);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        page.callModuleMethod("mediaModule", "checkAudioPermissions", (com.taobao.weex.bridge.JSCallback) answers::add);

        assertEquals(false, ((Map<?, ?>) answers.get(0)).get("granted"));
        assertEquals(true, ((Map<?, ?>) answers.get(1)).get("granted"));
    }
}
