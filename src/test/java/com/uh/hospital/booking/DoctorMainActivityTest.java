/*
 * Covers a doctor's home page in three cases. For doctor 3101 the profile loads, a toggle tap
 * records a follow in bk_follows, and the booking entry starts the schedule. With no active
 * network, the contact and follow taps start nothing and leave the toggle unchecked. For doctor
 * 3103, confirming the remove dialog empties bk_friends and brings back the add layout.
 */
package com.uh.hospital.booking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ToggleButton;

import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.uh.hospital.booking.BookingTestSupport.shown;
import static com.uh.hospital.booking.BookingTestSupport.tapInDialog;
import static com.uh.hospital.booking.BookingTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DoctorMainActivityTest {

    @Test
    public void aDoctorIsFollowedAsExpertAndBookedFromHisHomePage() {
        // As the search result opens it.
        Intent intent = new Intent(BookingTestSupport.start(), DoctorMainActivity.class)
                .putExtra("doctorId", "3101").putExtra("isFromYlt", false);
        Activity home = Robolectric.buildActivity(DoctorMainActivity.class, intent).setup().get();
        // The name arrives with the profile load, so it serves as the signal that the page is
        // filled.
        Await.until(() -> text(home, R.id.doctorname).equals("王建国"));
        assertTrue(shown(home, R.id.layout_add));
        assertEquals("冠心病、高血压", text(home, R.id.activity_doctor_main_skill_tv));

        // The follow request carries the shown doctor as fid, so the check waits for the first row
        // of the table.
        home.findViewById(R.id.togglebutton).performClick();
        Await.until(() -> !StubServer.table("bk_follows").isEmpty());
        assertEquals("3101", StubServer.table("bk_follows").get(0).get("fid").getAsString());

        home.findViewById(R.id.doctor_main_booking).performClick();
        Intent schedule = shadowOf(home).getNextStartedActivity();
        assertEquals("3101", schedule.getStringExtra("doctorId"));
    }

    @Test
    public void offlineTheContactAndFollowTapsDoNothing() {
        Context context = BookingTestSupport.start();
        // A null active network info makes ConnectivityManager report no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent intent = new Intent(context, DoctorMainActivity.class).putExtra("doctorId", "3101").putExtra("isFromYlt", true);
        Activity home = Robolectric.buildActivity(DoctorMainActivity.class, intent).setup().get();
        home.findViewById(R.id.activity_doctor_main_contact_tv).performClick();
        home.findViewById(R.id.togglebutton).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        // The unchecked toggle shows that the follow tap was refused before its state changed.
        assertFalse(((ToggleButton) home.findViewById(R.id.togglebutton)).isChecked());
    }

    @Test
    public void aFriendIsRemoved() {
        Intent intent = new Intent(BookingTestSupport.start(), DoctorMainActivity.class)
                .putExtra("doctorId", "3103").putExtra("isFromYlt", false);
        Activity home = Robolectric.buildActivity(DoctorMainActivity.class, intent).setup().get();
        // remove becomes visible only after the page has loaded, so it is awaited before the tap.
        Await.until(() -> home.findViewById(R.id.remove).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.remove).performClick();
        tapInDialog("删除");
        // Both the server table and the add layout are awaited, because the dialog's confirm
        // starts a request whose reply updates the page.
        Await.until(() -> StubServer.table("bk_friends").isEmpty());
        Await.until(() -> shown(home, R.id.layout_add));
    }
}
