/*
 * Checks two picker screens that return their choice through the activity result. The filter
 * screen loads its choices from the stub server. The test waits on a private field for them, opens
 * the city and rank panels, picks one item in each, confirms, and reads the codes from the result
 * Intent. The work date screen gets its dates as a list extra and returns the tapped date as a
 * string.
 */
package com.uh.hospital.reservation.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The older doctor filter: the server's choices, picked and handed back. */
@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    @Test
    public void theChosenCityAndRankGoBackToTheDoctorList() {
        StubServer.start();
        StubServer.reset();
        Activity filter = Robolectric.buildActivity(FilterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class)).setup().get();
        GridView cities = filter.findViewById(R.id.gvcity);
        GridView ranks = filter.findViewById(R.id.gvposition);
        // The test polls the private field rather than the grids, so the panel clicks below run
        // only after the server's answer has arrived.
        Await.until(() -> loaded(filter));
        filter.findViewById(R.id.filter_city).performClick();
        assertEquals(View.VISIBLE, filter.findViewById(R.id.rlcity).getVisibility());
        assertEquals(2, cities.getAdapter().getCount());
        assertEquals("咸阳市", ((TextView) cities.getAdapter().getView(1, null, cities).findViewById(R.id.textview1)).getText().toString());
        // This picks the second city, the one whose label was just checked; its code comes back as
        // sarea.
        cities.performItemClick(null, 1, 1);
        filter.findViewById(R.id.filter_position).performClick();
        assertEquals(4, ranks.getAdapter().getCount());
        ranks.performItemClick(null, 0, 0);

        // Confirm puts the picks into the result Intent: the city as sarea and the first rank as
        // sposition, each with the code value from the server's choices rather than its label.
        filter.findViewById(R.id.filter_confirm).performClick();
        Intent chosen = shadowOf(filter).getResultIntent();
        assertEquals("610400", chosen.getStringExtra("sarea"));
        assertEquals("4", chosen.getStringExtra("sposition"));
    }

    @Test
    public void aWorkDateIsPickedFromTheDoctorsDates() {
        java.util.ArrayList<com.uh.hospital.bean.Workdate> dates = new java.util.ArrayList<>();
        for (String day : new String[]{"2030-03-04", "2030-03-05"}) {
            com.uh.hospital.bean.Workdate date = new com.uh.hospital.bean.Workdate();
            date.setWorkdate(day);
            dates.add(date);
        }
        // The dates go in as an ArrayList extra under "workdates", in the order the list shows
        // them.
        Activity pick = Robolectric.buildActivity(WorkDateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WorkDateActivity.class).putExtra("workdates", dates)).setup().get();
        android.widget.ListView list = pick.findViewById(R.id.lv);
        // Clicking row 1 must return the second date string as the "workdate" result extra.
        list.performItemClick(null, 1, 1);
        assertEquals("2030-03-05", shadowOf(pick).getResultIntent().getStringExtra("workdate"));
    }

    /** The choices have arrived (the screen shows them only when a panel is opened). */
    private static boolean loaded(Activity filter) {
        // If the field is missing, the wait ends at once with an AssertionError instead of polling
        // on.
        try {
            java.lang.reflect.Field field = FilterActivity.class.getDeclaredField("filterResultBean");
            field.setAccessible(true);
            return field.get(filter) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
