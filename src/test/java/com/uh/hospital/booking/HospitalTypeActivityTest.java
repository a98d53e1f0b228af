/*
 * Opens the hospital-type screen from its main-page intent and checks the counts on the radio
 * tabs. It checks the first tab's list of one hospital, whose tap opens BranchHosListActivity for
 * hospital 21. It also checks the third tab's own list after switching to it.
 */
package com.uh.hospital.booking;

import android.app.Activity;
import android.content.Intent;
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HospitalTypeActivityTest {

    @Test
    public void hospitalsAreCountedAndListedByTypeAndOneWithBranchesOpensThem() {
        HospitalTypeActivity types = Robolectric.buildActivity(HospitalTypeActivity.class,
                HospitalTypeActivity.getIntentFromMain(BookingTestSupport.start())).setup().get();
        // Labels gain a "(n)" count once the load returns; the first tab's label is its string
        // resource followed by (1).
        Await.until(() -> text(types, R.id.radio_three).endsWith("(1)"));
        assertEquals(types.getString(R.string.hospital_complex_empty) + "(1)", text(types, R.id.radio_one));

        // The list lives in a fragment whose view may not exist yet, so the null check comes
        // before rows.
        Await.until(() -> types.findViewById(R.id.listview) != null && rows(types.findViewById(R.id.listview)) == 1);
        ListView list = types.findViewById(R.id.listview);
        assertEquals("西京医院", ((TextView) list.getAdapter().getView(1, null, list)
                .findViewById(R.id.adapter_hospital_name)).getText().toString());
        list.performItemClick(null, 1, 1);
        Intent branches = shadowOf(types).getNextStartedActivity();
        assertEquals(BranchHosListActivity.class.getName(), branches.getComponent().getClassName());
        assertEquals("21", branches.getStringExtra("hospitalId"));

        // The Chinese-medicine tab lists its own type.
        types.findViewById(R.id.radio_three).performClick();
        // Idling the main looper lets the third tab's fragment transaction commit before the
        // fragment is looked up by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView chinese = types.getSupportFragmentManager().findFragmentByTag("frag_tag_3").getView().findViewById(R.id.listview);
        Await.until(() -> rows(chinese) == 1);
        assertEquals("陕西省中医医院", ((TextView) chinese.getAdapter().getView(1, null, chinese)
                .findViewById(R.id.adapter_hospital_name)).getText().toString());
    }
}
