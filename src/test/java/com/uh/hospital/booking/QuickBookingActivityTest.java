/*
 * Exercises the quick-booking hub. It checks that the default date shows 明天, that five entries
 * each start their own screen, and that the history entry routes with doctor 1001. It also checks
 * that confirming the date picker shows the stored workdate. Finally, the city dialog lists three
 * cities, stores the chosen city's id, and reopens with that city checked.
 */
package com.uh.hospital.booking;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.uh.hospital.Await;
import com.uh.hospital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.uh.hospital.booking.BookingTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuickBookingActivityTest {

    @Test
    public void theHubsEntriesOpenTheBookingScreensAndTheCityIsChosenFromTheServersCities() {
        Context app = BookingTestSupport.start();
        Activity hub = Robolectric.buildActivity(QuickBookingActivity.class, new Intent(app, QuickBookingActivity.class)).setup().get();
        assertTrue(text(hub, R.id.tv_time).contains("明天"));

        // entries and screens are parallel arrays: the view at index i must start the activity
        // class at index i.
        int[] entries = {R.id.RelativeLayout_history, R.id.booking_by_disease, R.id.booking_by_doctor, R.id.booking_visit_persons, R.id.go};
        Class<?>[] screens = {HospitalTypeActivity.class, SearchByDiseaseActivityNew.class, SearchByDoctorActivity.class,
                CommonPatientActivity.class, DoctorDetailActivity.class};
        for (int i = 0; i < entries.length; i++) {
            hub.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
        hub.findViewById(R.id.booking_history).performClick();
        // The history entry starts through the application context, so its intent is taken from
        // the application's shadow, not the activity's.
        Intent history = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(history.getStringExtra("router_params").contains("1001"));

        // workdate is yyyy-MM-dd, and its first seven characters give the heading: 2030-03-04
        // would show 2030年03月.
        String tomorrow = app.getSharedPreferences("loginUserSharedPref", 0).getString("workdate", null);
        hub.findViewById(R.id.date).performClick();
        BookingTestSupport.tapInDialog("确定");
        assertTrue(text(hub, R.id.tv_time).startsWith(tomorrow.substring(0, 4) + "年" + tomorrow.substring(5, 7) + "月"));

        hub.findViewById(R.id.city).performClick();
        // The city list is fetched first, so the dialog is awaited rather than read straight after
        // the click.
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog cities = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, cities.getListView().getCount());
        shadowOf(cities).clickOnItem(1);
        assertEquals("西安市", text(hub, R.id.tv_provinces));
        assertEquals("610100", app.getSharedPreferences("loginUserSharedPref", 0).getString("cityid", null));

        // The second time the cached cities open with the last choice marked.
        hub.findViewById(R.id.city).performClick();
        // No wait here: the dialog is expected straight after the click, with row 1 checked.
        assertEquals(1, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCheckedItemPosition());
    }
}
