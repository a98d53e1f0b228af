/*
 * Covers the department's doctor list. It reads departid from the login preferences, loads doctors
 * page by page from the querypage route, and opens a doctor's detail screen. One test steps the
 * date back and reads the saved workdate. Another makes the third page fail once and checks that
 * tapping the footer again fetches only that page, ending at 45 rows.
 */
package com.uh.hospital.booking;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.server.Handler;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.util.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.uh.hospital.booking.BookingTestSupport.loadMore;
import static com.uh.hospital.booking.BookingTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DoctorActivityTest {

    @Test
    public void theDepartmentsDoctorsAreListedAndOneOpensItsSchedule() {
        BookingTestSupport.start();
        // The department screen stores the chosen department before it opens this one.
        new SharedPrefUtil(RuntimeEnvironment.getApplication(), "loginUserSharedPref").putString("departid", "2102").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorActivity.class).putExtra("isFromYlt", false);
        Activity doctors = Robolectric.buildActivity(DoctorActivity.class, intent).setup().get();
        // The list view may be missing until loading ends, so the wait checks for null before
        // counting. rows leaves out the pull-to-refresh header and footer.
        Await.until(() -> doctors.findViewById(R.id.doctor_listview) != null
                && rows(doctors.findViewById(R.id.doctor_listview)) == 3);
        ListView list = doctors.findViewById(R.id.doctor_listview);
        // With the header in front, adapter position 2 is the second doctor row.
        TextView second = list.getAdapter().getView(2, null, list).findViewById(R.id.adapter_doctor_item_name_doctorname);
        assertEquals("王建国", second.getText().toString());
        // The click uses the same header-inclusive position, and the started intent carries the
        // doctor's id as doctorId.
        list.performItemClick(null, 2, 2);
        Intent detail = shadowOf(doctors).getNextStartedActivity();
        assertEquals(DoctorDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3101", detail.getStringExtra("doctorId"));
    }

    @Test
    public void withNoSavedDateThePreviousDayGoesBackToToday() {
        BookingTestSupport.start();
        SharedPrefUtil prefs = new SharedPrefUtil(RuntimeEnvironment.getApplication(), "loginUserSharedPref");
        prefs.putString("departid", "2102").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorActivity.class).putExtra("isFromYlt", false);
        Activity doctors = Robolectric.buildActivity(DoctorActivity.class, intent).setup().get();
        Await.until(() -> doctors.findViewById(R.id.doctor_listview) != null
                && rows(doctors.findViewById(R.id.doctor_listview)) == 3);
        // With no workdate stored beforehand, tapping the previous day saves the value of
        // TimeUtil.getPeriodDate('5', 0), compared as text, which the test's name takes to be
        // today.
        doctors.findViewById(R.id.last).performClick();
        assertEquals(TimeUtil.getPeriodDate('5', 0).toString(), prefs.getString("workdate", null));
        Await.settled();
    }

    @Test
    public void aPageThatFailsIsAskedForAgainWithoutRepeatingTheLoadedOnes() throws Exception {
        BookingTestSupport.start();
        new SharedPrefUtil(RuntimeEnvironment.getApplication(), "loginUserSharedPref").putString("departid", "2102").commit();
        // 45 doctors in the department: pages of 20, 20 and 5.
        for (int i = 0; i < 42; i++) {
            // Each copy of doctor 1001's row gets a new id, from 900 for i = 0 up to 9041 for i =
            // 41. The 42 copies plus the department's three seed doctors make 45.
            JsonObject doctor = StubServer.find("bk_doctors", "id", "1001").deepCopy();
            doctor.addProperty("id", "90" + i);
            StubServer.table("bk_doctors").add(doctor);
        }
        String path = "/Agent_Doctor/app/doctorwork/querypage";
        // Only the first request with currentPageNo 3 fails. The route's own handler is kept so
        // the finally block can restore it for later tests.
        Handler pages = BookingTestSupport.failOnce(path, "currentPageNo", "3");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorActivity.class).putExtra("isFromYlt", false);
            Activity doctors = Robolectric.buildActivity(DoctorActivity.class, intent).setup().get();
            Await.until(() -> doctors.findViewById(R.id.doctor_listview) != null
                    && rows(doctors.findViewById(R.id.doctor_listview)) == 20);
            ListView list = doctors.findViewById(R.id.doctor_listview);
            loadMore(list);
            // The second page brings the list to 40 rows.
            Await.until(() -> rows(list) == 40);
            loadMore(list);
            // The third page fails, and the download hint toast shows that the screen handled the
            // failure.
            Await.until(() -> doctors.getString(R.string.download_hint).equals(ShadowToast.getTextOfLatestToast()));
            loadMore(list);
            Await.until(() -> rows(list) > 40);
            // Tapping the footer again asks for page 3 once more. Exactly 45 rows shows that pages
            // one and two were not added a second time.
            assertEquals(45, rows(list));
        } finally {
            // Restores the normal route even if an assertion above failed.
            StubServer.route(path, pages);
        }
    }
}
