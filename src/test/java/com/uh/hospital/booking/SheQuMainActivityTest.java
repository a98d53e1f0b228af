/*
 * Opens the community hospital page for id 25 and checks that its header shows the hospital's name
 * and telephone and that its doctor list fills with one doctor.
 */
package com.uh.hospital.booking;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.uh.hospital.Await;
import com.uh.hospital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.uh.hospital.booking.BookingTestSupport.rows;
import static com.uh.hospital.booking.BookingTestSupport.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SheQuMainActivityTest {

    @Test
    public void aCommunityHospitalShowsItsDetailsAndDoctors() {
        // The department screen opens it for a hospital of type 4.
        Activity page = Robolectric.buildActivity(SheQuMainActivity.class,
                SheQuMainActivity.callIntent(BookingTestSupport.start(), "25")).setup().get();
        // The name is polled because the details arrive after setup; once it is shown, the
        // telephone is asserted directly.
        Await.until(() -> text(page, R.id.activity_she_qu_main_top_she_qu_name).equals("雁塔社区卫生服务中心"));
        assertEquals("029-85250000", text(page, R.id.activity_she_qu_main_top_she_qu_tel));
        ListView doctors = page.findViewById(R.id.activity_she_qu_main_listview);
        Await.until(() -> rows(doctors) == 1);
        // The row is built through the adapter at getHeaderViewsCount(), the first position after
        // any list headers, so the check reads the first doctor whatever the header count is.
        TextView name = doctors.getAdapter().getView(doctors.getHeaderViewsCount(), null, doctors)
                .findViewById(R.id.adapter_she_qu_doctor_list_doctor_name);
        assertEquals("刘伟", name.getText().toString());
    }
}
