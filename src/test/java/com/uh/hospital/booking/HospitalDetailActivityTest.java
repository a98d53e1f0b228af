/*
 * Opens the hospital detail page with no extras. It checks the phone, name, address and transport
 * text filled in for hosId 21.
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
public class HospitalDetailActivityTest {

    @Test
    public void theChosenHospitalsDetailsAreShown() {
        // The department screen opens it for the hospital the user chose (stored as hosId).
        Activity page = Robolectric.buildActivity(HospitalDetailActivity.class,
                new Intent(BookingTestSupport.start(), HospitalDetailActivity.class)).setup().get();
        // The phone is awaited as the sign that the load has finished, and the other fields are
        // then read once.
        Await.until(() -> text(page, R.id.hospital_detail_phone).equals("029-84775507"));
        assertEquals("西京医院", text(page, R.id.hospital_detail_hospitalname));
        assertEquals("长乐西路127号", text(page, R.id.hospital_detail_add));
        assertEquals("地铁1号线康复路站", text(page, R.id.hospital_detail_car));
    }
}
