/*
 * Opens each web page screen and reads back the address its WebView holds. load builds whatever
 * activity an intent names and returns the common_web_view address. params checks the path and
 * decrypts the part after ?params= with DecipherEncryptUtil. The test therefore compares the plain
 * parameters each screen encoded, including the doctor id 1001 stored in signIn.
 */
package com.uh.hospital.diseasearea;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.smtt.sdk.WebView;
import com.uh.hospital.R;
import com.uh.hospital.activity.KnowledgeListNoActivty;
import com.uh.hospital.mydept.MyDeptWaterMarkActivity;
import com.uh.hospital.util.DecipherEncryptUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The zone's statistics and watermark pages, the department's page and a knowledge entry load their addresses. */
@RunWith(RobolectricTestRunner.class)
public class ZoneWebPagesTest {

    @Before
    public void signIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("loginUserSharedPref", Context.MODE_PRIVATE)
                .edit().putString("doctoruid", "1001").commit();
    }

    @Test
    public void pagesLoadTheirAddressWithTheDoctorSigned() throws Exception {
        // A plain Activity is enough to start the statistics screen and to build the two watermark
        // intents.
        Activity zone = Robolectric.buildActivity(Activity.class).setup().get();
        FamousDeptStatisticActivity.startAct(zone, "Z1");
        // The statistics page's parameters are JSON whose param object carries both the signed-in
        // doctor and the zone passed to startAct.
        JSONObject statistic = new JSONObject(params(load(shadowOf(zone).getNextStartedActivity()), "/app/zone/tj"));
        assertEquals("1001", statistic.getJSONObject("param").getString("doctoruid"));
        assertEquals("Z1", statistic.getJSONObject("param").getString("zoneid"));

        // Both watermark pages send the same comma-joined pair of source type and doctor id and
        // differ only in their path.
        assertEquals("UH_RDSP_DOCTOR,1001", params(load(DiseaseAreaWaterMarkActivity.callIntent(zone)), "/m/mydieasearea"));
        assertEquals("UH_RDSP_DOCTOR,1001", params(load(MyDeptWaterMarkActivity.callIntent(zone)), "/m/mydeptmanager"));

        KnowledgeListNoActivty entry = Robolectric.buildActivity(KnowledgeListNoActivty.class,
                KnowledgeListNoActivty.callIntent(zone, "http://kb.hospital.example/ecg.html", "心电图")).setup().get();
        // The knowledge entry loads the given address unchanged into an android.webkit WebView,
        // which is read through its shadow.
        assertEquals("http://kb.hospital.example/ecg.html", shadowOf((android.webkit.WebView) entry.findViewById(R.id.noknowtext)).getLastLoadedUrl());
    }

    private static String load(Intent intent) {
        Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        return ((WebView) activity.findViewById(R.id.common_web_view)).getUrl();
    }

    /**
     * The class named by the intent's component is loaded by reflection. A missing class is
     * rethrown as an AssertionError, so the test fails instead of needing a checked exception.
     */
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
        // 8 is the length of ?params=, so the substring starts at the first encrypted character.
        // The contains check above only covers the page path, not the marker.
        return DecipherEncryptUtil.decrypt(url.substring(url.indexOf("?params=") + 8));
    }
}
