/*
 * Drives one glucose reading from a Bluetooth glucometer as a chain of message codes that
 * onHandleMessage runs in turn. A button tap posts 67911 (scan), which leads to 67912 (connect),
 * 67913 (save the device, discover services), 102 (enable notifications), 101 (request data) and
 * 103 (hide the button). Notified bytes are rebuilt into frames in the shared buffer fields. A
 * finished type 0x03 frame posts 67914, which closes the link, shows and speaks the value, and
 * saves and uploads it. Failures go through onHandleError, which closes the link and offers a
 * restart from the scan; a dropped link posts 67915.
 */
package com.b569648152.nwz.measure;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.b569648152.nwz.entity.Glu;
import com.b569648152.nwz.entity.JkzmUser;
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

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * BioLand bloodGlucose measurement screen.
 * <p>
 * Uses BleTool to read bloodGlucose data from a BioLand glucometer.
 */
public class MeasureBioGluActivity extends BaseActivity implements View.OnClickListener, MsgListener {

    private final String TAG = "MeasureBioGluActivity";

    private JkzmUser user;

    private TextView gluValueView;

    private Button measureButton;

    /**
     * Set when the screen leaves through the home button or onDestroy; onHandleMessage and
     * onHandleError then return at once, so messages still queued after finishing are dropped.
     */
    private boolean closed = false;

    /**
     * Id of the Device row written in saveDeviceAndDiscover; it is copied into each saved Glu
     * record.
     */
    private int deviceId;

    private int userId;

    private MsgTool msgTool;

    private BleTool bleTool;

    private TtsTool ttsTool;

    private ProgTool progTool;

    /**
     * Every notified byte is appended here and only cleared in requestData; a completed frame is
     * copied from the tail of this list.
     */
    private List<Byte> rawBytes = new ArrayList<>();
    /**
     * Bytes counted so far in the current frame, start byte included; 0 means the next 0x55 byte
     * starts a new frame.
     */
    private int frameCount = 0;
    /**
     * Total frame length taken from the byte after the start byte; 0 means it has not been read
     * yet.
     */
    private int frameLength = 0;
    /**
     * Last completed frame; onHandleData moves it into frames only when it is a type 0x03 frame.
     */
    private byte[] frame = null;
    /**
     * Completed type 0x03 frames; parseAndSaveGlu reads only the first one.
     */
    private List<byte[]> frames = new ArrayList<>();


    /**
     * Initialise view components and the measurement tools.
     *
     * @param savedInstanceState Saved instance state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            // 设置当前界面为Activity布局
            setContentView(R.layout.activity_measure_bio_glu);

            // 获取控件对象
            gluValueView = (TextView) findViewById(R.id.tvGluValue);
            measureButton = (Button) findViewById(R.id.btnMeasure);
            measureButton.setOnClickListener(this);

            // 设置返回值为取消
            setResult(Activity.RESULT_CANCELED);

            Intent intent = this.getIntent();
            Bundle bundle = intent.getExtras();

            // 请求参数
            userId = bundle.getInt("userId");

            // 判断参数
            if (userId > 0) {
                user = JkzmDBHelper.getUserById(this, userId);
            } else {
                user = null;
            }

            // 准备工具
            if (user != null) {

                // 创建异步消息工具
                msgTool = new MsgTool(this, 100);

                // 创建蓝牙工具
                this.bleTool = new BleTool(
                        this, new String[]{Const.DEVICE_BIOGLU}, "血糖仪", user.getBgmAddress(), 10 * 1000);
                ttsTool = new TtsTool(this);
                // Cancelling the progress dialog closes the Bluetooth link, so no further
                // callbacks start new steps.
                progTool = new ProgTool(this, "", new ProgListener() {
                    @Override
                    public void onCancel() {
                        bleTool.close();
                    }
                });
            }

            measureButton.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Left empty; layout and setup happen directly in onCreate.
     */
    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setContentView() {
    }


    /**
     * 后退按钮事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case android.R.id.home:
                    // The flag is set before finish so that messages arriving while the screen
                    // closes are ignored.
                    closed = true; // 设置关闭界面标识
                    this.finish(); // 关闭当前界面
                    return true;
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 按钮控件的事件
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.btnMeasure:
                    progTool.update("正在搜索血糖仪");
                    // The scan is not started here; posting 67911 makes startScan run through
                    // onHandleMessage like every other step.
                    msgTool.send(67911);
                    break;
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * 界面销毁事件
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Marks the screen closed before releasing the tools, so late callbacks that post
            // messages are dropped.
            this.closed = true;
            progTool.close();
            ttsTool.close();
            this.bleTool.close();

        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * 处理异步消息（方法在主线程执行）
     */
    @Override
    public void onHandleMessage(int msgCode, String msgText) {

        if (this.closed) {
            return;
        }

        // Each successful Bluetooth step posts the code of the next one, so the cases run in the
        // order 67911, 67912, 67913, 102, 101, 103, then 67914 per result frame, with 67915 on a
        // dropped link.
        switch (msgCode) {
            case 67911:
                try {
                    startScan();
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage(), ex);
                }
                break;
            case 67912:
                try {
                    connectDevice();
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage(), ex);
                }
                break;
            case 67913:
                try {
                    saveDeviceAndDiscover();
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage(), ex);
                }
                break;
            case 102:
                try {
                    enableNotify();
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage(), ex);
                }
                break;
            case 101:
                try {
                    // Waits one second after notifications are enabled before the read command is
                    // written; this blocks the thread running the handler for that time.
                    Thread.sleep(1000);
                    requestData();
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage(), ex);
                }
                break;
            case 103:
                try {
                    hideMeasureButton();
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage(), ex);
                }
                break;
            case 67914:
                try {
                    onMeasureComplete();
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage(), ex);
                }
                break;
            case 67915:
                try {
                    onDisconnected();
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage(), ex);
                }
                break;
        }
    }

    /**
     * 处理异步消息（方法在主线程执行）
     */
    @Override
    public void onHandleTips(String tips) {
        AlertDialog.Builder tipsDialog = new AlertDialog.Builder(this)
                .setTitle("提示").setMessage(tips);
        tipsDialog.show();
    }

    /**
     * 处理异步消息（方法在主线程执行）
     */
    @Override
    public void onHandleData(String data) {

        // The data string is not used; the frame field carries the bytes. A frame must start with
        // 0x55, have more than 3 bytes and have 0x03 in byte 2. Clearing frame afterwards stops
        // the same frame from being added twice.
        if (frame != null && frame.length > 3 && frame[0] == 0x55 && frame[2] == 0x03) {
            frames.add(frame);
            frame = null;
            msgTool.send(67914);
        }

    }

    /**
     * 处理异步消息（方法在主线程执行）
     */
    @Override
    public void onHandleError(String error) {

        // 关闭判断
        if (this.closed) {
            return;
        }

        // The progress dialog and the link are closed first; confirming the dialog posts 67911,
        // which restarts the whole chain from the scan.
        progTool.hide();
        bleTool.close();

        final AlertDialog.Builder errorDialog = new AlertDialog.Builder(this);

        errorDialog.setTitle("提醒");
        errorDialog.setMessage(error + "\r\n\r\n确认血糖仪已准备好了吗？");

        errorDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    msgTool.send(67911, "");
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage(), ex);
                }
            }
        });

        errorDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        errorDialog.show();
    }

    /**
     * 处理异步消息（方法在主线程执行）
     */
    @Override
    public void onHandleProgress(String progress) {
        progTool.update(progress);
    }

    /**
     * 测量完成
     */
    private void onMeasureComplete() {

        // Runs once per type 0x03 frame; the link is closed before parsing, although the notify
        // callback may already have closed it.
        progTool.hide();

        bleTool.close();

        // 解析有效数据
        parseAndSaveGlu();

        measureButton.setVisibility(View.VISIBLE);
    }

    /**
     * 连接断开
     */
    private void onDisconnected() {
        // Only resets the screen; nothing is retried and no data is saved.
        progTool.hide();
        Log.d(TAG, "血糖仪连接已断开");
        measureButton.setVisibility(View.VISIBLE);
    }

    /**
     * BLE扫描
     */
    private void startScan() {

        progTool.update("正在搜索血糖仪");

        // On success posts 67912 so connectDevice runs next; any error message goes to
        // onHandleError.
        bleTool.open(new BleActionListener() {
            @Override
            public void onFinish(Object val) {
                msgTool.send(67912);
            }

            @Override
            public void onError(String error) {
                msgTool.sendError(error);
            }
        });
    }

    /**
     * BLE连接
     */
    private void connectDevice() {

        progTool.update("正在连接血糖仪");

        // The second listener reports a dropped connection at any later point in the chain as
        // 67915.
        bleTool.connect(
                new BleActionListener() {
                    @Override
                    public void onFinish(Object o) {
                        msgTool.send(67913);
                    }

                    @Override
                    public void onError(String s) {
                        msgTool.sendError(s);
                    }
                },
                new BleDisconnectListener() {
                    @Override
                    public void onDisconnect(String s) {
                        msgTool.send(67915);
                    }
                }
        );
    }

    /**
     * 保存设备信息和发现设备
     */
    private void saveDeviceAndDiscover() {

        // 获取设备参数
        String deviceName = bleTool.getDeviceName();
        String deviceAddress = bleTool.getDeviceAddress();

        // 保存设备到数据库
        Device device = new Device();
        device.setUserId(userId);
        device.setName(deviceName);
        device.setAddress(deviceAddress);
        // The device row is saved first and its id is read back afterwards, so deviceId holds
        // whatever id setDevice left on the object.
        JkzmDBHelper.setDevice(this, device);
        deviceId = device.getId();

        // 发现蓝牙服务
        progTool.update("正在发现血糖仪服务");

        bleTool.discoverServices(new BleActionListener() {
            @Override
            public void onFinish(Object val) {

                // 修改BGM地址
                user.setBgmAddress(bleTool.getDeviceAddress());
                JkzmDBHelper.setUser(MeasureBioGluActivity.this, user);

                msgTool.send(102);
            }

            @Override
            public void onError(String error) {
                msgTool.sendError(error);
            }
        });
    }

    /**
     * 设置数据通知监听
     */
    private void enableNotify() {

        progTool.update("正在设置数据通知");

           // The notify listener below rebuilds frames from the byte stream. onFinish posts 101 so
           // the read command is sent only after notifications are on.
           bleTool.setNotify(
                BioProfile.CORE.SERVICE,
                BioProfile.CORE.CHAR_NOTIFY,
                BioProfile.DESCRIPTOR,
                "数据通知",
                true,
                new BleActionListener() {
                    @Override
                    public void onFinish(Object o) {
                        msgTool.send(101);
                    }

                    @Override
                    public void onError(String s) {
                        msgTool.sendError(s);
                    }
                },
                new BleNotifyListener() {
                    @Override
                    public void onNotify(Object data) {

                        // Frame rebuild example: bytes 55 0E ... give frameCount 1 at 0x55, then 2
                        // with frameLength 14, and at the 14th byte frameCount equals frameLength.
                        // The last 14 bytes of rawBytes are then copied into frame. A 0x55 in the
                        // middle of a frame is not taken as a new start because frameCount is not
                        // 0 there. Frames may span several notifications because the counters are
                        // fields.
                        if (data != null && ((byte[]) data).length > 0) {

                            byte[] bytes = (byte[]) data;

                            Log.d(TAG, Utils.bytesToHexString(bytes));

                            for (int i = 0; i < bytes.length; i++) {

                                rawBytes.add(bytes[i]);

                                if (bytes[i] == 0x55 && frameCount == 0) {
                                    frameCount = 1;
                                    frameLength = 0;
                                } else {
                                    frameCount++;
                                    if (frameLength == 0) {
                                        frameLength = bytes[i];
                                    } else if (frameCount == frameLength) {

                                        // Each completed frame is acknowledged before it is
                                        // copied, whatever its type.
                                        sendAck();

                                        int dataCount = rawBytes.size();
                                        frame = new byte[frameLength];

                                        for (int j = 0; j < frameLength; j++) {
                                            frame[j] = rawBytes.get(dataCount - frameLength + j);
                                        }
                                        frameCount = 0;
                                        frameLength = 0;

                                        // A type 0x03 frame closes the link here, before the
                                        // main-thread handler sees the frame.
                                        if (frame.length >= 3 && frame[2] == 0x03) {
                                            bleTool.close();
                                        }

                                        // The empty string only triggers onHandleData, which reads
                                        // the frame field.
                                        msgTool.sendData("");
                                    }
                                }
                            }

                        }

                    }
                },
                false);
    }

    /**
     * 请求数据同步
     */
    private void requestData() {

        // Resets all frame state so that bytes from an earlier attempt cannot mix into the new
        // frames.
        rawBytes.clear();
        frames.clear();
        frameCount = 0;
        frameLength = 0;
        frame = null;

        progTool.update("正在读取数据");

        // 写入命令到设备
        byte[] cmd = BioProtocol.makeCmd((byte) 0x05);

        bleTool.writeChara(
                BioProfile.CORE.SERVICE,
                BioProfile.CORE.CHAR_WRITE,
                "读取数据",
                cmd,
                new BleActionListener() {
                    @Override
                    public void onFinish(Object val) {
                        // After the read command is written, 103 hides the measure button until
                        // the reading completes or the link drops.
                        msgTool.send(103);
                    }

                    @Override
                    public void onError(String error) {
                        msgTool.sendError(error);
                    }
                }, false);
    }

    private void sendAck() {

        // 写入命令到设备
        byte[] cmd = BioProtocol.makeCmd((byte) 0x05);

        // The acknowledgement writes the same 0x05 command built by BioProtocol.makeCmd that
        // requestData sends; success needs no action, but a failed write goes to onHandleError.
        bleTool.writeChara(
                BioProfile.CORE.SERVICE,
                BioProfile.CORE.CHAR_WRITE,
                "测量应答",
                cmd,
                new BleActionListener() {
                    @Override
                    public void onFinish(Object val) {
                    }

                    @Override
                    public void onError(String error) {
                        msgTool.sendError(error);
                    }
                }, false);
    }


    private void parseAndSaveGlu() {

        if (frames == null || frames.size() <= 0) {
            return;
        }

        byte[] bytes = frames.get(0);

        // Frames shorter than 13 bytes are skipped, so nothing is shown or saved and the result
        // stays cancelled.
        if (bytes.length >= 13) {

            int year = bytes[3] + 2000;
            int month = bytes[4];
            int day = bytes[5];
            int hour = bytes[6];
            int minute = bytes[7];
            // Byte 9 is read as unsigned and divided by 18, the usual mg/dL to mmol/L factor.
            // Example: byte 0xB4 is -76 as a Java byte, plus 256 gives 180, and 180 / 18 gives
            // 10.0.
            double gluD = bytes[9] < 0 ? bytes[9] + 256 : bytes[9];
            gluD = gluD / 18;
            NumberFormat gluNF = NumberFormat.getInstance();
            gluNF.setRoundingMode(RoundingMode.HALF_UP);
            gluNF.setMinimumFractionDigits(1);
            gluNF.setMaximumFractionDigits(1);
            String gluSt = gluNF.format(gluD);
            // Stored in tenths of a unit: 10.0 becomes 100, and 5.56 becomes 56 after rounding.
            int gluInt = (int) Math.round(gluD * 10);

            String typeDesc;
            String resultDesc;
            typeDesc = "餐前";

            resultDesc = "血糖" + gluSt + "，正常";
            String tips = resultDesc;

            // Readings above 33.3 or below 1.1 replace the spoken tips with an out-of-range
            // message. Otherwise tips keeps the value text and only resultDesc changes.
            if (gluD > 33.3) {
                resultDesc = "血糖测量无效，高于正常范围";
                tips = resultDesc;
            } else if (gluD < 1.1) {
                resultDesc = "血糖测量无效，低于正常范围";
                tips = resultDesc;
            } else {
                resultDesc = "血糖测量有效，在正常范围内";
            }

            // GregorianCalendar months start at 0, hence month - 1; the year byte is an offset
            // from 2000.
            Date glutime = new GregorianCalendar(year, month - 1, day, hour, minute, 0).getTime();
            String timeString = Utils.formatDateTime(glutime);

            gluValueView.setText(gluSt);

            // 将血糖保存到数据库中
            Glu glu = new Glu();
            glu.setUserId(userId);
            glu.setDeviceId(deviceId);
            glu.setType(3);
            glu.setTypeDesc(typeDesc);
            glu.setGlu(gluInt);
            glu.setResult(0);
            glu.setResultDesc(resultDesc);
            glu.setTime(timeString);
            glu.setSync(1);
            glu.setRecordId(0);
            JkzmDBHelper.setGlu(this, glu);

            // 同步血糖到网络服务器
            JkzmDBHelper.uploadGlu(this, "上传血糖数据", glu.getId(), null);

            // The calling screen sees RESULT_OK only when a reading passed the length check and
            // was saved.
            setResult(Activity.RESULT_OK);

            ttsTool.speak(tips);

            this.measureButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hidden while data is read; onMeasureComplete, onDisconnected and parseAndSaveGlu show it
     * again.
     */
    private void hideMeasureButton() {
        this.measureButton.setVisibility(View.GONE);
    }
}
