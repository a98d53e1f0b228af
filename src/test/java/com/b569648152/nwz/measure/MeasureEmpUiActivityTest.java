/*
 * Robolectric tests drive the urine-analyzer screen over a classic Bluetooth socket, with a
 * background thread acting as the analyzer on the socket's shadow streams. Each test sets up
 * Bluetooth, opens the screen and waits for the read button. It then takes the screen's socket
 * field and attaches the fake analyzer to it. Shadows model an analyzer that is off, an adapter
 * that is slow to switch on, and a link that drops. failNext is shared by the test thread and the
 * device thread, and it makes only the next read answer an error.
 */
package com.b569648152.nwz.measure;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.Urine;
import com.b569648152.nwz.util.JkzmDBHelper;
import com.uh.hospital.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.util.ReflectionHelpers;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static com.b569648152.nwz.measure.MeasureTests.shown;
import static com.b569648152.nwz.measure.MeasureTests.awaitUpload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeasureEmpUiActivityTest {

    /** The analyzer's stored test: its 12 record bytes, six 16-bit words, high bit first. */
    private static byte[] record() {
        // Fields are packed by shifting. The time word is (45 << 5) | 9 = 1449 (0x05A9), and the
        // next word holds ph 2 and pro 2 as (2 << 9) | (2 << 6) = 1152 (0x0480). The tests expect
        // pro code 2 to show as "+1", ph code 2 as "6.5" and sg code 3 as "1.015".
        int[] words = {
                5,                                        // serial number
                0,                                        // flags
                (12 << 11) | (12 << 7) | 26,              // day, month, year
                (0 << 11) | (45 << 5) | 9,                // leu, minute, hour
                (0 << 12) | (2 << 9) | (2 << 6) | (0 << 3) | 0,  // bld, ph, pro, ubg, nit
                (0 << 12) | (0 << 9) | (0 << 6) | (0 << 3) | 3}; // vc, glu, bil, ket, sg
        // The split is big-endian: word 1449 becomes byte 0x05 and then 0xA9, so the 6 words fill
        // all 12 bytes.
        byte[] b = new byte[12];
        for (int i = 0; i < 6; i++) {
            b[2 * i] = (byte) (words[i] >> 8);
            b[2 * i + 1] = (byte) words[i];
        }
        return b;
    }

    @Test
    public void theAnalyzersLastTestIsReadStoredAndUploaded() throws Exception {
        Context context = MeasureTests.start();
        pairAnalyzer();

        // setup() takes the activity through create, start and resume. The screen then connects on
        // its own, so the test waits for the read button before it touches the socket.
        ActivityController<MeasureEmpUiActivity> screen = Robolectric.buildActivity(MeasureEmpUiActivity.class, MeasureTests.intent(MeasureEmpUiActivity.class)).setup();
        Activity activity = screen.get();
        Await.until(() -> activity.findViewById(R.id.btnEmpReadData).getVisibility() == View.VISIBLE);
        // The shadow's output sink carries what the screen writes, and its input feeder supplies
        // what the screen reads. The device thread therefore sees each command and can answer it.
        BluetoothSocket socket = ReflectionHelpers.getField(activity, "socket");
        answerCommands(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());

        // The first reply is a measuring error, which the screen reports.
        failNext = true;
        // Because failNext is set, this read is answered with type 0x07 and no record.
        readData(activity);
        Await.until(() -> shown("测量错误，请重新测量\r\n\r\n确认尿液分析仪已准备好了吗？"));
        // The error stored nothing: the lookup for user 7001 is expected to return null.
        assertNull(JkzmDBHelper.findUrinesByUserId(context, 7001, "", ""));

        // Confirming connects again; then the test is read.
        confirmAndReadAgain(activity, socket);
        TextView pro = activity.findViewById(R.id.tvEmpProVal);
        assertEquals("+1", pro.getText().toString());
        assertEquals(Color.RED, pro.getCurrentTextColor());
        assertEquals("6.5", ((TextView) activity.findViewById(R.id.tvEmpPhVal)).getText().toString());
        Urine urine = JkzmDBHelper.findUrinesByUserId(context, 7001, "", "").get(0);
        assertEquals("2026-12-12 09:45:00", urine.getTime());
        // The database keeps the raw code 2 rather than the shown "+1", and the upload of type "8"
        // for this measurement time also carries "2".
        assertEquals(2, urine.getPro());
        assertEquals("2", awaitUpload("8", "measurementdate", "2026-12-12 09:45:00").get("pro").getAsString());
        // Leaving the screen closes the link.
        screen.destroy();
    }

    /** An analyzer that is off: connecting waits until the attempt times out, then fails. */
    @Implements(BluetoothSocket.class)
    public static class OffAnalyzerSocket extends ShadowBluetoothSocket {
        /**
         * The latch is static so the test can release it without the shadow instance. connect()
         * waits on it for at most 5 s.
         */
        static final CountDownLatch timeout = new CountDownLatch(1);

        @Implementation
        @Override
        protected void connect() throws IOException {
            try {
                timeout.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // the attempt ends here too
            }
            // This is reached after release, after the timeout or after an interrupt, so every
            // connect attempt fails.
            throw new IOException("no answer");
        }
    }

    @Test
    @Config(shadows = OffAnalyzerSocket.class)
    public void connectingToAnAnalyzerThatIsOffLeavesTheScreenRunning() {
        MeasureTests.start();
        pairAnalyzer();

        Robolectric.buildActivity(MeasureEmpUiActivity.class, MeasureTests.intent(MeasureEmpUiActivity.class)).setup();
        // The screen's messages run on while the link is being made.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown("连接设备失败\r\n\r\n确认尿液分析仪已准备好了吗？"));
        // Releasing the latch lets connect() throw, and the failure dialog must then appear.
        OffAnalyzerSocket.timeout.countDown();
        Await.until(() -> shown("连接设备失败\r\n\r\n确认尿液分析仪已准备好了吗？"));
    }

    /** A phone's adapter: enable() only starts switching on, and discovery needs it on. */
    @Implements(BluetoothAdapter.class)
    public static class SwitchingOnAdapter extends ShadowBluetoothAdapter {
        @Implementation
        @Override
        protected boolean enable() {
            // enable() returns true but does not change the state, so the adapter stays off until
            // the test sets STATE_ON.
            return true;
        }

        @Implementation
        @Override
        protected boolean startDiscovery() {
            // While the adapter is off, discovery reports failure without starting.
            return isEnabled() && super.startDiscovery();
        }

        @Implementation
        @Override
        protected Set<BluetoothDevice> getBondedDevices() {
            // While the adapter is off, no paired device is visible, so the screen's search finds
            // nothing.
            return isEnabled() ? super.getBondedDevices() : Collections.<BluetoothDevice>emptySet();
        }
    }

    /** Bluetooth off at open: the failed search is reported, and confirming once it is on connects. */
    @Test
    @Config(shadows = SwitchingOnAdapter.class)
    public void openingWithBluetoothOffReportsTheFailedSearchAndConfirmingConnectsOnceItIsOn() {
        MeasureTests.start();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice analyzer = adapter.getRemoteDevice("00:15:83:00:00:02");
        shadowOf(analyzer).setName("EMP-UI");
        shadowOf(adapter).setState(BluetoothAdapter.STATE_OFF);
        shadowOf(adapter).setBondedDevices(Collections.singleton(analyzer));

        ActivityController<MeasureEmpUiActivity> screen = Robolectric.buildActivity(MeasureEmpUiActivity.class, MeasureTests.intent(MeasureEmpUiActivity.class)).setup();
        Await.until(() -> shown("搜索设备失败\r\n\r\n确认尿液分析仪已准备好了吗？"));

        // Bluetooth is on only from here, so confirming finds the bonded analyzer and connects.
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        MeasureTests.tap("确认");
        Await.until(() -> screen.get().findViewById(R.id.btnEmpReadData).getVisibility() == View.VISIBLE);
        // Leaving the screen stops its reader.
        screen.destroy();
    }

    /** A link that can be lost: once dropped, its input stream fails, as a real one does. */
    @Implements(BluetoothSocket.class)
    public static class DroppingSocket extends ShadowBluetoothSocket {
        /**
         * The flag is volatile because the test thread sets it while another thread reads the
         * stream.
         */
        volatile boolean dropped;
        /**
         * The wrapper keeps the shadow's own stream, so fed bytes still arrive. Only available()
         * changes, and it starts throwing once dropped is set.
         */
        private final InputStream in = new FilterInputStream(super.getInputStream()) {
            @Override
            public int available() throws IOException {
                if (dropped) {
                    throw new IOException("bt socket closed");
                }
                return super.available();
            }
        };

        @Implementation
        @Override
        protected InputStream getInputStream() {
            return in;
        }
    }

    /** The link drops before the analyzer answers the clock: this is reported, and confirming connects and reads. */
    @Test
    @Config(shadows = DroppingSocket.class)
    public void aLinkLostBeforeItsAnswerIsReportedAndConfirmingConnectsAndReadsAgain() {
        MeasureTests.start();
        pairAnalyzer();

        ActivityController<MeasureEmpUiActivity> screen = Robolectric.buildActivity(MeasureEmpUiActivity.class, MeasureTests.intent(MeasureEmpUiActivity.class)).setup();
        Activity activity = screen.get();
        Await.until(() -> activity.findViewById(R.id.btnEmpReadData).getVisibility() == View.VISIBLE);
        BluetoothSocket socket = ReflectionHelpers.getField(activity, "socket");
        ((DroppingSocket) Shadow.extract(socket)).dropped = true;
        // No device thread answers this socket, so the screen is still waiting when the stream
        // starts throwing, and it must report the lost link.
        Await.until(() -> shown("连接已断开\r\n\r\n确认尿液分析仪已准备好了吗？"));

        confirmAndReadAgain(activity, socket);
        awaitUpload("8", "measurementdate", "2026-12-12 09:45:00");
        screen.destroy();
    }

    /** Bluetooth is on, and the analyzer is paired. */
    private static void pairAnalyzer() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice analyzer = adapter.getRemoteDevice("00:15:83:00:00:02");
        shadowOf(analyzer).setName("EMP-UI");
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(analyzer));
    }

    /** Confirms the failure dialog, waits for the new link to replace this one, and reads the test. */
    private void confirmAndReadAgain(Activity activity, BluetoothSocket socket) {
        MeasureTests.tap("确认");
        // The button can still be visible from the old link, so the field must first hold a new
        // socket. Otherwise the device thread would attach to the old streams.
        Await.until(() -> ReflectionHelpers.getField(activity, "socket") != socket
                && activity.findViewById(R.id.btnEmpReadData).getVisibility() == View.VISIBLE);
        BluetoothSocket again = ReflectionHelpers.getField(activity, "socket");
        // A new thread answers the new socket; the earlier thread stays on the old socket's
        // streams.
        answerCommands(shadowOf(again).getOutputStreamSink(), shadowOf(again).getInputStreamFeeder());
        readData(activity);
        // sg code 3 in the record shows as "1.015"; this is the value the read is judged finished
        // by.
        Await.until(() -> "1.015".equals(((TextView) activity.findViewById(R.id.tvEmpSgVal)).getText().toString()));
    }

    /**
     * The test thread sets it and the device thread reads and clears it, hence volatile.
     */
    private volatile boolean failNext;

    /** Taps "read data" once the analyzer has answered the last command (one at a time). */
    private static void readData(Activity activity) {
        // The screen keeps one command in flight, so the tap waits until its commandPending field
        // is false.
        Await.until(() -> !(Boolean) ReflectionHelpers.getField(activity, "commandPending"));
        activity.findViewById(R.id.btnEmpReadData).performClick();
    }

    /** The analyzer: reads each command frame (93 8E, length, data) and answers it. */
    private void answerCommands(final InputStream commands, final OutputStream answers) {
        Thread device = new Thread(() -> {
            try {
                // read() blocks until the screen writes. A return of -1 ends the loop, and an
                // exception on a closed stream ends the thread through the catch.
                for (int first; (first = commands.read()) >= 0; ) { // -1: the link is closed
                    // Bytes before a 93 8E header are skipped, so framing recovers after stray
                    // bytes.
                    if (first != 0x93 || commands.read() != 0x8E) {
                        continue;
                    }
                    // The byte after the header gives the body length, and body[2] is the command
                    // type.
                    byte[] body = new byte[commands.read()];
                    for (int i = 0; i < body.length; i++) {
                        body[i] = (byte) commands.read();
                    }
                    int type = body[2];
                    byte[] data = new byte[0];
                    // Only type 0x04 can carry data back. Every other command is answered with its
                    // own type and no data.
                    if (type == 0x04) {
                        type = failNext ? 0x07 : 0x04;
                        data = failNext ? data : record();
                        failNext = false;
                    }
                    // The size is 3 header bytes plus 4 fixed bytes (00, 08, type, checksum) plus
                    // the data. An empty answer is 7 bytes and a record answer is 19.
                    byte[] frame = new byte[3 + 4 + data.length];
                    frame[0] = (byte) 0x93;
                    frame[1] = (byte) 0x8E;
                    frame[2] = (byte) (4 + data.length);
                    frame[3] = 0x00;
                    frame[4] = 0x08;
                    frame[5] = (byte) type;
                    System.arraycopy(data, 0, frame, 6, data.length);
                    // The checksum is the low byte of the sum from the length byte up to the byte
                    // before the checksum. For example, an empty answer of type 0x07 sums 4 + 0 +
                    // 8 + 7 = 19.
                    int sum = 0;
                    for (int i = 2; i < frame.length - 1; i++) {
                        sum += frame[i] & 0xFF;
                    }
                    frame[frame.length - 1] = (byte) sum;
                    answers.write(frame);
                    answers.flush();
                }
            } catch (Exception e) {
                // the link is closed
            }
        }, "EMP-UI");
        // Daemon, so a thread still blocked on a stream does not keep the JVM alive after the
        // tests.
        device.setDaemon(true);
        device.start();
    }
}
