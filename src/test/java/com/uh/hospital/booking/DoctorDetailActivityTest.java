/*
 * Opens doctor 3101's schedule on a fixed work date. It checks that the morning grid lists three
 * slots and that tapping a slot starts BookingActivity1_5 with the slot and the half of the day.
 * It then moves to the next day, where a stop notice replaces the grid.
 */
package com.uh.hospital.booking;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.booking.bean.TimeResultBean;
import com.uh.hospital.util.SharedPrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.uh.hospital.booking.BookingTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DoctorDetailActivityTest {

    @Test
    public void theSchedulesOfADayShowTheirSlotsAndASlotOpensTheBookingForm() {
        BookingTestSupport.start();
        // The screen takes the day to show from workdate in the login preferences, so that value
        // is written after start() and before the activity is built.
        new SharedPrefUtil(RuntimeEnvironment.getApplication(), "loginUserSharedPref").putString("workdate", "2030-03-04").commit();
        Intent intent = DoctorDetailActivity.getIntent(RuntimeEnvironment.getApplication(), false, "3101");
        Activity detail = Robolectric.buildActivity(DoctorDetailActivity.class, intent).setup().get();
        GridView slots = detail.findViewById(R.id.morning_gv);
        Await.until(() -> slots.getAdapter() != null && slots.getAdapter().getCount() == 3);
        assertEquals("王建国", text(detail, R.id.doctorname));
        assertEquals("2030-03-04", text(detail, R.id.tv_workdate));

        // performItemClick with a null view calls the grid's item listener for position 0, the
        // 08:00-08:30 slot.
        slots.performItemClick(null, 0, 0);
        Intent booking = shadowOf(detail).getNextStartedActivity();
        assertEquals(BookingActivity1_5.class.getName(), booking.getComponent().getClassName());
        assertEquals("08:00-08:30", ((TimeResultBean) booking.getSerializableExtra("TimeResultBean")).getStarttime());
        assertEquals("上午", booking.getStringExtra("day"));

        // The next day the doctor does not work: the stop is shown instead of slots.
        detail.findViewById(R.id.next).performClick();
        // Only the notice text is awaited; the grid's GONE state is then checked once.
        Await.until(() -> text(detail, R.id.schedu_full_tv).startsWith("医生停诊"));
        assertEquals(View.GONE, slots.getVisibility());
    }
}
