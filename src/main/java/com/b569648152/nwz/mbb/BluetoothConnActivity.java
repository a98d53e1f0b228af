/*
 * Walks a blood-pressure meter from search to reading as a chain of messages: each BLE step posts
 * the next message id through MsgTool on success, and onHandleMessage starts the following step.
 * Notified bytes go to onFrameBytes, which rebuilds frames split across packets and posts 67914
 * once a reading frame is whole. saveReading decodes that frame into a Nib, stores and uploads it,
 * shows and speaks the result and sets RESULT_OK. An error closes the link and shows a dialog, a
 * disconnect restores the measure button, and the closed flag turns late messages into no-ops.
 */
package com.b569648152.nwz.mbb;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.b569648152.nwz.BaseActivity;
import com.b569648152.nwz.R;
import com.b569648152.nwz.bioland.BioProfile;
import com.b569648152.nwz.bioland.BioProtocol;
import com.b569648152.nwz.entity.Device;
import com.b569648152.nwz.entity.JkzmUser;
import com.b569648152.nwz.entity.Nib;
import com.b569648152.nwz.util.BleActionListener;
import com.b569648152.nwz.util.BleDisconnectListener;
import com.b569648152.nwz.util.BleNotifyListener;
import com.b569648152.nwz.util.BleTool;
import com.b569648152.nwz.util.Const;
import com.b569648152.nwz.util.JkzmDBHelper;
import com.b569648152.nwz.util.MsgListener;
import com.b569648152.nwz.util.MsgTool;
import com.b569648152.nwz.util.ProgListener;
import com.b569648152.nwz.util.ProgTool;
import com.b569648152.nwz.util.TtsTool;
import com.b569648152.nwz.util.Utils;
import com.fennolor.pc300.AnalyseData;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * BioLand blood pressure meter: finds it over BLE, asks it for its reading and stores and uploads
 * the reading. The meter answers with frames 0x55, length, type; a type 0x03 frame holds the
 * reading: year (two digits), month, day, hour, minute, systolic (2 bytes, high first), diastolic,
 * pulse and flags (bit 0: irregular heart beat).
 */
public class BluetoothConnActivity extends BaseActivity implements View.OnClickListener, MsgListener {

    private static final String TAG = "BluetoothConnActivity";
    /**
     * Labels indexed by the grade from AnalyseData.getGrade; index 0 is empty, and saveReading
     * uses an empty label for any grade of 7 or more.
     */
    private static final String[] GRADES = {"", "最佳", "正常", "临高", "轻高", "中高", "重高"};

    private int userId;
    private int deviceId;
    private JkzmUser user;
    /**
     * Set on back navigation and in onDestroy; once true, onHandleMessage and onHandleError return
     * at once, so callbacks arriving after close touch no views or tools.
     */
    private boolean closed = false;
    private MsgTool msgTool;
    private BleTool bleTool;
    private TtsTool ttsTool;
    private ProgTool progTool;
    private Button measureButton;
    private TextView sysView, diaView, pulseView, summaryView;
    /**
     * Carries the bytes of an unfinished frame from one notification to the next; onFrameBytes
     * leaves only the unconsumed tail here.
     */
    private ByteArrayOutputStream received = new ByteArrayOutputStream();
    private byte[] reading;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_bluetooth_conn);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("血压计");
        setResult(RESULT_CANCELED);
        measureButton = (Button) findViewById(R.id.btnMeasure);
        sysView = (TextView) findViewById(R.id.tvNibSystolicPressure);
        diaView = (TextView) findViewById(R.id.tvNibDiastolicPressure);
        pulseView = (TextView) findViewById(R.id.tvPulseRate);
        summaryView = (TextView) findViewById(R.id.tvNibSummary);
        measureButton.setOnClickListener(this);
        userId = getIntent().getExtras().getInt("userId");
        user = userId > 0 ? JkzmDBHelper.getUserById(this, userId) : null;
        // Without a stored member none of the tools is built; onClick checks msgTool and onDestroy
        // checks bleTool, so the measure button does nothing.
        if (user != null) {
            msgTool = new MsgTool(this, 100);
            bleTool = new BleTool(this, new String[]{Const.DEVICE_BIOBPM}, "血压计", user.getBpmAddress(), 10 * 1000);
            ttsTool = new TtsTool(this);
            progTool = new ProgTool(this, "", new ProgListener() {
                @Override
                public void onCancel() {
                    bleTool.close();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnMeasure && msgTool != null) {
            progTool.update("正在搜索血压计");
            msgTool.send(67911);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            closed = true;
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closed = true;
        // bleTool is non-null only when init built every tool, so this one check guards all three
        // closes.
        if (bleTool != null) {
            progTool.close();
            ttsTool.close();
            bleTool.close();
        }
    }

    /** 67911 search, 67912 connect, 67913 discover, 102 listen, 101 ask for the reading. */
    @Override
    public void onHandleMessage(int what, String data) {
        if (closed) {
            return;
        }
        // An exception in any step is only logged; no next message is posted, so the chain stops
        // where it failed.
        try {
            switch (what) {
                case 67911:
                    bleTool.open(step(67912));
                    break;
                case 67912:
                    progTool.update("正在连接血压计");
                    // The disconnect listener posts 67915 whenever the link drops later, which
                    // brings the measure button back.
                    bleTool.connect(step(67913), new BleDisconnectListener() {
                        @Override
                        public void onDisconnect(String message) {
                            msgTool.send(67915);
                        }
                    });
                    break;
                case 67913:
                    Device device = new Device();
                    device.setUserId(userId);
                    device.setName(bleTool.getDeviceName());
                    device.setAddress(bleTool.getDeviceAddress());
                    JkzmDBHelper.setDevice(this, device);
                    deviceId = device.getId();
                    progTool.update("正在发现血压计服务");
                    bleTool.discoverServices(step(102));
                    break;
                case 102:
                    // The address is saved on the member so the next BleTool is built with this
                    // meter's address.
                    user.setBpmAddress(bleTool.getDeviceAddress());
                    JkzmDBHelper.setUser(this, user);
                    progTool.update("正在设置数据通知");
                    // Notifications are turned on before the read command is written, so the
                    // meter's answer, which comes only as notifications, is not missed.
                    bleTool.setNotify(BioProfile.CORE.SERVICE, BioProfile.CORE.CHAR_NOTIFY, BioProfile.DESCRIPTOR,
                            "数据通知", true, step(101), new BleNotifyListener() {
                                @Override
                                public void onNotify(Object data) {
                                    onFrameBytes((byte[]) data);
                                }
                            });
                    break;
                case 101:
                    // Clears bytes left from an earlier attempt so they cannot join the new
                    // answer.
                    received.reset();
                    progTool.update("请开始测量血压");
                    measureButton.setVisibility(View.GONE);
                    // step(0) posts nothing on success; the reading arrives later through
                    // onFrameBytes, which posts 67914.
                    bleTool.writeChara(BioProfile.CORE.SERVICE, BioProfile.CORE.CHAR_WRITE, "读取数据",
                            BioProtocol.makeCmd((byte) 0x05), step(0), false);
                    break;
                case 67914:
                    bleTool.close();
                    saveReading(reading);
                    break;
                case 67915:
                    progTool.hide();
                    measureButton.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /** Goes on with message next when the BLE step ends well (0: nothing follows). */
    private BleActionListener step(final int next) {
        return new BleActionListener() {
            @Override
            public void onFinish(Object data) {
                if (next != 0) {
                    msgTool.send(next);
                }
            }

            @Override
            public void onError(String error) {
                msgTool.sendError(error);
            }
        };
    }

    /** Gathers the notified bytes into frames; a reading frame ends the measurement. */
    private void onFrameBytes(byte[] bytes) {
        received.write(bytes, 0, bytes.length);
        byte[] all = received.toByteArray();
        int start = 0;
        while (start < all.length) {
            // A frame needs two bytes before its length byte can be read; length counts the whole
            // frame, header included, masked to 0 to 255.
            boolean hasLength = all.length - start >= 2;
            int length = hasLength ? all[start + 1] & 0xFF : 0;
            // A byte that is not 0x55, or a length under 3, is skipped one byte at a time; every
            // accepted frame has length 3 or more, so start always moves forward and the loop
            // ends.
            if (all[start] != 0x55 || (hasLength && length < 3)) {
                start++;
            } else if (!hasLength || all.length - start < length) {
                break;
            } else {
                // Only type 0x03 frames of 13 bytes or more are taken, as saveReading reads
                // offsets up to 12; other whole frames are skipped. Example: bytes 00 55 0D 03 …
                // skip index 0, take 13 bytes from index 1 and move start to 14.
                if (all[start + 2] == 0x03 && length >= 13) {
                    reading = Arrays.copyOfRange(all, start, start + length);
                    msgTool.send(67914);
                }
                start += length;
            }
        }
        // Only bytes from start on are kept: a partial frame, or nothing when every byte was
        // consumed.
        received.reset();
        received.write(all, start, all.length - start);
    }

    private void saveReading(byte[] b) {
        progTool.hide();
        measureButton.setVisibility(View.VISIBLE);
        // Example: b[8]=0x00 and b[9]=0x78 give 120; 0x01 and 0x02 give 258.
        int sys = ((b[8] & 0xFF) << 8) | (b[9] & 0xFF);
        int dia = b[10] & 0xFF;
        int pulse = b[11] & 0xFF;
        int irregular = b[12] & 0x01;
        int grade = AnalyseData.getGrade(sys, dia);
        String gradeDesc = grade < GRADES.length ? GRADES[grade] : "";
        String hrDesc = irregular == 1 ? "心率不齐" : "心率正常";
        // Calendar months count from 0, hence b[4] − 1; the year byte is added to 2000, and
        // seconds are set to 0.
        Date time = new GregorianCalendar(2000 + b[3], b[4] - 1, b[5], b[6], b[7], 0).getTime();

        Nib nib = new Nib();
        nib.setUserId(userId);
        nib.setDeviceId(deviceId);
        nib.setBeginTime(Utils.formatDateTime(time));
        nib.setEndTime(Utils.formatDateTime(time));
        nib.setHr(irregular);
        nib.setHrDesc(hrDesc);
        nib.setPulse(pulse);
        nib.setSys(sys);
        nib.setDia(dia);
        nib.setGrade(grade);
        nib.setGradeDesc(gradeDesc);
        // A new Nib is stored with sync 1 and recordId 0; uploadNib then gets the id read from the
        // Nib after setNib.
        nib.setSync(1);
        nib.setRecordId(0);
        JkzmDBHelper.setNib(this, nib);
        JkzmDBHelper.uploadNib(this, "上传血压数据", nib.getId(), null);
        setResult(RESULT_OK);

        sysView.setText(String.valueOf(sys));
        diaView.setText(String.valueOf(dia));
        pulseView.setText(String.valueOf(pulse));
        summaryView.setText(gradeDesc);
        ttsTool.speak(hrDesc + "，血压" + gradeDesc);
    }

    @Override
    public void onHandleError(String error) {
        if (closed) {
            return;
        }
        // On any error the dialog is hidden, the link closed and the button restored, so the user
        // can start a new attempt.
        progTool.hide();
        bleTool.close();
        measureButton.setVisibility(View.VISIBLE);
        new AlertDialog.Builder(this).setTitle("提醒").setMessage(error + "\r\n\r\n确认血压计已准备好了吗？")
                .setPositiveButton("确认", null).show();
    }

    @Override
    public void onHandleData(String data) {
    }

    @Override
    public void onHandleTips(String tips) {
        Utils.alert(this, "提示", tips);
    }

    @Override
    public void onHandleProgress(String data) {
        progTool.update(data);
    }
}
