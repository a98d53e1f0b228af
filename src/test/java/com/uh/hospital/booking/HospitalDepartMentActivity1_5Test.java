/*
 * Opens hospital 21's department list through getIntent. It checks that choosing a department
 * starts DoctorActivity and stores that department's id and name in the login preferences. It also
 * checks that the hospital-detail handler starts HospitalDetailActivity.
 */
package com.uh.hospital.booking;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.booking.bean.HosResultBean;
import com.uh.hospital.util.SharedPrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.uh.hospital.booking.BookingTestSupport.rows;
import static com.uh.hospital.booking.BookingTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HospitalDepartMentActivity1_5Test {

    @Test
    public void aDepartmentOpensItsDoctorsAndTheHospitalItsPage() {
        // Only id, hospitalname and hosptype are set on the bean, and the title comes from
        // hospitalname.
        HosResultBean.HosBean hospital = new Gson().fromJson("{\"id\":\"21\",\"hospitalname\":\"西京医院\",\"hosptype\":\"1\"}",
                HosResultBean.HosBean.class);
        Intent intent = HospitalDepartMentActivity1_5.getIntent(BookingTestSupport.start(), false, hospital);
        Activity departs = Robolectric.buildActivity(HospitalDepartMentActivity1_5.class, intent).setup().get();
        assertEquals("西京医院", text(departs, R.id.title));
        ListView list = departs.findViewById(R.id.listView);
        // "全部科室" first, then the hospital's departments.
        Await.until(() -> rows(list) == 4);
        // Position 3 is expected to be 心血管内科 with id 2102, as the preference checks below confirm.
        list.performItemClick(null, 3, 3);
        assertEquals(DoctorActivity.class.getName(), shadowOf(departs).getNextStartedActivity().getComponent().getClassName());
        SharedPrefUtil prefs = new SharedPrefUtil(departs, "loginUserSharedPref");
        assertEquals("2102", prefs.getString("departid", null));
        assertEquals("心血管内科", prefs.getString("departname", null));

        ((HospitalDepartMentActivity1_5) departs).HopitalDetailClick(null);
        assertEquals(HospitalDetailActivity.class.getName(), shadowOf(departs).getNextStartedActivity().getComponent().getClassName());
    }
}
