/*
 * Checks paging on the history-patient list. Twenty-four copies of patient P103, each with a copy
 * of order BK10000 under a new order id, join the seed patient to make 25. One footer tap must
 * then bring the list to exactly 25 rows.
 */
package com.uh.hospital.booking;

import android.app.Activity;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.uh.hospital.booking.BookingTestSupport.loadMore;
import static com.uh.hospital.booking.BookingTestSupport.rows;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HistoryPatientActivityTest {

    @Test
    public void loadingMoreAddsTheNextPatientsWithoutRepeatingTheFirst() {
        BookingTestSupport.start();
        // Doctor 1001 has booked one patient; 24 more make 25 of them.
        for (int i = 0; i < 24; i++) {
            // Each copy gets its own userid, Q0 to Q23, and an order pointing to it, so every copy
            // counts as a separate booked patient.
            JsonObject person = StubServer.find("bk_people", "userid", "P103").deepCopy();
            person.addProperty("userid", "Q" + i);
            StubServer.table("bk_people").add(person);
            JsonObject order = StubServer.find("bk_orders", "orderid", "BK10000").deepCopy();
            order.addProperty("orderid", "BQ" + i);
            order.addProperty("commonpeopleid", "Q" + i);
            StubServer.table("bk_orders").add(order);
        }
        Activity patients = Robolectric.buildActivity(HistoryPatientActivity.class).setup().get();
        ListView list = patients.findViewById(R.id.history_patient_listview);
        Await.until(() -> rows(list) > 0);
        // The first page's size is read, not assumed. The later total of 25 shows the second page
        // added only the patients not yet shown.
        int first = rows(list);
        loadMore(list);
        Await.until(() -> rows(list) > first);
        assertEquals(25, rows(list));
    }
}
