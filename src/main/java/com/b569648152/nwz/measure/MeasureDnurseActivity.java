/*
 * Runs one blood glucose measurement with a Dnurse meter and shows its progress as a three-step
 * picture guide plus a status line. The device library reports progress to measureCallback, which
 * stores the state code and countdown and posts stateUpdater to the handler, so every view change
 * runs on the thread that built the activity. When a reading arrives, onSuccess keeps its value,
 * time and device address in fields, and state 0x08 reads them back. A valid reading is saved and
 * uploaded with the period chosen in the spinner, and the activity result becomes RESULT_OK.
 */
package com.b569648152.nwz.measure;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.b569648152.nwz.BaseActivity;
import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.Device;
import com.b569648152.nwz.entity.Glu;
import com.b569648152.nwz.util.JkzmDBHelper;
import com.b569648152.nwz.util.Utils;
import com.dnurse.DnurseDevTestDef.DnurseConstant;
import com.dnurse.DnurseDevTestDef.IMeasureDataResultCallback;
import com.dnurse.exttestlib.DnurseDeviceTest;

import java.util.Calendar;
import java.util.Date;

public class MeasureDnurseActivity extends BaseActivity {

    private boolean cancelled = false;
    private TextView infoText;
    private TextView dnurseValueText;
    private ImageView imgStep1;
    private ImageView imgStep2;
    private ImageView imgStep3;
    private ImageView imgAction1;
    private ImageView imgAction2;
    private ImageView imgAction3;
    private ImageView imgResult;
    /**
     * Countdown passed with the latest progress state and shown while state 0x07 is active.
     */
    private int remainingTime;
    /**
     * Latest state code from onMeasuring, read by stateUpdater to pick the prompt and step image.
     */
    private int measureState;
    /**
     * Glucose reading in mmol/L from onSuccess, checked against the device range before it is
     * saved.
     */
    private float val;
    private String strAddr;
    private DnurseDeviceTest dnurseService;
    private Calendar calDnuese;
    private Handler handler = new Handler();
    /**
     * Zero means the meter has not yet been stored as a Device, so the first result registers it
     * and later results reuse the id.
     */
    private int deviceId = 0;
    private Spinner spineer;
    private int userId = 0;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_measure_dnurse);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.title_activity_measure_dnurse));
        // Stays cancelled unless a valid reading is stored, which is the only path that sets
        // RESULT_OK.
        setResult(RESULT_CANCELED);
        // The caller must pass a "userId" extra, because getExtras() is read without a null check.
        userId = getIntent().getExtras().getInt("userId");

        infoText = (TextView) findViewById(R.id.tvInfo);
        dnurseValueText = (TextView) findViewById(R.id.tvDnurseVal);
        imgStep1 = (ImageView) findViewById(R.id.imgDnurseStep1);
        imgStep2 = (ImageView) findViewById(R.id.imgDnurseStep2);
        imgStep3 = (ImageView) findViewById(R.id.imgDnurseStep3);
        imgAction1 = (ImageView) findViewById(R.id.imgDnurseAction1);
        imgAction2 = (ImageView) findViewById(R.id.imgDnurseAction2);
        imgAction3 = (ImageView) findViewById(R.id.imgDnurseAction3);
        imgResult = (ImageView) findViewById(R.id.imgDnurseResult);
        infoText.setText("正在启动糖护士血糖仪");
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.dnurse_times, R.layout.dnurse_time_select_item);
        spineer = (Spinner) findViewById(R.id.spinnerMeasureTime);
        spineer.setAdapter(adapter);
        // The test starts only after the views and spinner are bound, since progress callbacks
        // lead to updates of those views.
        dnurseService = new DnurseDeviceTest(getApplicationContext());
        dnurseService.startTest(measureCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Drops any queued stateUpdater so a pending update cannot touch views after the
            // activity is destroyed.
            handler.removeCallbacks(stateUpdater);
            if (dnurseService != null)
                dnurseService.stopTest();
        } catch (Exception e) {
            Log.e("MeasureDnurseActivity", e.getMessage(), e);
        }
    }

    /**
     * 菜单，主要处理Home按钮的事件
     *
     * @param item 事件Item
     * @return Item是否已经被当前响应
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case android.R.id.home:
                    finish();
                    return true;
            }
        } catch (Exception e) {
            Log.e("MeasureDnurseActivity", e.getMessage(), e);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Receives data from the device library. It only copies values into fields and hands UI work
     * to stateUpdater through the handler.
     */
    private IMeasureDataResultCallback measureCallback = new IMeasureDataResultCallback() {
        @Override
        public void onSuccess(SparseArray<Object> result) {
            if (cancelled)
                return;
            // keys: 1 = glucose value, 2 = measure time, 3 = device address
            val = (Float) result.get(1);
            calDnuese = (Calendar) result.get(2);
            strAddr = (String) result.get(3);
        }

        @Override
        public void onMeasuring(int state, int args) {
            if (cancelled)
                return;
            // Both values are written before the post, so the queued run reads a matching state
            // and countdown.
            measureState = state;
            remainingTime = args;
            handler.post(stateUpdater);
        }
    };
    /**
     * Hides every step image, the action images and the value text, then shows only the pair for
     * the given step. Any step other than 1 to 4, such as 0, leaves everything hidden.
     */
    private void showStep(int argStep){
        dnurseValueText.setVisibility(View.INVISIBLE);
        imgStep1.setVisibility(View.INVISIBLE);
        imgStep2.setVisibility(View.INVISIBLE);
        imgStep3.setVisibility(View.INVISIBLE);
        imgAction1.setVisibility(View.INVISIBLE);
        imgAction2.setVisibility(View.INVISIBLE);
        imgAction3.setVisibility(View.INVISIBLE);
        imgResult.setVisibility(View.INVISIBLE);

        switch(argStep){
            case 1:
                imgStep1.setVisibility(View.VISIBLE);
                imgAction1.setVisibility(View.VISIBLE);
                break;
            case 2:
                imgStep2.setVisibility(View.VISIBLE);
                imgAction2.setVisibility(View.VISIBLE);
                break;
            case 3:
                imgStep3.setVisibility(View.VISIBLE);
                imgAction3.setVisibility(View.VISIBLE);
                break;
            case 4:
                imgResult.setVisibility(View.VISIBLE);
                dnurseValueText.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Maps the latest state code to a prompt and step. Codes 0x01, 0x02 and 0x07 change only the
     * text and keep the current images.
     */
    Runnable stateUpdater = new Runnable() {
        @Override
        public void run() {
            // cleared for error and unknown states, which hide all step images
            boolean isVoltage = true;
            switch (measureState) {
                case 0x00:
                    infoText.setText("请插入糖护士");
                    showStep(1);
                    break;
                case 0x01:
                    infoText.setText("通信中");
                    break;
                case 0x02:
                    infoText.setText("识别中");
                    break;
                case 0x03:
                    infoText.setText("请插入试纸");
                    showStep(2);
                    break;
                case 0x04:
                    infoText.setText("请滴血");
                    showStep(3);
                    break;
                case 0x05:
                    infoText.setText("请更换试纸");
                    showStep(2);
                    break;
                case 0x06:
                    infoText.setText("请插入试纸");
                    showStep(2);
                    break;
                case 0x07:
                    infoText.setText("请稍候\n" + String.valueOf(remainingTime));
                    break;
                case 0x08: {
                    // Only the first result of this activity saves a Device with the meter
                    // address. Later results reuse the stored id.
                    if (deviceId == 0){
                        Device device = new Device();
                        device.setUserId(userId);

                        device.setName("Dnurse");
                        device.setAddress(strAddr);
                        JkzmDBHelper.setDevice(MeasureDnurseActivity.this, device);
                        deviceId = device.getId();
                    }
                    // Spinner positions start at 0 and types at 1, so selecting the first time
                    // period stores type 1 together with its label.
                    int infoType = spineer.getSelectedItemPosition() + 1;
                    String infoTime = spineer.getSelectedItem().toString();
                    // This local hides the TextView field of the same name, so the field is
                    // written further down through MeasureDnurseActivity.this.
                    String infoText = null;
                    String dnurseText = null;
                    // Values below or above the meter range are shown as too low or too high and
                    // are not saved, so the result stays RESULT_CANCELED.
                    if (DnurseConstant.isLowValue(val)) {
                        infoText = "血糖测量无效，低于有效范围";
                        dnurseText = "太低";
                    } else if (DnurseConstant.isHighValue(val)) {
                        infoText = "血糖测量无效，高于有效范围";
                        dnurseText = "太高";
                    } else {
                        // The value is stored in tenths and truncated, not rounded: 5.67 mmol/L
                        // becomes 56, while the "%.1f" text below shows 5.7.
                        int ival = (int)(val * 10);
                        Date data = calDnuese.getTime();
                        Glu glu = new Glu();
                        glu.setUserId(userId);
                        glu.setDeviceId(deviceId);
                        glu.setType(infoType);
                        glu.setTypeDesc(infoTime);
                        glu.setGlu(ival);
                        glu.setResult(0);
                        glu.setResultDesc("血糖测量有效，在有效范围内");
                        glu.setTime(Utils.formatDateTime(data));
                        glu.setSync(1);
                        glu.setRecordId(0);
                        infoText = "血糖" + String.format("%.1f", val) + "mmol/L";
                        dnurseText = String.format("%.1f", val);
                        // The record is saved first so that glu.getId() has the id passed to the
                        // upload.
                        JkzmDBHelper.setGlu(MeasureDnurseActivity.this, glu);
                        JkzmDBHelper.uploadGlu(MeasureDnurseActivity.this, "上传血糖数据", glu.getId(), null);
                        setResult(RESULT_OK);
                    }

                    if (!TextUtils.isEmpty(infoText))
                        MeasureDnurseActivity.this.infoText.setText(infoText);
                    showStep(4);
                    // The value text is shown in step 4 with either the formatted number or the
                    // too low or too high label.
                    dnurseValueText.setText(dnurseText);
                    break;
                }
                case 0x09:
                    infoText.setText("设备睡眠");
                    // Sleep, low battery, calibration, temperature, permission and communication
                    // errors all clear isVoltage, so every step image is hidden and only the
                    // message stays.
                    isVoltage = false;
                    break;
                case 0x0A:
                    infoText.setText("设备低电");
                    isVoltage = false;
                    break;
                case 0x0B:
                    infoText.setText("设备未校准");
                    isVoltage = false;
                    break;
                case 0x0C:
                    infoText.setText("环境温度太低，设备无法正常工作");
                    isVoltage = false;
                    break;
                case 0x0D:
                    infoText.setText("环境温度太高，设备无法正常工作");
                    isVoltage = false;
                    break;
                case 0x0E:
                    infoText.setText("无法连接设备，请打开系统录音权限");
                    isVoltage = false;
                    break;
                case 0x0F:
                    infoText.setText("无法读取数据，请打开系统录音权限");
                    isVoltage = false;
                    break;
                case 0x10:
                    infoText.setText("通信失败，请重新拔插设备");
                    isVoltage = false;
                    break;
                case 0x11:
                    infoText.setText("设备超时未响应，请重新拔插设备");
                    isVoltage = false;
                    break;
                default:
                    // Unlisted codes leave the text unchanged but still hide all images.
                    isVoltage = false;
                    break;
            }
            // showStep(0) matches no case, so this hides every step image and the value text.
            if (isVoltage == false)
                showStep(0);
        }
    };
}
