/*
 * Runs a blood pressure measurement end to end against a simulated BioLand meter. The measure
 * button starts a scan, the meter advertises and answers with its reading, and the test checks the
 * values shown, the stored record and the upload.
 */
package com.b569648152.nwz.mbb;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.Nib;
import com.b569648152.nwz.measure.BioLandMeter;
import com.b569648152.nwz.measure.MeasureTests;
import com.b569648152.nwz.util.JkzmDBHelper;
import com.uh.hospital.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BluetoothConnActivityTest {

    @Test
    public void theBloodPressureMetersReadingIsShownStoredAndUploaded() {
        Context context = MeasureTests.start();
        // 128/82 mmHg, pulse 70, a regular beat.
        BioLandMeter meter = new BioLandMeter("Bioland-BPM", "D0:B5:C2:00:00:04", 0x00, 128, 82, 70, 0x00);

        Activity activity = Robolectric.buildActivity(BluetoothConnActivity.class, MeasureTests.intent(BluetoothConnActivity.class)).setup().get();
        activity.findViewById(R.id.btnMeasure).performClick();
        // Idling first lets the scan register its callback, since advertise reaches only callbacks
        // already registered.
        shadowOf(Looper.getMainLooper()).idle();
        meter.advertise();
        // Ten seconds of looper time let the connection, the service discovery and the queued
        // notifications run on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        // The shown systolic value appears asynchronously, so the test waits for it before
        // checking the other fields.
        Await.until(() -> "128".equals(text(activity, R.id.tvNibSystolicPressure)));
        assertEquals("82", text(activity, R.id.tvNibDiastolicPressure));
        assertEquals("70", text(activity, R.id.tvPulseRate));
        assertEquals("正常", text(activity, R.id.tvNibSummary));
        Nib nib = JkzmDBHelper.findNibsByUserId(context, 7001, "", "", false).get(0);
        // The stored end time is expected to match the date and time that BioLandMeter writes into
        // its reading frame.
        assertEquals("2026-12-12 08:30:00", nib.getEndTime());
        assertEquals("心率正常", nib.getHrDesc());
        MeasureTests.awaitUpload("1", "sbp", "128");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
