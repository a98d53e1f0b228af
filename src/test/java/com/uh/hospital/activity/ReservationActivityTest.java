/*
 * Robolectric test of the older reservation wizard: its history row starts the hospital picker,
 * which loads four hospitals from the stub server, and its title bar finishes the wizard.
 */
package com.uh.hospital.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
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

/** The older reservation wizard: its entry opens the list of hospitals to book in. */
@RunWith(RobolectricTestRunner.class)
public class ReservationActivityTest {

    @Test
    public void theWizardListsTheHospitals() {
        StubServer.start();
        StubServer.reset();
        Activity wizard = Robolectric.buildActivity(ReservationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReservationActivity.class)).setup().get();
        wizard.findViewById(R.id.RelativeLayout_history).performClick();
        // The intent is read from Robolectric's record and then used to build the hospital screen
        // itself.
        Intent next = shadowOf(wizard).getNextStartedActivity();
        assertEquals(SelectHospitalsActivity.class.getName(), next.getComponent().getClassName());

        Activity hospitals = Robolectric.buildActivity(SelectHospitalsActivity.class, next).setup().get();
        ListView list = hospitals.findViewById(R.id.Hospital_Depar);
        // The list carries a header, so its adapter is a HeaderViewListAdapter; counting the
        // wrapped adapter leaves the header out.
        Await.until(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 4);
        // Position 1 skips the header at position 0, so this is the first hospital row.
        TextView first = list.getAdapter().getView(1, null, list).findViewById(R.id.hospname);
        assertEquals("西京医院", first.getText().toString());
        wizard.findViewById(R.id.linearlayout_title).performClick();
        assertEquals(true, wizard.isFinishing());
    }
}
