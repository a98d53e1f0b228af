/*
 * Drives the doctor detail screen against the stub server as a logged-in doctor user. The activity
 * is built with a doctor bean in its Intent, then the collect and like buttons are clicked, and
 * the server's tables and the latest toast are checked after each step. The user id is stored in
 * the shared preferences before the activity is built, because the collect row is expected to
 * carry it.
 */
package com.uh.hospital.reservation.activity;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.booking.bean.DoctoPage;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.util.SharedPrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The older doctor page: collect the doctor, take him out again, like him once a day. */
@RunWith(RobolectricTestRunner.class)
public class DoctorDetaileActivity1_5Test {

    @Test
    public void aDoctorIsCollectedUncollectedAndLikedOnceADay() {
        StubServer.start();
        StubServer.reset();
        new SharedPrefUtil(RuntimeEnvironment.getApplication(), "loginUserSharedPref").putString("doctoruid", "1001").commit();
        // The doctor is passed as a bean parsed from JSON under the extra key "DoctorDean"; its id
        // 3101 is the bk_doctors row whose likes are counted below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorDetaileActivity1_5.class).putExtra("DoctorDean",
                new Gson().fromJson("{\"id\":\"3101\",\"doctorname\":\"王建国\"}", DoctoPage.DoctorPageResult.DoctorPageListBean.class));
        Activity page = Robolectric.buildActivity(DoctorDetaileActivity1_5.class, intent).setup().get();

        page.findViewById(R.id.doctor_detail_collect).performClick();
        Await.until(() -> StubServer.table("bk_collects").size() == 1);
        Await.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1001", StubServer.table("bk_collects").get(0).get("userid").getAsString());
        // A second click on the same button removes the collect row instead of adding another, so
        // the table goes back to empty.
        page.findViewById(R.id.doctor_detail_collect).performClick();
        Await.until(() -> StubServer.table("bk_collects").isEmpty());

        page.findViewById(R.id.doctor_detail_great).performClick();
        Await.until(() -> "已赞".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, StubServer.find("bk_doctors", "id", "3101").get("likes").getAsInt());
        // This is asserted with no wait, so the refusal toast is expected on the click itself, and
        // the likes count must still be 1.
        page.findViewById(R.id.doctor_detail_great).performClick();
        assertEquals("你今天已经点过赞了！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, StubServer.find("bk_doctors", "id", "3101").get("likes").getAsInt());
    }
}
