/*
 * Walks the doctor search from its start screen to a doctor's home page and back. The start screen
 * first shows two recent doctors in a RecyclerView. An empty name only raises a toast, while a
 * filled one starts SearchResultByDocActivity with the name under the searchDoctorName extra. The
 * test rebuilds that activity from the captured intent and taps its single result. It then opens a
 * fresh search screen to find the search kept in the history grid.
 */
package com.uh.hospital.booking;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.uh.hospital.Await;
import com.uh.hospital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.uh.hospital.booking.BookingTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchByDoctorActivityTest {

    @Test
    public void recentDoctorsAndASearchByNameThatOpensTheDoctorsHomePage() {
        Intent intent = new Intent(BookingTestSupport.start(), SearchByDoctorActivity.class);
        Activity search = Robolectric.buildActivity(SearchByDoctorActivity.class, intent).setup().get();
        RecyclerView recent = search.findViewById(R.id.booking_history_rv);
        Await.until(() -> recent.getAdapter().getItemCount() == 2);

        // With the field still empty the click only toasts and starts nothing, so the next started
        // activity read below belongs to the second click.
        search.findViewById(R.id.search_doctor_btn).performClick();
        assertEquals("请输入医生姓名或拼音首字母", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.search_et)).setText("王");
        search.findViewById(R.id.search_doctor_btn).performClick();
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals("王", results.getStringExtra("searchDoctorName"));

        // The captured intent is replayed into a real activity, so the extra checked above is also
        // what the result screen searches with.
        Activity found = Robolectric.buildActivity(SearchResultByDocActivity.class, results).setup().get();
        ListView list = found.findViewById(R.id.search_listview);
        Await.until(() -> rows(list) == 1);
        list.performItemClick(null, 1, 1);
        Intent home = shadowOf(found).getNextStartedActivity();
        assertEquals(DoctorMainActivity.class.getName(), home.getComponent().getClassName());

        // The search is kept in this doctor's history.
        Activity again = Robolectric.buildActivity(SearchByDoctorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchByDoctorActivity.class)).setup().get();
        // One grid entry is expected after the single search by name.
        assertEquals(1, ((GridView) again.findViewById(R.id.gridview)).getAdapter().getCount());
    }
}
