/*
 * Drives the Bioland glucose screen against a simulated BLE meter: a tap on the measure button
 * starts the search, the meter advertises, and the main looper is run on so the connection and
 * reading can arrive. The tests then check the screen, the local database, the speech and the
 * server upload.
 */
package com.b569648152.nwz.measure;

import android.app.Activity;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.Glu;
import com.b569648152.nwz.util.JkzmDBHelper;
import com.uh.hospital.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.UUID;

import static com.b569648152.nwz.measure.MeasureTests.awaitUpload;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeasureBioGluActivityTest {

    @Test
    public void theMetersReadingIsConvertedToMmolStoredAndUploaded() {
        Context context = MeasureTests.start();
        // 115 mg/dL.
        BioLandMeter meter = new BioLandMeter("Bioland-BGM", "D0:B5:C2:00:00:03", 0x00, 115, 0x00, 0x00);

        Activity activity = Robolectric.buildActivity(MeasureBioGluActivity.class, MeasureTests.intent(MeasureBioGluActivity.class)).setup().get();
        activity.findViewById(R.id.btnMeasure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        meter.advertise();
        // Ten simulated seconds give the search, connection and data exchange time to run on the
        // main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        // 115 mg/dL is about 6.39 mmol/L, shown as 6.4; the database keeps tenths, hence the 64
        // below.
        Await.until(() -> "6.4".equals(((TextView) activity.findViewById(R.id.tvGluValue)).getText().toString()));
        // The button is back once the measurement has ended.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnMeasure).getVisibility());
        Glu glu = JkzmDBHelper.findGlusByUserId(context, 7001, "", "").get(0);
        assertEquals(64, glu.getGlu());
        assertEquals("2026-12-12 08:30:00", glu.getTime());
        assertEquals("血糖6.4，正常", MeasureTests.spoken());
        assertEquals("6.4", awaitUpload("2", "measurementdate", "2026-12-12 08:30:00").get("glucosevalue").getAsString());
    }

    @Test
    public void afterTheLinkDropsMidMeasurementTheNextMeasurementConnectsAgain() {
        Context context = MeasureTests.start();
        // Shared with the meter's override, which sets it on the first write; an array because
        // anonymous classes and lambdas can only capture effectively final locals.
        boolean[] asked = {false};
        // The first request for data goes unanswered; the meter answers the next one.
        BioLandMeter meter = new BioLandMeter("Bioland-BGM", "D0:B5:C2:00:00:03", 0x00, 115, 0x00, 0x00) {
            @Override
            protected void onWrite(UUID uuid, byte[] value) {
                // The first write is dropped, so the app waits for a reply that never comes and
                // the measure button stays hidden.
                if (asked[0]) {
                    super.onWrite(uuid, value);
                }
                asked[0] = true;
            }
        };

        Activity activity = Robolectric.buildActivity(MeasureBioGluActivity.class, MeasureTests.intent(MeasureBioGluActivity.class)).setup().get();
        View measure = activity.findViewById(R.id.btnMeasure);
        measure.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        meter.advertise();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Waiting for that first write and the hidden button makes sure the link drops
        // mid-measurement, not before it starts.
        Await.until(() -> asked[0] && measure.getVisibility() != View.VISIBLE);

        // Supervision timeout (status 8).
        shadowOf(meter.device).simulateGattConnectionChange(8, BluetoothProfile.STATE_DISCONNECTED);
        Await.until(() -> measure.getVisibility() == View.VISIBLE);

        // The second run repeats the tap, advertising and wait; with asked already set the meter
        // answers now, so a reading arriving shows that the app connected again.
        measure.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        meter.advertise();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Await.until(() -> "6.4".equals(((TextView) activity.findViewById(R.id.tvGluValue)).getText().toString()));
        assertEquals(64, JkzmDBHelper.findGlusByUserId(context, 7001, "", "").get(0).getGlu());
        awaitUpload("2", "measurementdate", "2026-12-12 08:30:00");
    }
}
