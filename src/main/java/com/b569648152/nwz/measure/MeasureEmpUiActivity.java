/*
 * Runs one measurement session with a Bluetooth urine analyser. It finds a bonded or discovered
 * device whose upper-cased name equals Const.DEVICE_EMP_UI, opens an RFCOMM socket to it and
 * exchanges framed byte commands. Each step posts a numbered message to handler, so steps 101 to
 * 104 (connect, select, open socket, start) run in order on the UI thread, except the blocking
 * connect, which gets its own thread. A reader thread decodes incoming frames. A result frame
 * becomes message 2, which unpacks bit fields, shows them and stores a record; connection failures
 * and error frames become message 3, which closes the link and offers to restart at step 101.
 */
package com.b569648152.nwz.measure;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.b569648152.nwz.BaseActivity;
import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.Device;
import com.b569648152.nwz.entity.Urine;
import com.b569648152.nwz.urine.EmpUi;
import com.b569648152.nwz.util.Const;
import com.b569648152.nwz.util.JkzmDBHelper;
import com.b569648152.nwz.util.Utils;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

public class MeasureEmpUiActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Candidate devices for the current attempt, cleared at each step 101 and filled from bonded
     * devices or discovery broadcasts. Its size decides whether selectDevice connects directly,
     * asks the user to choose, or reports that no device was found.
     */
    private List<BluetoothDevice> foundDevices = null;
    private BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Device that step 103 connects to. Scanning sets it to the last match, and selectDevice
     * overwrites it. A non-null value is also required before closeConnection closes the socket.
     */
    private BluetoothDevice selectedDevice = null;
    private BluetoothSocket socket = null;
    private InputStream inputStream = null;
    private OutputStream outputStream = null;
    /**
     * Set when a command is written, and cleared when the reader takes in any frame with a
     * non-zero length or when the link is closed. While it is set, sendCommand drops new commands,
     * so a button press before the device answers does nothing.
     */
    private boolean commandPending = false;
    /**
     * Volatile because the reader thread polls it while the UI thread clears it in
     * closeConnection; the reader also clears it itself when the stream fails.
     */
    private volatile boolean receiving = false;
    /**
     * Set once the activity is leaving, so a late message 3 does not build a reminder dialog on a
     * finishing activity.
     */
    private boolean exiting = false;

    private int userId;
    /**
     * Id of the stored Device row for the connected analyser. Step 104 fills it in, and it is
     * written into each saved Urine record.
     */
    private int deviceId;
    private Button readDataButton;
    private ProgressDialog progressDialog = null;
    /**
     * Read from the needTTS preference (default true) and turned off if the speech engine rejects
     * the locale. speak checks it together with tts.
     */
    private boolean ttsEnabled = false;
    private TextToSpeech tts = null;

    private TextView leuValueView;
    private TextView nitValueView;
    private TextView ubgValueView;
    private TextView proValueView;
    private TextView phValueView;
    private TextView bldValueView;
    private TextView sgValueView;
    private TextView ketValueView;
    private TextView bilValueView;
    private TextView gluValueView;
    private TextView vcValueView;

    /**
     * QUEUE_FLUSH drops whatever is still being spoken, so only the latest phrase is heard.
     */
    private void speak(String text) {
        if (this.ttsEnabled && this.tts != null) {
            this.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    /**
     * Builds a new dialog on every call. Cancelling it stops any running discovery, so the search
     * does not go on after the user gives up.
     */
    private void showProgress(String message) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(true);
        progressDialog.setIndeterminate(false);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                try {
                    if (bluetoothAdapter != null) {
                        bluetoothAdapter.cancelDiscovery();
                    }
                } catch (Exception ex) {
                    Log.e("MeasureEmpUiActivity", ex.getMessage(), ex);
                }
            }
        });
        progressDialog.show();
    }

    /**
     * Re-shows a dialog that hideProgress only hid, so the same dialog returns after the user
     * picks from the device list. Without a dialog it does nothing.
     */
    private void updateProgressMessage(String message) {
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }

            progressDialog.setMessage(message);
        }
    }

    /**
     * Hides rather than dismisses, so the dialog object survives for updateProgressMessage.
     */
    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.hide();
        }
    }

    /**
     * Drops the reference as well, so later updateProgressMessage calls do nothing until
     * showProgress makes a new dialog.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Handles every message 3. It tears down the dialog and the link first, then offers a retry
     * that restarts from step 101 with a fresh progress dialog. Cancel hides the read button,
     * since no link is left to send on.
     */
    private void showReminderDialog(String message) {
        if (exiting) {
            return;
        }

        dismissProgress();
        // Closing resets receiving and commandPending, so a retry starts with no reader running
        // and can send command 201 again.
        closeConnection();

        AlertDialog.Builder dlg = new AlertDialog.Builder(MeasureEmpUiActivity.this);
        dlg.setTitle("\u63d0\u9192");
        dlg.setMessage(message + "\r\n\r\n\u786e\u8ba4\u5c3f\u6db2\u5206\u6790\u4eea\u5df2\u51c6\u5907\u597d\u4e86\u5417\uff1f");
        dlg.setPositiveButton("\u786e\u8ba4", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    showProgress("\u6b63\u5728\u8fde\u63a5\u84dd\u7259");
                    postWhat(101);
                } catch (Exception ex) {
                    Log.e("MeasureEmpUiActivity", ex.getMessage(), ex);
                }
            }
        });

        dlg.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                readDataButton.setVisibility(View.GONE);
            }
        });

        dlg.show();
    }

    /**
     * Handler for message 2, where hex is the payload cut out by the reader; an empty string is
     * ignored. parseEmpUi needs at least 12 bytes of payload.
     */
    private void saveUrineResult(String hex) {
        if (!TextUtils.isEmpty(hex)) {
            EmpUi emp = parseEmpUi(hex);
            if (emp != null) {
                Urine urine = new Urine();

                // The packed year holds only two digits, since command 201 sends the calendar year
                // modulo 100, so 2000 is added back. The month is lowered by one to mirror the +1
                // applied to Calendar.MONTH when sending. The payload has no seconds, so they are
                // set to zero.
                int year = 2000 + emp.getYear(), month = emp.getMonth() - 1, day = emp.getDay();
                int hour = emp.getHour(), minute = emp.getMinute(), second = 0;

                String time = Utils.formatDateTime(Utils.toDate0(year, month, day, hour, minute, second));

                // The record is built as new, with id 0 and record id 0, and sync set to 1 before
                // it goes to the database helper.
                urine.setId(0);
                urine.setSync(1);
                urine.setRecordId(0);
                urine.setUserId(userId);
                urine.setDeviceId(deviceId);
                urine.setTime(time);

                int leu = emp.getLeu();
                int nit = emp.getNit();
                int ubg = emp.getUbg();
                int pro = emp.getPro();
                int ph = emp.getPh();
                int bld = emp.getBld();
                int sg = emp.getSg();
                int ket = emp.getKet();
                int bil = emp.getBil();
                int glu = emp.getGlu();
                int vc = emp.getVc();

                urine.setLeu(leu);
                urine.setNit(nit);
                urine.setUbg(ubg);
                urine.setPro(pro);
                urine.setPh(ph);
                urine.setBld(bld);
                urine.setSg(sg);
                urine.setKet(ket);
                urine.setBil(bil);
                urine.setGlu(glu);
                urine.setVc(vc);

                //显示结果
                Utils.setUrineDesc(leuValueView, "leu", leu);
                Utils.setUrineDesc(nitValueView, "nit", nit);
                Utils.setUrineDesc(ubgValueView, "ubg", ubg);
                Utils.setUrineDesc(proValueView, "pro", pro);
                Utils.setUrineDesc(phValueView, "ph", ph);
                Utils.setUrineDesc(bldValueView, "bld", bld);
                Utils.setUrineDesc(sgValueView, "sg", sg);
                Utils.setUrineDesc(ketValueView, "ket", ket);
                Utils.setUrineDesc(bilValueView, "bil", bil);
                Utils.setUrineDesc(gluValueView, "glu", glu);
                Utils.setUrineDesc(vcValueView, "vc", vc);

                //保存到数据库并尝试同步到接口
                JkzmDBHelper.setUrine(this, urine);
                JkzmDBHelper.uploadUrine(this, "\u4e0a\u4f20\u5c3f\u6db2\u6570\u636e", urine.getId(), null);

                // Marks the session a success for the caller. init set RESULT_CANCELED, so leaving
                // without a result reports a cancel.
                setResult(RESULT_OK);

                speak("\u5c3f\u6db2\u6570\u636e\u8bfb\u53d6\u6210\u529f");
            }
        }
    }

    /**
     * Step 101. Bonded devices are tried first; discovery is used only when none matches, and its
     * broadcasts fill foundDevices and post step 102 when it finishes.
     */
    private void startConnection() {
        foundDevices.clear();

        //检测本地是否已配对设备
        if (!bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
        }

        boolean deviceFound = false;

        Set<BluetoothDevice> set = bluetoothAdapter.getBondedDevices();
        for (BluetoothDevice item : set) {
            String name = item.getName();
            // Matching is by upper-cased name only. Utils.isEmpty skips devices that report no
            // name, since getName can return null.
            if (!Utils.isEmpty(name) && name.toUpperCase().equals(Const.DEVICE_EMP_UI)) {
                deviceFound = true;

                selectedDevice = item;
                foundDevices.add(item);
            }
        }

        if (!deviceFound) {
            // Receivers are registered only on the discovery path. They are unregistered when
            // discovery finishes or fails to start.
            registerReceivers();

            updateProgressMessage("\u6b63\u5728\u641c\u7d22\u8bbe\u5907");
            // While the adapter is still switching on, discovery fails to start and no finished
            // broadcast comes, so the failure goes through message 3.
            if (!bluetoothAdapter.startDiscovery()) {
                unregisterReceivers();
                postMessage(3, "\u641c\u7d22\u8bbe\u5907\u5931\u8d25");
            }
        } else {
            updateProgressMessage("\u5f00\u59cb\u8fde\u63a5\u8bbe\u5907");
            postWhat(102);
        }
    }

    /**
     * The reader loop stops through the receiving flag; each connection runs it on a new thread.
     */
    private void closeConnection() {
        try {
            // Cleared first, so that when closing the streams below makes the reader's next stream
            // call throw, its catch sees receiving false and posts no second message 3.
            receiving = false;
            // A command sent on this link gets no reply now, so the next link may send again.
            commandPending = false;
            readerThread.interrupt();

            // Streams exist only after step 104, so each is checked. A socket still connecting in
            // step 103 has none yet.
            if (selectedDevice != null && socket != null) {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }

                // A socket that is still connecting is closed too, which ends its connect().
                socket.close();
            }
        } catch (Exception ex) {
            Log.e("MeasureEmpUiActivity", ex.getMessage(), ex);
        }
    }

    /**
     * Step 102. With one candidate it connects at once. With several it hides the progress dialog
     * and lists each by name plus the tail of its address. With none it reports through message 3.
     */
    private void selectDevice() {
        if (bluetoothAdapter != null && foundDevices != null && foundDevices.size() > 0) {
            if (foundDevices.size() == 1) {
                selectedDevice = foundDevices.get(0);

                updateProgressMessage("\u6b63\u5728\u8fde\u63a5\u8bbe\u5907");
                postWhat(103);
            } else {
                hideProgress();

                String[] items = new String[foundDevices.size()];
                for (int i = 0; i < foundDevices.size(); i++) {
                    BluetoothDevice device = foundDevices.get(i);

                    // substring(12) of the 17-character colon-separated address form keeps its
                    // last two octets.
                    items[i] = device.getName() + "\uff08" + device.getAddress().substring(12) + "\uff09";
                }

                AlertDialog.Builder dlg = new AlertDialog.Builder(this);
                dlg.setTitle("\u8bf7\u9009\u62e9\u8bbe\u5907");
                dlg.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the position in items, and items was built from foundDevices in
                        // the same order.
                        if (foundDevices.size() > 0) {
                            selectedDevice = foundDevices.get(which);

                            updateProgressMessage("\u6b63\u5728\u8fde\u63a5\u8bbe\u5907");
                            postWhat(103);
                        }
                    }
                });

                dlg.create().show();
            }
        } else {
            // Also reached when the adapter is null.
            dismissProgress();

            postMessage(3, "\u6ca1\u6709\u627e\u5230\u8bbe\u5907");
        }
    }

    /**
     * Step 103, run on its own thread: connect() blocks it until the link is up or fails. A
     * failure is reported through message 3.
     */
    private void connectSocket() {
        try {
            if (selectedDevice != null) {
                // Fixed service-record UUID for the RFCOMM channel. The insecure variant does not
                // require an authenticated, encrypted link.
                UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
                socket = selectedDevice.createInsecureRfcommSocketToServiceRecord(uuid);
                if (socket != null) {
                    socket.connect();

                    // The progress dialog belongs to the UI thread, so its text is set through
                    // runOnUiThread, while step 104 is posted through handler.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateProgressMessage("\u6b63\u5728\u542f\u52a8\u6d4b\u91cf");
                        }
                    });
                    postWhat(104);
                }
            }
        } catch (Exception ex) {
            Log.e("MeasureEmpUiActivity", ex.getMessage(), ex);

            // Any exception here, including a connect() cut short by closeConnection, ends in
            // message 3. showReminderDialog ignores it once the activity is exiting.
            postMessage(3, "\u8fde\u63a5\u8bbe\u5907\u5931\u8d25");
        }
    }

    /**
     * Step 104, on the UI thread. It saves the device and keeps its id for later records, then
     * opens the socket streams. The reader starts before the first command, so the reply is taken
     * in and clears commandPending. Command 201 then sends the phone's current time, and the read
     * button is shown. Any exception, for example from getInputStream, becomes message 3.
     */
    private void startMeasurement() {
        try {
            String deviceName = selectedDevice.getName();
            String deviceAddress = selectedDevice.getAddress();

            Device device = new Device();
            device.setUserId(userId);
            device.setName(deviceName);
            device.setAddress(deviceAddress);

            JkzmDBHelper.setDevice(this, device);

            deviceId = device.getId();

            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();

            receiving = true;
            readerThread = new Thread(readerLoop);
            // Priority 1 is Thread.MIN_PRIORITY, which keeps the polling loop below the UI thread.
            readerThread.setPriority(1);
            readerThread.start();

            sendCommand(201);

            dismissProgress();
            readDataButton.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            postMessage(3, "\u6d4b\u91cf\u542f\u52a8\u5931\u8d25");
        }
    }

    /**
     * Unregisters both receivers before moving on, so each discovery run posts step 102 only once.
     */
    private BroadcastReceiver discoveryFinishedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                unregisterReceivers();
                postWhat(102);
            } catch (Exception ex) {
                Log.e("MeasureEmpUiActivity", ex.getMessage(), ex);
                postMessage(3, "\u641c\u7d22\u8bbe\u5907\u5b8c\u6210\u65f6\u51fa\u9519");
            }
        }
    };

    /**
     * Keeps only devices whose name matches. An exception from a broadcast is reported as message
     * 3 but does not stop discovery.
     */
    private BroadcastReceiver deviceFoundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                String name = device.getName();
                if (!Utils.isEmpty(name) && name.toUpperCase().equals(Const.DEVICE_EMP_UI)) {
                    selectedDevice = device;

                    foundDevices.add(device);
                }
            } catch (Exception ex) {
                Log.e("MeasureEmpUiActivity", ex.getMessage(), ex);
                postMessage(3, "\u641c\u7d22\u8bbe\u5907\u65f6\u51fa\u9519");
            }
        }
    };

    /**
     * Called only from the discovery path of startConnection. Each call must be matched by one
     * unregisterReceivers, since unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    private void registerReceivers() {
        IntentFilter deviceFoundFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        registerReceiver(deviceFoundReceiver, deviceFoundFilter);

        IntentFilter discoveryFinishedFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(discoveryFinishedReceiver, discoveryFinishedFilter);
    }

    private void unregisterReceivers() {
        unregisterReceiver(deviceFoundReceiver);
        unregisterReceiver(discoveryFinishedReceiver);
    }

    /**
     * Created on the UI thread along with the activity, so handleMessage runs there; worker
     * threads reach it through postMessage and postWhat. Codes 1 to 3 carry a string under the key
     * data (alert text, result payload, failure text), and 101 to 104 are the connection steps in
     * order.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();

            String data;
            switch (msg.what) {
                case 1:
                    data = bundle.getString("data");
                    Utils.alert(MeasureEmpUiActivity.this, "\u63d0\u793a", data);
                    break;
                case 2:
                    data = bundle.getString("data");
                    saveUrineResult(data);
                    break;
                case 3:
                    data = bundle.getString("data");
                    dismissProgress();
                    showReminderDialog(data);
                    break;
                case 101:
                    startConnection();
                    break;
                case 102:
                    selectDevice();
                    break;
                case 103:
                    // Step 103 gets its own thread because connect() blocks until the link is up
                    // or fails.
                    new Thread() {
                        @Override
                        public void run() {
                            connectSocket();
                        }
                    }.start();
                    break;
                case 104:
                    startMeasurement();
                    break;
            }
        }
    };

    /**
     * Message.obtain takes a message from the shared pool. The text travels in a new Bundle under
     * the key data, which handleMessage reads back for codes 1 to 3.
     */
    private void postMessage(int what, String data) {
        Message msg = Message.obtain();

        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putString("data", data);
        msg.setData(bundle);
        msg.what = what;

        handler.sendMessage(msg);
    }

    private void postWhat(int what) {
        Message msg = Message.obtain();
        msg.what = what;

        handler.sendMessage(msg);
    }

    /**
     * Serves only as the Runnable of each reader thread created in step 104. It polls available()
     * until more than three bytes wait, then reads one frame: 0x93, 0x8E, a length byte n, then n
     * body bytes. Bytes before the header are read and dropped one at a time, which resyncs a
     * stream that starts mid-frame.
     */
    private final Thread readerLoop = new Thread() {
        @Override
        public void run() {
            while (receiving) {
                try {
                    if (inputStream != null && inputStream.available() > 3) {
                        int item = inputStream.read();
                        if (item == 0x93) {
                            item = inputStream.read();
                            if (item == 0x8E) {
                                item = inputStream.read();
                                // read() returns -1 at end of stream, so a length of zero or -1
                                // skips the frame body.
                                if (item > 0) {
                                    byte[] buffer = new byte[item];
                                    for (int i = 0; i < item; i++) {
                                        // These reads block until the rest of the frame arrives,
                                        // since only four bytes were known to be waiting.
                                        buffer[i] = (byte) inputStream.read();
                                    }

                                    // buffer[2] sits where sendCommand puts the command index. A
                                    // value of 0x04 (the index of command 202) leads to message 2,
                                    // and 0x07 to message 3. Any other value is dropped but still
                                    // clears commandPending.
                                    if (buffer.length >= 4) {
                                        item = buffer[2];
                                        if (item == 0x04) {
                                            String hex = Utils.bytesToHexString(buffer, buffer.length);
                                            // Drops six leading and two trailing hex characters.
                                            // At two characters per byte, that removes the first
                                            // three body bytes and the last byte, where
                                            // sendCommand puts its checksum. A 16-byte body thus
                                            // leaves the 12 bytes parseEmpUi needs.
                                            hex = hex.substring(6, hex.length() - 2);

                                            postMessage(2, hex);
                                        } else if (item == 0x07) {
                                            postMessage(3, "\u6d4b\u91cf\u9519\u8bef\uff0c\u8bf7\u91cd\u65b0\u6d4b\u91cf");
                                        }
                                    }

                                    // Cleared for any non-empty frame, whatever its type, so the
                                    // next command can go out.
                                    commandPending = false;

                                    Thread.yield();
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    Log.e("MeasureEmpUiActivity", ex.getMessage(), ex);
                    // A stream error while still receiving means the link is lost: the loop ends
                    // and the failure is reported through message 3, so confirming connects again.
                    if (receiving) {
                        receiving = false;
                        postMessage(3, "\u8fde\u63a5\u5df2\u65ad\u5f00");
                    }
                }
            }
        }
    };
    /**
     * Starts as the unstarted readerLoop object, so closeConnection has a thread to interrupt
     * before any connection. Interrupting a thread that never ran has no effect, and step 104
     * replaces it with the running thread.
     */
    private Thread readerThread = readerLoop;

    /**
     * Builds a frame from the header 0x93 0x8E, a length byte, a body of 0x00 0x08 plus the
     * command index and any parameters, and a checksum from Utils.calcCheckSum over the length and
     * body tokens. The length is the body token count plus one for the checksum. Command 202 has
     * body 0x00 0x08 0x04, three tokens, so length 4; command 201 adds five time bytes, giving 8
     * tokens and length 9. It returns silently when there is no stream or a command is pending.
     */
    private void sendCommand(int cmd) throws Exception {
        if (outputStream == null) {
            return;
        }

        if (commandPending) {
            return;
        }

        commandPending = true;

        String index = "";
        String param = "";

        switch (cmd) {
            case 201:
                index = "0x02";

                Calendar calendar = Calendar.getInstance();
                // Two-digit year, month moved from Calendar's zero-based count to 1 to 12, and
                // 24-hour time. This is the inverse of the conversion in saveUrineResult.
                int year = calendar.get(Calendar.YEAR) % 100;
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);

                param = Utils.intToHexString(year, true) + " " +
                        Utils.intToHexString(month, true) + " " +
                        Utils.intToHexString(day, true) + " " +
                        Utils.intToHexString(hour, true) + " " +
                        Utils.intToHexString(minute, true);
                break;
            case 202:
                index = "0x04";
                break;
            case 203:
                index = "0x05";
                break;
            case 204:
                index = "0x06";
                break;
        }

        if (!Utils.isEmpty(index)) {
            //公式：93 8E + 长度 + 数据 + 校验位

            String cmdData = "0x00 0x08 " + index;
            if (!Utils.isEmpty(param)) {
                cmdData += " " + param;
            }

            cmdData = Utils.intToHexString(cmdData.split(" ").length + 1, true) + " " + cmdData;

            String cmdFull = "0x93 0x8e " + cmdData + " " + Utils.calcCheckSum(cmdData);

            // The spaced token string is turned into raw bytes. An exception from write goes to
            // the caller: onClick logs it, and startMeasurement turns it into message 3.
            cmdFull = Utils.hexStringTrim(cmdFull);

            byte[] buffer = Utils.hexStringToBytes(cmdFull);

            outputStream.write(buffer);
            outputStream.flush();
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_measure_emp_ui);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        readDataButton = (Button) findViewById(R.id.btnEmpReadData);
        readDataButton.setOnClickListener(this);

        setResult(RESULT_CANCELED);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        ttsEnabled = preferences.getBoolean("needTTS", true);

        Bundle extras = getIntent().getExtras();
        // getExtras must not be null here; a missing userId reads as 0.
        userId = extras.getInt("userId");

        leuValueView = (TextView) findViewById(R.id.tvEmpLeuVal);
        nitValueView = (TextView) findViewById(R.id.tvEmpNitVal);
        ubgValueView = (TextView) findViewById(R.id.tvEmpUbgVal);
        proValueView = (TextView) findViewById(R.id.tvEmpProVal);
        phValueView = (TextView) findViewById(R.id.tvEmpPhVal);
        bldValueView = (TextView) findViewById(R.id.tvEmpBldVal);
        sgValueView = (TextView) findViewById(R.id.tvEmpSgVal);
        ketValueView = (TextView) findViewById(R.id.tvEmpKetVal);
        bilValueView = (TextView) findViewById(R.id.tvEmpBilVal);
        gluValueView = (TextView) findViewById(R.id.tvEmpGluVal);
        vcValueView = (TextView) findViewById(R.id.tvEmpVcVal);

        // Must exist before step 101 is posted, since startConnection clears it first.
        foundDevices = new ArrayList<>();

        if (ttsEnabled) {
            tts = new TextToSpeech(MeasureEmpUiActivity.this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        // setLanguage reports missing or unsupported data through its result
                        // instead of throwing, so speech is switched off through ttsEnabled while
                        // tts stays set.
                        int result = tts.setLanguage(Locale.CHINA);
                        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            ttsEnabled = false;
                        }
                    }
                }
            });
        }

        // Starts the session with the same dialog text and step 101 that the retry button in
        // showReminderDialog uses.
        showProgress("\u6b63\u5728\u8fde\u63a5\u84dd\u7259");
        postWhat(101);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case android.R.id.home:
                    // Set before finish, so a message 3 already queued shows no dialog.
                    exiting = true;

                    finish();
                    return true;
            }
        } catch (Exception ex) {
            Log.e("MeasureEmpUiActivity", ex.getMessage(), ex);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.btnEmpReadData:
                    // Sends command 202 (index 0x04). It is dropped while the previous command is
                    // unanswered, and a reply frame with that index reaches saveUrineResult.
                    sendCommand(202);
                    break;
            }
        } catch (Exception ex) {
            Log.e("MeasureEmpUiActivity", ex.getMessage(), ex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Stops speech and frees the engine, then closes the link so the reader loop ends and
            // the socket is released.
            exiting = true;

            if (tts != null) {
                tts.stop();
                tts.shutdown();
                tts = null;
            }

            closeConnection();
        } catch (Exception ex) {
            Log.e("MeasureEmpUiActivity", ex.getMessage(), ex);
        }
    }

    /**
     * Reads the payload as a binary string of six 16-bit words and takes each field by string
     * position, with position 0 the leftmost character. It needs at least 96 bits, or substring
     * throws StringIndexOutOfBoundsException.
     */
    private EmpUi parseEmpUi(String data) {
        String binaryString = Utils.bytesToBinString(Utils.hexStringToBytes(data), false);

        EmpUi empUi = new EmpUi();

        //切割为6段，每段16位
        String[] items = new String[6];
        for (int i = 0; i < items.length; i++) {
            items[i] = binaryString.substring(i * 16, (i + 1) * 16);
        }

        // The first word keeps positions 6 to 15, ten bits, as sn, so it ranges from 0 to 1023.
        int sn = Integer.parseInt(items[0].substring(6), 2);
        empUi.setSn(sn);

        //标志位
        binaryString = items[1].substring(5);
        // Positions 5 to 15 of the second word give 11 one-bit flags in string order.
        int[] flags = new int[binaryString.length()];
        for (int i = 0; i < flags.length; i++) {
            String flag = binaryString.substring(i, i + 1);
            flags[i] = Integer.parseInt(flag, 2);
        }
        empUi.setFlags(flags);

        //分析日期
        String yearString = items[2].substring(9);
        // The third word packs the day in positions 0 to 4 (5 bits), the month in 5 to 8 (4 bits)
        // and the two-digit year in 9 to 15 (7 bits).
        String monthString = items[2].substring(5, 9);
        String dayString = items[2].substring(0, 5);

        int year = Integer.parseInt(yearString, 2);
        int month = Integer.parseInt(monthString, 2);
        int day = Integer.parseInt(dayString, 2);

        empUi.setYear(year);
        empUi.setMonth(month);
        empUi.setDay(day);

        //分析时间及白细胞
        String hourString = items[3].substring(11);
        // Example: the word 0001001111001001 gives leu from positions 2 to 4, "010" = 2; minute
        // from 5 to 10, "011110" = 30; hour from 11 to 15, "01001" = 9. Positions 0 and 1 are not
        // read.
        String minuteString = items[3].substring(5, 11);
        String leuString = items[3].substring(2, 5);

        int hour = Integer.parseInt(hourString, 2);
        int minute = Integer.parseInt(minuteString, 2);
        int leu = Integer.parseInt(leuString, 2);

        empUi.setHour(hour);
        empUi.setMinute(minute);
        empUi.setLeu(leu);

        //其余各项
        String nitString = items[4].substring(13);
        // The fifth word holds five 3-bit readings in positions 1 to 15, each 0 to 7; position 0
        // is not read.
        String ubgString = items[4].substring(10, 13);
        String proString = items[4].substring(7, 10);
        String phString = items[4].substring(4, 7);
        String bldString = items[4].substring(1, 4);

        int nit = Integer.parseInt(nitString, 2);
        int ubg = Integer.parseInt(ubgString, 2);
        int pro = Integer.parseInt(proString, 2);
        int ph = Integer.parseInt(phString, 2);
        int bld = Integer.parseInt(bldString, 2);

        empUi.setNit(nit);
        empUi.setUbg(ubg);
        empUi.setPro(pro);
        empUi.setPh(ph);
        empUi.setBld(bld);

        String sgString = items[5].substring(13);
        // The sixth word puts a print bit at position 0 and five more 3-bit readings after it.
        String ketString = items[5].substring(10, 13);
        String bilString = items[5].substring(7, 10);
        String gluString = items[5].substring(4, 7);
        String vcString = items[5].substring(1, 4);
        String printString = items[5].substring(0, 1);

        int sg = Integer.parseInt(sgString, 2);
        int ket = Integer.parseInt(ketString, 2);
        int bil = Integer.parseInt(bilString, 2);
        int glu = Integer.parseInt(gluString, 2);
        int vc = Integer.parseInt(vcString, 2);
        int printFlag = Integer.parseInt(printString, 2);

        empUi.setSg(sg);
        empUi.setKet(ket);
        empUi.setBil(bil);
        empUi.setGlu(glu);
        empUi.setVc(vc);
        empUi.setPrintFlag(printFlag);

        return empUi;
    }
}
