/*
 * Checks LiveBroadcastActivity's use of the com.tencent.smtt WebView: the page it loads and the
 * link it intercepts. The loaded address is the page, then ?params= with encrypted parameters,
 * then a fixed tail of live id, login flag and source. The test cuts the encrypted block out from
 * between them and checks the doctor id and MD5 token inside. It then hands a statistics link to
 * the WebViewClient and expects a WeexPageActivity intent with a title, a script address and a
 * menu.
 */
package com.uh.hospital.home;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;


import com.b569648152.nwz.util.MD5;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.smtt.sdk.WebViewClient;
import com.uh.hospital.R;
import com.uh.hospital.util.DecipherEncryptUtil;
import com.uh.hospital.weex.WeexPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveBroadcastActivityTest {

    private static final String PAGE = "https://m.hospital.example/live/detail.html";

    @Test
    public void liveRouteLoadsThePageSignedForTheDoctorAndOpensItsCourseStatisticsAsAWeexPage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("loginUserSharedPref", Context.MODE_PRIVATE).edit().putString("doctoruid", "D501").commit();
        // The live id holds a space so that the test can see it encoded as + in the tail.
        Intent route = new Intent(app, LiveBroadcastActivity.class).putExtra("url", PAGE).putExtra("liveid", "L 01");
        LiveBroadcastActivity activity = Robolectric.buildActivity(LiveBroadcastActivity.class, route).setup().get();
        com.tencent.smtt.sdk.WebView x5 = activity.findViewById(R.id.common_web_view);

        // The X5 view's first child is a platform WebView, whose shadow records the last loaded
        // address.
        String loaded = shadowOf((WebView) x5.getChildAt(0)).getLastLoadedUrl();
        String suffix = "&liveid=L+01&islogin=1&into_source=ANDROID";
        assertTrue(loaded, loaded.startsWith(PAGE + "?params=") && loaded.endsWith(suffix));
        JsonObject params = new JsonParser().parse(DecipherEncryptUtil.decrypt(
                loaded.substring(PAGE.length() + 8, loaded.length() - suffix.length()))).getAsJsonObject();
        assertEquals("D501", params.getAsJsonObject("param").get("userid").getAsString());
        // The token is recomputed from the time the page sent, using the fixed secret string and
        // the doctor source type.
        assertEquals(MD5.GetMD5Code("YOUR_APP_SECRET" + "UH_RDSP_DOCTOR" + params.get("time").getAsString()),
                params.get("token").getAsString());

        WebViewClient client = x5.getWebViewClient();
        // true means the client handled the link itself, starting the Weex page instead of loading
        // the link in the view.
        assertTrue(client.shouldOverrideUrlLoading(x5, "https://m.hospital.example/live/doctor-live-statistical.html"));
        // The Weex intent is read from the application's started-activity queue.
        Intent weex = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WeexPageActivity.class.getName(), weex.getComponent().getClassName());
        assertEquals("参培统计", weex.getStringExtra("title"));
        assertEquals("https://weex.service.example/js/doctor-live-statistical.js", weex.getStringExtra("router_url"));
        // The title menu is a JSON string, and only its image entry is checked, by substring.
        assertTrue(weex.getStringExtra("title_menu").contains("\"image\":\"weex_tip\""));
    }
}
