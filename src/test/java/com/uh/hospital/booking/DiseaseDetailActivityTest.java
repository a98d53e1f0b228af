/*
 * Opens the detail page of disease 102. It checks the title taken from the intent, the first
 * section filled from StubServer, and the second section showing the no_disease_detail2 string.
 */
package com.uh.hospital.booking;

import android.app.Activity;
import android.content.Intent;

import com.uh.hospital.Await;
import com.uh.hospital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.uh.hospital.booking.BookingTestSupport.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DiseaseDetailActivityTest {

    @Test
    public void aDiseasesSectionsAreShownAndAnEmptyOneSaysSo() {
        Intent intent = new Intent(BookingTestSupport.start(), DiseaseDetailActivity.class)
                .putExtra("DiseaseDetailActivity_diseaseId", "102").putExtra("DiseaseDetailActivity_diseaseName", "冠心病");
        Activity detail = Robolectric.buildActivity(DiseaseDetailActivity.class, intent).setup().get();
        assertEquals("冠心病", text(detail, R.id.titleTV));
        // The title is set straight from the intent, but section one is filled only after the
        // load, so only it is awaited.
        Await.until(() -> text(detail, R.id.disease_detail_tv_1).contains("冠状动脉"));
        assertEquals(detail.getString(R.string.no_disease_detail2), text(detail, R.id.disease_detail_tv_2));
    }
}
