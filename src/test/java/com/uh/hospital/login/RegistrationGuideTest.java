/*
 * Checks two web screens. SimpleWebViewActivity, built from its getIntent factory, must show the
 * title it was given and load the URL it was given. RegistrationGuideActivity must show its
 * string-resource title and load a fixed help page. The loaded URL is taken from the LJWebView's
 * shadow, which reports the last URL handed to it.
 */
package com.uh.hospital.login;

import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.view.LJWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegistrationGuideTest {

    @Test
    public void helpPageAndRegistrationGuideLoadTheirPagesUnderTheirTitles() {
        // The URL contains a doubled slash, and the comparison is exact, so the screen must pass
        // it to the web view unchanged.
        SimpleWebViewActivity help = Robolectric.buildActivity(SimpleWebViewActivity.class, SimpleWebViewActivity.getIntent(
                RuntimeEnvironment.getApplication(), "https://m.hospital.example//m/doctorguide", "使用帮助说明")).setup().get();
        assertEquals("使用帮助说明", ((TextView) help.findViewById(R.id.title)).getText().toString());
        assertEquals("https://m.hospital.example//m/doctorguide",
                shadowOf((LJWebView) help.findViewById(R.id.webview)).getLastLoadedUrl());

        RegistrationGuideActivity guide = Robolectric.setupActivity(RegistrationGuideActivity.class);
        // The title comes from a string resource, so the expected value is read through the same
        // activity's getString.
        assertEquals(guide.getString(R.string.registration_guide), ((TextView) guide.findViewById(R.id.title)).getText().toString());
        assertEquals("http://wap.hospital.example/static/dochelp.html",
                shadowOf((LJWebView) guide.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
