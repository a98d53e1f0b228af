/*
 * Checks that the older disease search narrows its list as filters stack: five rows at first, four
 * after the sex choice and one after the crowd choice. The second choice is applied on top of the
 * first, so the order of the two choose calls decides the expected counts. A tapped row starts the
 * doctor list, and the common-diseases tab ends on an empty state.
 */
package com.uh.hospital.booking;

import android.app.Activity;
import android.content.Intent;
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

/** The older disease search, filtered by crowd, sex and common diseases. */
@RunWith(RobolectricTestRunner.class)
public class SearchByDiseaseActivityTest {

    @Test
    public void diseasesAreFilteredByCrowdSexAndCommonness() {
        Activity search = Robolectric.buildActivity(SearchByDiseaseActivity.class,
                new Intent(BookingTestSupport.start(), SearchByDiseaseActivity.class)).setup().get();
        ListView diseases = search.findViewById(R.id.listView);
        Await.until(() -> rows(diseases) == 5);

        // choose picks option 2 of the sex selector. The label is asserted before the wait because
        // it changes at once, while the list reloads afterwards.
        choose(search, R.id.linear_sex, 2);
        assertEquals("女性", text(search, R.id.tv_sex));
        Await.until(() -> rows(diseases) == 4);
        choose(search, R.id.linear_people, 2);
        assertEquals("儿童", text(search, R.id.tv_people));
        Await.until(() -> rows(diseases) == 1);
        // With one row left, tapping position 1 must start the doctor list for that disease.
        diseases.performItemClick(null, 1, 1);
        assertEquals("小儿肺炎", shadowOf(search).getNextStartedActivity().getStringExtra("DoctorListByDiseaseActivity_diseaseName"));

        // Tapping the common-diseases tab is expected to leave nothing to list, so the disease_no
        // view appears.
        search.findViewById(R.id.tv_disease).performClick();
        Await.until(() -> shown(search, R.id.disease_no));
    }
}
