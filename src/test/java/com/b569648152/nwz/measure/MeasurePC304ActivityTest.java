/*
 * Plays a PC-304 monitor over a simulated Bluetooth serial link: the paired device's socket input
 * is fed frames built by send, and the test waits on the screen, dialogs and database after each
 * group of frames. One run goes through a failed and then a good blood-pressure measurement, SpO2,
 * glucose and temperature, then ECG waves, and last the server upload of each kind.
 */
package com.b569648152.nwz.measure;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.Ecg;
import com.b569648152.nwz.util.JkzmDBHelper;
import com.fennolor.pc300.SpotSendCMDThread;
import com.uh.hospital.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.util.Collections;
import java.util.UUID;

import static com.b569648152.nwz.measure.MeasureTests.shown;
import static com.b569648152.nwz.measure.MeasureTests.awaitUpload;
import static com.b569648152.nwz.measure.MeasureTests.uploaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DrawingSurfaceView.class)
public class MeasurePC304ActivityTest {

    /**
     * Feeder of the socket's input stream; bytes written here are what the app reads from the
     * device.
     */
    private OutputStream device;

    @Test
    public void bloodPressureSpo2TemperatureGlucoseAndEcgAreReadFromTheFramesStoredAndUploaded() throws Exception {
        Context context = MeasureTests.start();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice pc304 = adapter.getRemoteDevice("00:13:EF:00:00:01");
        shadowOf(pc304).setName("PC-304");
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(pc304));
        // The well-known Serial Port Profile UUID.
        BluetoothSocket socket = pc304.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        device = shadowOf(socket).getInputStreamFeeder();

        ActivityController<MeasurePC304Activity> screen = Robolectric.buildActivity(MeasurePC304Activity.class, MeasureTests.intent(MeasurePC304Activity.class)).setup();
        Activity activity = screen.get();
        // The app polls the device once it is connected.
        Await.until(() -> available(shadowOf(socket).getOutputStreamSink()) > 0);

        // A cuff put on badly: the measurement ends with an error and stores nothing.
        send(0x40, 1);
        // With one data byte send builds a 7-byte frame whose size byte is 3: the data, the type
        // and the CRC.
        send(0x43, 0, 0x01);
        Await.until(() -> shown("气袋没绑好"));
        assertNull(JkzmDBHelper.findNibsByUserId(context, 7001, "", "", false));

        send(0x40, 1);
        send(0x42, 0, 0x10, 90);
        send(0x43, 0, 0x00, 128, 97, 82, 70);
        Await.until(() -> "128".equals(text(activity, R.id.tvNibSystolicPressure)));
        assertEquals("82", text(activity, R.id.tvNibDiastolicPressure));
        assertEquals("70", text(activity, R.id.tvPulseRate));
        assertEquals("正常", text(activity, R.id.tvNibSummary));
        // A single 0x42 frame came in this measurement, and the stored record holds one wave
        // entry.
        int nibId = JkzmDBHelper.findNibsByUserId(context, 7001, "", "", false).get(0).getId();
        assertEquals(1, JkzmDBHelper.getNibById(context, nibId).getWaves().size());

        // Five frames carry 98 and a sixth differs in its last byte; the stored SpO2 checked below
        // is 98.
        for (int i = 0; i < 5; i++) {
            send(0x53, 0, 98, 72, 0, 5, 0x00);
        }
        send(0x53, 0, 0, 0, 0, 0, 0x02);
        send(0x72, 0, 0x00, 0x02, 0x8A);
        send(0x73, 0, 0x00, 0x05, 0x06);
        Await.until(() -> "5.6".equals(text(activity, R.id.tvBloodSugar)));
        assertEquals("36.5", text(activity, R.id.tvTemperature));
        assertTrue(shown("血糖5.6，正常"));
        assertEquals(98, JkzmDBHelper.findSpO2sByUserId(context, 7001, "", "").get(0).getSpo2());

        send(0x30, 1);
        // Wave frames; the last one marks a heart beat, which the screen shows.
        for (int frame = 0; frame < 3; frame++) {
            // Each wave frame starts with its index, and only the third sets 0x40 in the next
            // byte; the three frames give the 15 stored wave points asserted below, five per
            // frame.
            send(0x32, 0, frame, frame == 2 ? 0x40 : 0, 120, 0, 130, 0, 125, 0, 110, 0, 100, 76, 0x00);
        }
        Await.until(() -> activity.findViewById(R.id.imgHeartBeat1).getVisibility() == View.VISIBLE);
        send(0x33, 0, 0, 0, 76);
        Await.until(() -> "76".equals(text(activity, R.id.tvPulseRate)));
        Ecg ecg = JkzmDBHelper.findEcgsByUserId(context, 7001, "", "").get(0);
        assertEquals("节律无异常", ecg.getResultDesc());
        assertEquals(15, JkzmDBHelper.getEcgById(context, ecg.getId()).getWaves().size());

        // The heart-rate upload comes from the last measurement; since requests run one at a time,
        // the earlier readings are expected on the server once it is there.
        awaitUpload("7", "heartrate", "76");
        assertNotNull(uploaded("1", "sbp", "128"));
        assertNotNull(uploaded("5", "oxygen", "98"));
        assertNotNull(uploaded("6", "bodytemperature", "36.5"));
        assertEquals("5.6", uploaded("2", "cevalue", "5.6").get("glucosevalue").getAsString());
        // Leaving the screen closes the link.
        screen.destroy();
    }

    /** A frame as the PC-304 sends it: 0xAA 0x55, head, size, type, data, CRC. */
    private void send(int head, int type, int... data) throws Exception {
        // Six fixed bytes (two sync bytes, head, size, type and a final CRC byte) plus the data.
        byte[] frame = new byte[6 + data.length];
        frame[0] = (byte) 0xAA;
        frame[1] = 0x55;
        frame[2] = (byte) head;
        // Size counts the data, the type and the CRC byte.
        frame[3] = (byte) (data.length + 2);
        frame[4] = (byte) type;
        for (int i = 0; i < data.length; i++) {
            // The cast keeps only the low eight bits of each int.
            frame[5 + i] = (byte) data[i];
        }
        // Given the whole frame, whose last byte is still zero here.
        SpotSendCMDThread.getCRC(frame, frame.length);
        device.write(frame);
        device.flush();
    }

    private static int available(java.io.InputStream in) {
        try {
            // Polled from Await; an IOException counts as nothing written, so the wait goes on.
            return in.available();
        } catch (java.io.IOException e) {
            return 0;
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
