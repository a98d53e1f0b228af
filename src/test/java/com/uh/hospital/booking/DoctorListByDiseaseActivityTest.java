/*
 * Walks the doctor list for disease 101. It waits for two doctors and narrows them with the rank
 * filter. It then opens the remaining doctor's schedule and the disease's detail page, and filters
 * by area until no doctor is left and the empty layout shows.
 */
package com.uh.hospital.booking;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import com.uh.hospital.Await;
import com.uh.hospital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.uh.hospital.booking.BookingTestSupport.choose;
import static com.uh.hospital.booking.BookingTestSupport.rows;
import static com.uh.hospital.booking.BookingTestSupport.shown;
import static com.uh.hospital.booking.BookingTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DoctorListByDiseaseActivityTest {

    @Test
    public void theDiseasesDoctorsAreFilteredByRankAndAreaAndOpenTheirSchedule() {
        Context app = BookingTestSupport.start();
        Activity list = Robolectric.buildActivity(DoctorListByDiseaseActivity.class,
                DoctorListByDiseaseActivity.getIntent(app, "101", "高血压")).setup().get();
        ListView doctors = list.findViewById(R.id.doctor_listview);
        Await.until(() -> rows(doctors) == 2);
        assertEquals("高血压", text(list, R.id.tv_provinces));

        // Row 3 of the rank drop-down is 主治医师. Choosing it is expected to close the pop-up, hide
        // popwindowBgView and reload the list to one doctor.
        choose(list, R.id.doctor_rank_layout, 3);
        assertEquals("主治医师", text(list, R.id.doctor_rank_tv));
        assertEquals(false, shown(list, R.id.popwindowBgView));
        Await.until(() -> rows(doctors) == 1);
        // Position 1, after the header, is the only doctor left. The tap passes its id to the next
        // screen and also writes its name into the login preferences.
        doctors.performItemClick(null, 1, 1);
        assertEquals("3102", shadowOf(list).getNextStartedActivity().getStringExtra("doctorId"));
        assertEquals("李敏", app.getSharedPreferences("loginUserSharedPref", 0).getString("doctorname", null));

        list.findViewById(R.id.disease_detail_layout).performClick();
        assertEquals("101", shadowOf(list).getNextStartedActivity().getStringExtra("DiseaseDetailActivity_diseaseId"));
        // After 咸阳市 is chosen, the list is expected to empty and show not_find_doctor_layout.
        choose(list, R.id.area_layout, 2);
        assertEquals("咸阳市", text(list, R.id.area_tv));
        Await.until(() -> shown(list, R.id.not_find_doctor_layout));
    }
}
