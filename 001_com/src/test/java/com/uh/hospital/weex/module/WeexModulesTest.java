package com.uh.hospital.weex.module;

import android.Manifest;
import android.content.Intent;

import com.taobao.weex.WXSDKInstance;
import com.uh.hospital.Await;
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
        page.callModuleMethod("storageModule", "getUserInfo", (com.taobao.weex.bridge.JSCallback) answers::add);

        assertEquals("张明", answers.get(0));
        Map<?, ?> user = (Map<?, ?>) answers.get(1);
        assertEquals("张明", user.get("doctoruname"));
        assertEquals(2, user.get("accesstype"));
        assertEquals("", user.get("doctoruid"));
    }

    @Test
    public void aGlobalEventReachesTheNamedPageOnly() {
        WXSDKInstance messages = page("message-main.js");
        WXSDKInstance home = page("doctor-main.js");
        List<Object> heard = new ArrayList<>();
        List<Object> notHeard = new ArrayList<>();
        messages.addEventListener("refresh", heard::add);
        home.addEventListener("refresh", notHeard::add);

        home.callModuleMethod("globalEventModule", "fireGlobalEvent", "message-main.js", "refresh", "{\"count\":2}");
        home.callModuleMethod("globalEventModule", "fireGlobalEvent", "no-such-page.js", "refresh", "{}");

        assertEquals(1, heard.size());
        assertEquals(2.0, ((Map<?, ?>) heard.get(0)).get("count"));
        assertTrue(notHeard.isEmpty());
    }

    @Test
    public void recordingNeedsBothTheMicrophoneAndTheStorage() {
        WXSDKInstance page = page("doctor-visit-asking-chat.js");
        List<Object> answers = new ArrayList<>();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        page.callModuleMethod("mediaModule", "checkAudioPermissions", (com.taobao.weex.bridge.JSCallback) answers::add);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        page.callModuleMethod("mediaModule", "checkAudioPermissions", (com.taobao.weex.bridge.JSCallback) answers::add);

        assertEquals(false, ((Map<?, ?>) answers.get(0)).get("granted"));
        assertEquals(true, ((Map<?, ?>) answers.get(1)).get("granted"));
    }
}
