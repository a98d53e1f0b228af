/*
 * Checks the dean's statistics page. The title shows the signed-in user's name, and the WebView
 * address is the url stored at login followed by encrypted parameters. Decrypted, these must carry
 * the fromtype, a time, an MD5 token built from a fixed key, the fromtype and that time, and the
 * param JSON stored at login. Back then finishes the screen.
 */
package com.uh.hospital.home;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.TextView;

import com.b569648152.nwz.util.MD5;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.smtt.sdk.WebView;
import com.uh.hospital.R;
import com.uh.hospital.util.DecipherEncryptUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeanStatisticActivityTest {

    @Test
    public void theDeansPageLoadsTheLoginsAddressWithItsSignedParameters() throws Exception {
        // The page address and its param object are read from preferences, so they are written
        // before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginUserSharedPref", Context.MODE_PRIVATE).edit()
                .putString("doctoruname", "李华").putString("url", "https://m.hospital.example/m/deanstatistics")
                .putString("param", "{\"userid\":\"502\",\"areaid\":\"610100\",\"hospuids\":\"H011\",\"rolelevel\":\"2\"}").commit();
        DeanStatisticActivity activity = Robolectric.buildActivity(DeanStatisticActivity.class).setup().get();
        assertEquals("李华", ((TextView) activity.findViewById(R.id.common_web_view_title_tv)).getText().toString());

        String url = ((WebView) activity.findViewById(R.id.common_web_view)).getUrl();
        assertTrue(url, url.startsWith("https://m.hospital.example/m/deanstatistics?params="));
        // Everything after the first = is taken as the encrypted block, which works because the
        // stored address has no = of its own.
        JsonObject params = new JsonParser().parse(DecipherEncryptUtil.decrypt(url.substring(url.indexOf("=") + 1))).getAsJsonObject();
        assertEquals("UH_RDSP_DOCTOR", params.get("fromtype").getAsString());
        // The token is recomputed from the time the page sent, so the check holds whatever the
        // clock read.
        assertEquals(MD5.GetMD5Code("YOUR_SECRET_KEY" + "UH_RDSP_DOCTOR" + params.get("time").getAsString()), params.get("token").getAsString());
        assertEquals("H011", params.getAsJsonObject("param").get("hospuids").getAsString());

        // A back key press is expected to finish the screen.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
