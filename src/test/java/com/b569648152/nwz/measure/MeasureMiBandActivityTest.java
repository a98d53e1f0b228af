/*
 * Robolectric tests open the band screen against a simulated BLE band that answers the screen's
 * writes with notifications. activityData builds the band's stored minute history as header and
 * data packets. band() registers the band's characteristics and its replies. find() lets the
 * screen's scan discover the band and then lets the scan run out. The tests check the steps, sleep
 * and heart-rate views, and what is stored and uploaded.
 */
package com.b569648152.nwz.measure;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.b569648152.nwz.R;
import com.b569648152.nwz.mi.MiBandProtocol;
import com.b569648152.nwz.util.JkzmDBHelper;
import com.uh.hospital.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import static android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY;
import static android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ;
import static android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE;
import static com.b569648152.nwz.mi.MiBandProfile.HEART_RATE;
import static com.b569648152.nwz.mi.MiBandProfile.MI_BAND_CORE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeasureMiBandActivityTest {

    /**
     * The band's stored minutes from today 00:01: 30 walking (80 steps each), then 40 still: 15
     * stirring a little, then 25 without a move; sent in segments of these lengths.
     */
    private static byte[][] activityData(int... segments) {
        // The headers take today's date from Calendar, so the history is dated today.
        Calendar today = Calendar.getInstance();
        List<byte[]> packets = new ArrayList<>();
        byte[] header = null;
        int from = 0;
        for (int length : segments) {
            // Byte 5 is 1 + from, byte 7 is 70 - from and byte 9 is the segment length. For
            // segments 30 and 40 these are 1, 70, 30 and then 31, 40, 40.
            header = new byte[]{1, (byte) (today.get(Calendar.YEAR) - 2000), (byte) today.get(Calendar.MONTH),
                    (byte) today.get(Calendar.DAY_OF_MONTH), 0, (byte) (1 + from), 0, (byte) (70 - from), 0, (byte) length, 0};
            packets.add(header);
            ByteArrayOutputStream minutes = new ByteArrayOutputStream();
            for (int i = from; i < from + length; i++) {
                // Each minute is 4 bytes. A walking minute has 80 in its third byte, so 30 × 80 =
                // 2400 steps; a still minute has 0 or 10 in its second byte.
                minutes.write(i < 30 ? new byte[]{20, 100, 80, 0} : new byte[]{0, (byte) (i > 30 && i < 45 ? 10 : 0), 0, 0}, 0, 4);
            }
            byte[] all = minutes.toByteArray();
            // Data goes out in packets of at most 20 bytes, which is 5 minutes each. For example,
            // 70 minutes are 280 bytes in 14 packets.
            for (int i = 0; i < all.length; i += 20) {
                packets.add(Arrays.copyOfRange(all, i, Math.min(all.length, i + 20)));
            }
            from += length;
        }
        // After the last segment comes a copy of its header with bytes 7 to 10 set to zero.
        byte[] end = header.clone();
        end[7] = end[8] = end[9] = end[10] = 0;
        packets.add(end);
        return packets.toArray(new byte[0][]);
    }

    @Test
    public void stepsSleepAndHeartRateAreReadFromTheBandStoredAndUploaded() {
        Context context = MeasureTests.start();
        BleDevice band = band(activityData(70));

        // The screen syncs the band as it opens.
        Activity activity = Robolectric.buildActivity(MeasureMiBandActivity.class, MeasureTests.intent(MeasureMiBandActivity.class)).setup().get();
        // The scan starts as the screen opens, and the band answers it.
        find(band);
        // 2400 is 30 walking minutes at 80 steps each.
        Await.until(() -> "2400".equals(text(activity, R.id.tvBandInfoData)));
        assertEquals("1.68公里 100.8千卡", text(activity, R.id.tvBandInfoDesc));
        assertEquals("88:0F:10:00:00:05", JkzmDBHelper.getUserById(context, 7001).getBandAddress());
        assertNotNull(MeasureTests.uploaded("3", "steps", "2400"));

        activity.findViewById(R.id.btnBandSleep).performClick();
        // The 40 still minutes are shown as sleep, with the last 25 (no movement at all) as deep
        // sleep.
        assertEquals("0小时40分", text(activity, R.id.tvBandInfoData));
        assertEquals("深睡0小时25分", text(activity, R.id.tvBandInfoDesc));

        activity.findViewById(R.id.btnBandHeartRate).performClick();
        activity.findViewById(R.id.btnBandReadHeartRate).performClick();
        // A second scan is needed for the pulse; the write to the heart-rate control point is
        // answered with 72.
        find(band);
        Await.until(() -> "72".equals(text(activity, R.id.tvBandInfoData)));
        assertEquals(72, JkzmDBHelper.findHeartRatesByUserId(context, 7001, "", "", true).get(0).getHr());
        assertNotNull(MeasureTests.uploaded("hr", "heartrate", "72"));
    }

    @Test
    public void historySentInTwoSegmentsIsAllStoredAndUploaded() {
        MeasureTests.start();
        // The same 70 minutes are split into 30 and 40, so both segments must be joined into one
        // history to give the same totals.
        BleDevice band = band(activityData(30, 40));

        Activity activity = Robolectric.buildActivity(MeasureMiBandActivity.class, MeasureTests.intent(MeasureMiBandActivity.class)).setup().get();
        find(band);
        Await.until(() -> "2400".equals(text(activity, R.id.tvBandInfoData)));
        assertNotNull(MeasureTests.awaitUpload("3", "steps", "2400"));
        activity.findViewById(R.id.btnBandSleep).performClick();
        assertEquals("0小时40分", text(activity, R.id.tvBandInfoData));
    }

    /** The band with its services, sending this activity history and a pulse of 72. */
    private static BleDevice band(byte[][] activity) {
        BleDevice band = new BleDevice("MI1S", "88:0F:10:00:00:05") {
            @Override
            protected void onWrite(UUID uuid, byte[] value) {
                // Only a write of ENABLE_ACTIVITY_NOTIFY to the core control point sends the
                // history; other core writes get no reply.
                if (uuid.equals(MI_BAND_CORE.CHAR_CONTROL_POINT) && Arrays.equals(value, MiBandProtocol.ENABLE_ACTIVITY_NOTIFY)) {
                    send(MI_BAND_CORE.SERVICE, MI_BAND_CORE.CHAR_ACTIVITY_DATA, activity);
                } else if (uuid.equals(HEART_RATE.CHAR_CONTROL_POINT)) {
                    // Any write to the heart-rate control point is answered with one measurement,
                    // whose second byte is 72.
                    send(HEART_RATE.SERVICE, HEART_RATE.CHAR_MEASUREMENT, new byte[]{0x06, 72});
                }
            }
        };
        band.add(MI_BAND_CORE.SERVICE, MI_BAND_CORE.CHAR_BATTERY, PROPERTY_READ, 80, 26, 11, 11, 20, 0, 0, 5, 0, 2);
        band.add(MI_BAND_CORE.SERVICE, MI_BAND_CORE.CHAR_USER_INFO, PROPERTY_READ | PROPERTY_WRITE);
        band.add(MI_BAND_CORE.SERVICE, MI_BAND_CORE.CHAR_CONTROL_POINT, PROPERTY_WRITE);
        band.add(MI_BAND_CORE.SERVICE, MI_BAND_CORE.CHAR_ACTIVITY_DATA, PROPERTY_NOTIFY);
        band.add(HEART_RATE.SERVICE, HEART_RATE.CHAR_MEASUREMENT, PROPERTY_NOTIFY);
        band.add(HEART_RATE.SERVICE, HEART_RATE.CHAR_CONTROL_POINT, PROPERTY_WRITE);
        return band;
    }

    /** The band answers the app's scan, which ends after a minute. */
    private static void find(BleDevice band) {
        // Idling first lets the screen's scan start before the band advertises.
        shadowOf(Looper.getMainLooper()).idle();
        band.advertise();
        // Sixty seconds of looper time lets the scan's one-minute limit pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
