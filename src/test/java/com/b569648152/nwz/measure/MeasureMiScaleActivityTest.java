/*
 * Robolectric tests of the weighing screen against a simulated BLE scale. The first test sends an
 * unsettled weight and then a stable one once the screen subscribes. It checks that only the
 * stable weight is shown, spoken, stored with its BMI and uploaded, and that the scale's address
 * is saved. The second test fails the connection attempt, then checks the error dialog and that
 * the attempt's GATT client is closed.
 */
package com.b569648152.nwz.measure;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.Scale;
import com.b569648152.nwz.util.JkzmDBHelper;
import com.uh.hospital.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static com.b569648152.nwz.measure.MeasureTests.awaitUpload;
import static com.b569648152.nwz.mi.MiScaleProfile.WEIGHT_SCALE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeasureMiScaleActivityTest {

    /** A weight measurement: flags (bit 5 stable), weight/200 kg (low byte first), year, month, day, time. */
    private static byte[] weighing(int flags, double kg) {
        // Weight is counted in 1/200 kg. For example, 63.0 kg gives 12600 (0x3138), which is sent
        // as 0x38 and then 0x31; 61.2 kg gives 12240.
        int raw = (int) Math.round(kg * 200);
        // The bytes after the weight are the same in every call, so both weighings share one
        // timestamp.
        return new byte[]{(byte) flags, (byte) raw, (byte) (raw >> 8), (byte) 0xEA, 0x07, 12, 12, 7, 30, 0};
    }

    @Test
    public void aStableWeighingIsShownWithItsBmiStoredAndUploaded() {
        Context context = MeasureTests.start();
        BleDevice scale = new BleDevice("MI_SCALE", "C8:0F:10:00:00:01") {
            @Override
            protected void onSubscribe(UUID uuid, boolean on) {
                // While the person steps on, an unsettled weight; then the stable one.
                if (on && uuid.equals(WEIGHT_SCALE.CHAR_WEIGHT_MEASUREMENT)) {
                    // Flags 0x00 leave bit 5 clear and 0x20 sets it. Both measurements go out on
                    // the one subscription, the unsettled one first.
                    send(WEIGHT_SCALE.SERVICE, uuid, weighing(0x00, 61.2), weighing(0x20, 63.0));
                }
            }
        };
        scale.add(WEIGHT_SCALE.SERVICE, WEIGHT_SCALE.CHAR_WEIGHT_SCALE_FEATURE, BluetoothGattCharacteristic.PROPERTY_READ, 0x0E, 0, 0, 0);
        scale.add(WEIGHT_SCALE.SERVICE, WEIGHT_SCALE.CHAR_WEIGHT_MEASUREMENT, BluetoothGattCharacteristic.PROPERTY_INDICATE);

        Activity activity = Robolectric.buildActivity(MeasureMiScaleActivity.class, MeasureTests.intent(MeasureMiScaleActivity.class)).setup().get();
        // Tapping read starts the scan, and idling lets the scan begin before the scale
        // advertises.
        activity.findViewById(R.id.btnReadWeight).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        scale.advertise();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        Await.until(() -> "63.0".equals(text(activity, R.id.tvScaleInfoData)));
        // BMI 21.8 is stored in tenths, as 218.
        assertEquals("BMI21.8 正常", text(activity, R.id.tvScaleInfoDesc));
        assertEquals("体重63.0公斤，正常", MeasureTests.spoken());
        List<Scale> scales = JkzmDBHelper.findScalesByUserId(context, 7001, "", "", true);
        // Only the measurement with bit 5 set may be stored.
        assertEquals("the unsettled weight is not stored", 1, scales.size());
        assertEquals(218, scales.get(0).getBmi());
        assertEquals("C8:0F:10:00:00:01", JkzmDBHelper.getUserById(context, 7001).getScaleAddress());
        awaitUpload("4", "weight", "63.0");
    }

    /** A connection that fails is reported, and the failed attempt's client is closed. */
    @Test
    public void aFailedConnectionIsReportedAndItsClientClosed() {
        MeasureTests.start();
        BluetoothDevice scale = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C8:0F:10:00:00:01");
        shadowOf(scale).setName("MI_SCALE");
        List<BluetoothGatt> attempts = new ArrayList<>();
        // Each connection attempt is recorded and then failed. The interceptor posts a
        // GATT_FAILURE disconnect to the main looper instead of calling back inline.
        shadowOf(scale).setGattConnectionInterceptor(connection -> {
            attempts.add(connection);
            new Handler(Looper.getMainLooper()).post(() -> shadowOf(connection).getGattCallback()
                    .onConnectionStateChange(connection, BluetoothGatt.GATT_FAILURE, BluetoothProfile.STATE_DISCONNECTED));
        });

        Activity activity = Robolectric.buildActivity(MeasureMiScaleActivity.class, MeasureTests.intent(MeasureMiScaleActivity.class)).setup().get();
        activity.findViewById(R.id.btnReadWeight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The scale goes to every LeScanCallback the screen registered, as a result with signal
        // -60 and no advertising data.
        for (BluetoothAdapter.LeScanCallback scan : shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks()) {
            scan.onLeScan(scale, -60, new byte[0]);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Await.until(() -> MeasureTests.shown("体重秤连接失败\r\n\r\n确认体重秤已准备好了吗？"));
        // The first attempt's BluetoothGatt must be closed after the failure.
        assertTrue(shadowOf(attempts.get(0)).isClosed());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
