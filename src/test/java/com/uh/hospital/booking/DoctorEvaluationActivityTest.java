/*
 * Lists the evaluations of doctor 3101 and checks the text of the first one. The doctor comes from
 * the doctorid preference, because the intent carries no extras.
 */
package com.uh.hospital.booking;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.util.SharedPrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.uh.hospital.booking.BookingTestSupport.rows;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DoctorEvaluationActivityTest {

    @Test
    public void theDoctorsEvaluationsAreListed() {
        // The doctor page stores the doctor it shows as doctorid before it opens the evaluations.
        Intent intent = new Intent(BookingTestSupport.start(), DoctorEvaluationActivity.class);
        new SharedPrefUtil(RuntimeEnvironment.getApplication(), "loginUserSharedPref").putString("doctorid", "3101").commit();
        Activity page = Robolectric.buildActivity(DoctorEvaluationActivity.class, intent).setup().get();
        ListView list = page.findViewById(R.id.listview);
        // rows leaves out the header and footer, so 2 is the number of evaluations returned.
        Await.until(() -> rows(list) == 2);
        // Position 1 of the outer adapter is the first evaluation, because the header sits at
        // position 0.
        String first = ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.dicusscontet)).getText().toString();
        assertEquals("耐心细致，解释清楚", first);
    }
}
