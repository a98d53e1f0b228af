/*
 * Checks the patient review screen for two doctors, chosen by storing a doctor UID before the
 * activity is built. Doctor 1001 has one review, which shows in the list with the patient's phone
 * partly hidden. Doctor 1004 has none, so the empty page replaces the list. Both tests wait with
 * Await.until because the reviews load asynchronously after setup.
 */
package com.uh.hospital.patientreview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.util.BaseDataInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PatientReviewActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        StubServer.start();
        StubServer.reset();
    }

    @Test
    public void showsThePatientsReviewsWithTheirPhoneMasked() {
        // The UID has to be in place before buildActivity(), because setup() starts the review
        // request that uses it.
        BaseDataInfoUtil.putDoctorUId(app, "1001");
        PatientReviewActivity reviews = Robolectric.buildActivity(PatientReviewActivity.class, new Intent(app, PatientReviewActivity.class)).setup().get();
        ListView list = reviews.findViewById(R.id.patientcomment);
        // A count of 3 means the single review is loaded, with the list's header at position 0.
        Await.until(() -> list.getCount() == 3); // one review between the list's header and footer
        // Position 1 is the review row. A null convertView makes the adapter build a fresh row to
        // read.
        View row = list.getAdapter().getView(1, null, list);
        // The phone keeps its first three and last four digits and replaces the middle four with
        // asterisks.
        assertEquals("139****0001", ((TextView) row.findViewById(R.id.patientName)).getText().toString());
        assertEquals("医生态度：非常好", ((TextView) row.findViewById(R.id.doctor_dynamics)).getText().toString());
        assertEquals("2026-11-02", ((TextView) row.findViewById(R.id.visitingtime)).getText().toString());
    }

    @Test
    public void aDoctorWithoutReviewsSeesTheEmptyPage() {
        BaseDataInfoUtil.putDoctorUId(app, "1004");
        PatientReviewActivity reviews = Robolectric.buildActivity(PatientReviewActivity.class, new Intent(app, PatientReviewActivity.class)).setup().get();
        // On an empty result the screen shows the no-review view and hides the list entirely
        // (GONE, not just empty).
        Await.until(() -> reviews.findViewById(R.id.noreview).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, reviews.findViewById(R.id.patientcomment).getVisibility());
    }
}
