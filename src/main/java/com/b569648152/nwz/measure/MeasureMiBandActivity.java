/*
 * Runs one measurement session with a wrist band over BLE and shows the stored results in three
 * tabs: sleep, steps and heart rate. Each step is a message code sent through msgTool and handled
 * in onHandleMessage. The chain runs search (67911), connect (67912), service discovery (67913),
 * battery read and user-info write, then activity or heart-rate notifications, chosen by
 * measureMode. Collected bytes wait in dataStore until processing (2001) turns them into
 * BandActivity or BandHeartRate records, which are saved (2003/2005), uploaded (2004/2006) and
 * displayed (2002). BLE and dispatch failures go to onHandleError, which closes the link and
 * offers a restart; the finished flag stops all handling once the screen is leaving.
 */
package com.b569648152.nwz.measure;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.b569648152.nwz.BaseActivity;
import com.b569648152.nwz.R;
import com.b569648152.nwz.adapter.HeartRateAdapter;
import com.b569648152.nwz.entity.BandActivity;
import com.b569648152.nwz.entity.BandActivityData;
import com.b569648152.nwz.entity.BandHeartRate;
import com.b569648152.nwz.entity.BandSleepInfo;
import com.b569648152.nwz.entity.BandWakeInfo;
import com.b569648152.nwz.entity.Device;
import com.b569648152.nwz.entity.JkzmUser;
import com.b569648152.nwz.mi.MiBandAction;
import com.b569648152.nwz.mi.MiBandProfile;
import com.b569648152.nwz.mi.MiBandProtocol;
import com.b569648152.nwz.mi.model.ActivityItem;
import com.b569648152.nwz.mi.model.BatteryInfo;
import com.b569648152.nwz.mi.model.UserInfo;
import com.b569648152.nwz.util.BleActionListener;
import com.b569648152.nwz.util.BleNotifyListener;
import com.b569648152.nwz.util.BleTool;
import com.b569648152.nwz.util.Const;
import com.b569648152.nwz.util.HttpUtilListener;
import com.b569648152.nwz.util.JkzmDBHelper;
import com.b569648152.nwz.util.MsgListener;
import com.b569648152.nwz.util.MsgTool;
import com.b569648152.nwz.util.ProgListener;
import com.b569648152.nwz.util.ProgTool;
import com.b569648152.nwz.util.SqlUtils;
import com.b569648152.nwz.util.TtsTool;
import com.b569648152.nwz.util.Utils;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;

/**
 * 测量手环数据
 */
public class MeasureMiBandActivity extends BaseActivity implements View.OnClickListener,
        MsgListener
{

    //region 变量

    private MsgTool msgTool;
    /**
     * Opened, connected and closed once per session; every BLE step of the chain goes through this
     * one instance.
     */
    private BleTool bleTool;

    private TtsTool ttsTool;

    /**
     * Set when the screen is leaving; onHandleMessage and onHandleError return at once while it is
     * true, so callbacks that arrive late do nothing.
     */
    private boolean finished = false;
    private ProgTool progTool;

    private JkzmUser currentUser;

    /**
     * Passes raw results between asynchronous steps under the keys BatteryInfo, ActivityData and
     * HeartRate; startSearch replaces the table, so a retry cannot read bytes from an earlier run.
     */
    private Hashtable<String, Object> dataStore = new Hashtable<String, Object>();
    /**
     * Id read from the Device saved in connectDevice; it is stamped on every BandActivity and
     * BandHeartRate built later in the run.
     */
    private int deviceId;

    /**
     * Parsed in onBatteryChange; buildActivities reads its level for each activity, so it must be
     * set before activities are built.
     */
    private BatteryInfo batteryInfo = null;

    /**
     * Picks the branch after the user-info write and after processing: MODE_SLEEP_AND_PEDOMETER
     * collects activity minutes, MODE_HEARTRATE takes one heart-rate reading. It is 0 until init
     * or the read button sets it, and 0 matches neither branch.
     */
    private int measureMode = 0;

    @Override
    public void setContentView()
    {
        setContentView(R.layout.activity_measure_mi_band);
    }

    /**
     * Binds views and listeners, then loads the user whose id arrives in the intent extras. Tools
     * are created only when the id is positive and a stored user is found; then the step summary
     * is shown and an activity sync starts by sending 67911. Otherwise nothing connects.
     */
    @Override
    public void init(Bundle savedInstanceState)
    {
        setMyActTitle("手环");

        sleepToggle =  (ToggleButton)findViewById(R.id.btnBandSleep);
        wakeToggle =  (ToggleButton)findViewById(R.id.btnBandWake);
        heartRateToggle =  (ToggleButton)findViewById(R.id.btnBandHeartRate);
        sleepTip = (ImageView)findViewById(R.id.imgBandTipSleep);
        wakeTip = (ImageView)findViewById(R.id.imgBandTipWake);
        heartRateTip = (ImageView)findViewById(R.id.imgBandTipHeartRate);

        infoTitle = (TextView)findViewById(R.id.tvBandInfoTitle);
        infoData = (TextView)findViewById(R.id.tvBandInfoData);
        infoDesc = (TextView)findViewById(R.id.tvBandInfoDesc);

        infoPanel = (ViewGroup)findViewById(R.id.divBandInfo);
        infoLabel1 = (TextView)findViewById(R.id.tvBandInfoLbl1);
        infoLabel2 = (TextView)findViewById(R.id.tvBandInfoLbl2);
        infoLabel3 = (TextView)findViewById(R.id.tvBandInfoLbl3);
        infoLabel4 = (TextView)findViewById(R.id.tvBandInfoLbl4);
        infoLabel5 = (TextView)findViewById(R.id.tvBandInfoLbl5);
        infoLabel6 = (TextView)findViewById(R.id.tvBandInfoLbl6);
        infoLabel7 = (TextView)findViewById(R.id.tvBandInfoLbl7);
        infoLabel8 = (TextView)findViewById(R.id.tvBandInfoLbl8);
        infoLabel9 = (TextView)findViewById(R.id.tvBandInfoLbl9);
        infoValue1 = (TextView)findViewById(R.id.tvBandInfoData1);
        infoValue2 = (TextView)findViewById(R.id.tvBandInfoData2);
        infoValue3 = (TextView)findViewById(R.id.tvBandInfoData3);
        infoValue4 = (TextView)findViewById(R.id.tvBandInfoData4);
        infoValue5 = (TextView)findViewById(R.id.tvBandInfoData5);
        infoValue6 = (TextView)findViewById(R.id.tvBandInfoData6);
        infoValue7 = (TextView)findViewById(R.id.tvBandInfoData7);
        infoValue8 = (TextView)findViewById(R.id.tvBandInfoData8);
        infoValue9 = (TextView)findViewById(R.id.tvBandInfoData9);

        titleOtherRow = (ViewGroup)findViewById(R.id.trBandInfoTitleOther);
        dataOtherRow = (ViewGroup)findViewById(R.id.trBandInfoDataOther);

        heartRatePanel = (ViewGroup)findViewById(R.id.divBandHeartRate);
        readHeartRateButton = (Button)findViewById(R.id.btnBandReadHeartRate);
        heartRateList = (ListView)findViewById(R.id.lvBandHeartRate);
        heartRateAdapter = new HeartRateAdapter(this, R.layout.heartrate_item);
        heartRateList.setAdapter(heartRateAdapter);

        sleepToggle.setOnClickListener(this);
        wakeToggle.setOnClickListener(this);
        heartRateToggle.setOnClickListener(this);
        readHeartRateButton.setOnClickListener(this);

        // The caller sees a canceled result unless a later call sets another.
        setResult(RESULT_CANCELED);

        Bundle bundle = this.getIntent().getExtras();
        currentUserId = bundle.getInt("userId");
        if (currentUserId > 0) {
            currentUser = JkzmDBHelper.getUserById(this,currentUserId);
            if (currentUser!=null)
            {
                // Created with this activity, which implements MsgListener; the send calls below
                // are handled in onHandleMessage.
                msgTool = new MsgTool(this, 100L);
                // Given the two accepted band model names and the band address stored on the user,
                // which writeUserInfo updates after each successful user-info write.
                bleTool = new BleTool(
                        this,
                        new String[]{Const.DEVICE_MI1A, Const.DEVICE_MI1S},
                        "手环",
                        currentUser.getBandAddress(),
                        60000);
                ttsTool = new TtsTool(this);
                // Cancelling the progress dialog closes the BLE link, which abandons whatever step
                // of the chain is running.
                progTool = new ProgTool(this, "", new ProgListener()
                {

                    @Override
                    public void onCancel()
                    {
                        bleTool.close();
                    }

                });

                // Fills the step summary from stored records before the sync starts, so earlier
                // data is visible while the band is searched.
                showSummary(1);

                // The opening sync collects activity data; a heart-rate reading is taken only when
                // the read button is pressed.
                measureMode = MODE_SLEEP_AND_PEDOMETER;
                msgTool.send(67911);
            }
        }
    }

    /**
     * The home button marks the screen finished before calling finish(), so message callbacks
     * still queued are dropped instead of touching a closing activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        try {
            int id = item.getItemId();
            if (id == android.R.id.home) {
                finished = true;
                finish();
                return true;
            }
        } catch (Exception e) {
            Log.e("MeasureMiBandActivity" , e.getMessage(), e);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Treats the three toggles as one radio group: the clicked tab is forced checked and the other
     * two unchecked, because a ToggleButton flips its own state on each click. The sleep and step
     * tabs reset every label and value to zero placeholders and then call showSummary. The
     * heart-rate tab swaps the info panel for the list, and the read button starts a new BLE
     * session in heart-rate mode.
     */
    @Override
    public void onClick(View v)
    {
        try {
            switch (v.getId()){
                case R.id.btnBandSleep:
                    if(!sleepToggle.isChecked())
                        sleepToggle.setChecked(true);

                    if(wakeToggle.isChecked())
                        wakeToggle.setChecked(false);

                    if(heartRateToggle.isChecked())
                        heartRateToggle.setChecked(false);

                    sleepTip.setVisibility(View.VISIBLE);
                    wakeTip.setVisibility(View.GONE);
                    heartRateTip.setVisibility(View.GONE);

                    heartRatePanel.setVisibility(View.GONE);
                    infoPanel.setVisibility(View.VISIBLE);

                    infoTitle.setText("最近睡眠");
                    // These placeholders stay on screen when showSummary finds no records for its
                    // range, because it only writes views when records exist.
                    infoData.setText("0小时0分");
                    infoDesc.setText("深睡0小时0分");

                    infoLabel1.setText("睡眠时长");
                    infoLabel2.setText("深度睡眠");
                    infoLabel3.setText("浅睡时长");
                    infoLabel4.setText("入睡时间");
                    infoLabel5.setText("醒来时间");
                    infoLabel6.setText("清醒时长");

                    infoValue1.setText("0分钟");
                    infoValue2.setText("0分钟");
                    infoValue3.setText("0分钟");
                    infoValue4.setText("00:00");
                    infoValue5.setText("00:00");
                    infoValue6.setText("0分钟");

                    // The sleep layout fills six rows, so the third title and data row pair is
                    // hidden; the step tab shows it again for the running figures.
                    titleOtherRow.setVisibility(View.GONE);
                    dataOtherRow.setVisibility(View.GONE);

                    // Mode 0 makes showSummary query the last 48 hours and summarise them as
                    // sleep.
                    showSummary(0);

                    break;
                case R.id.btnBandWake:
                    if(sleepToggle.isChecked())
                        sleepToggle.setChecked(false);

                    if(!wakeToggle.isChecked())
                        wakeToggle.setChecked(true);

                    if(heartRateToggle.isChecked())
                        heartRateToggle.setChecked(false);

                    sleepTip.setVisibility(View.GONE);
                    wakeTip.setVisibility(View.VISIBLE);
                    heartRateTip.setVisibility(View.GONE);

                    heartRatePanel.setVisibility(View.GONE);
                    infoPanel.setVisibility(View.VISIBLE);

                    infoTitle.setText("当前总步数");
                    infoData.setText("0");
                    infoDesc.setText("0公里 0千卡");

                    infoLabel1.setText("全天里程");
                    infoLabel2.setText("全天步数");
                    infoLabel3.setText("全天消耗");
                    infoLabel4.setText("行走里程");
                    infoLabel5.setText("行走步数");
                    infoLabel6.setText("行走消耗");
                    infoLabel7.setText("跑步里程");
                    infoLabel8.setText("跑步步数");
                    infoLabel9.setText("跑步消耗");

                    infoValue1.setText("0公里");
                    infoValue2.setText("0");
                    infoValue3.setText("0千卡");
                    infoValue4.setText("0公里");
                    infoValue5.setText("0");
                    infoValue6.setText("0千卡");
                    infoValue7.setText("0公里");
                    infoValue8.setText("0");
                    infoValue9.setText("0千卡");

                    titleOtherRow.setVisibility(View.VISIBLE);
                    dataOtherRow.setVisibility(View.VISIBLE);

                    // Mode 1 queries today only and summarises steps, distance and calories.
                    showSummary(1);
                    break;
                case R.id.btnBandHeartRate:
                    if(sleepToggle.isChecked())
                        sleepToggle.setChecked(false);

                    if(wakeToggle.isChecked())
                        wakeToggle.setChecked(false);

                    if(!heartRateToggle.isChecked())
                        heartRateToggle.setChecked(true);

                    sleepTip.setVisibility(View.GONE);
                    wakeTip.setVisibility(View.GONE);
                    heartRateTip.setVisibility(View.VISIBLE);

                    heartRatePanel.setVisibility(View.VISIBLE);
                    infoPanel.setVisibility(View.GONE);

                    infoTitle.setText("上次测量结果");
                    infoData.setText("0");
                    infoDesc.setText("次/分");

                    // Reloads the list from the database and shows the first entry's rate as the
                    // last result.
                    loadHeartRates();
                    break;

                case R.id.btnBandReadHeartRate:
                    // Reuses the whole search, connect, battery and user-info chain; only the
                    // branch after writeUserInfo and after processing differs.
                    measureMode = MODE_HEARTRATE;
                    msgTool.send(67911);
                    break;

            }

        } catch (Exception e) {
            Log.e("MeasureMiBandActivity" , e.getMessage(), e);
        }
    }

    /**
     * Marks the screen finished first so no message handler runs on torn-down views, then closes
     * progress, speech and BLE.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();

        try {
            finished = true;
            progTool.close();
            ttsTool.close();
            bleTool.close();
        } catch (Exception e) {
            Log.e("MeasureMiBandActivity" , e.getMessage(), e);
        }
    }

    //endregion

    //region MsgListener

    @Override
    public void onHandleMessage(int msgCode, String msgData)
    {
        // Drops every code once the screen is leaving.
        if (finished) return;

        try {
            // Codes 67911 to 67913 are the search, connect and discovery steps; MiBandAction codes
            // are band operations; 2001 to 2006 are the local processing, save, upload and display
            // steps.
            switch (msgCode) {
                //region 设备
                case MiBandAction.READ_BATTERY_INFO:
                    readBatteryInfo();
                    break;
                case MiBandAction.WRITE_USER_INFO:
                    writeUserInfo();
                    break;
                //endregion
                //region 当前活动
                case MiBandAction.SET_ACTIVITY_NOTIFY:
                    setActivityNotify();
                    break;
                case MiBandAction.ENABLE_ACTIVITY_NOTIFY:
                    enableActivityNotify();
                    break;
                case MiBandAction.REMOVE_ACTIVITY_NOTIFY:
                    removeActivityNotify();
                    break;
                //endregion
                //region 心率
                case MiBandAction.SET_HEARTRATE_NOTIFY:
                    setHeartRateNotify();
                    break;
                case MiBandAction.ENABLE_HEARTRATE_NOTIFY:
                    enableHeartRateNotify();
                    break;
                case MiBandAction.REMOVE_HEARTRATE_NOTIFY:
                    removeHeartRateNotify();
                    break;
                //endregion
                //region 内部消息
                case 2001://处理数据
                    onBatteryChange();
                    break;
                case 2002://显示数据
                    onDataShown();
                    break;
                case 2003://保存活动数据
                    saveActivities();
                    break;
                case 2004://上传活动数据
                    uploadActivity();
                    break;
                case 2005://保存心率数据
                    saveHeartRate();
                    break;
                case 2006://上传心率数据
                    uploadHeartRate();
                    break;
                //endregion
                //region 搜索
                case 67911:
                    startSearch();
                    break;
                case 67912:
                    connectDevice();
                    break;
                case 67913:
                    discoverServices();
                    break;
                //endregion
                default:
                    break;
            }
        } catch (Exception e) {
            Log.e("MeasureMiBandActivity" , e.getMessage(), e);
            // An exception thrown while handling a code becomes an error message, so it ends in
            // the same retry dialog as a BLE error.
            msgTool.sendError("消息分发失败");
        }
    }

    /**
     * Stops the session on failure: hides progress, closes the BLE link and asks whether the band
     * is ready. Confirming sends 67911, which restarts from the search with the current
     * measureMode and freshly cleared state. Cancelling leaves the screen idle with whatever was
     * last displayed.
     */
    @Override
    public void onHandleError(String msgData)
    {
        if (finished) return;

        progTool.hide();
        bleTool.close();

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提醒");
        dialog.setMessage(msgData + "\r\n\r\n确认手环已准备好了吗？");
        dialog.setPositiveButton("确认", new DialogInterface.OnClickListener(){

            public void onClick(DialogInterface dialogInterface, int i)
            {
                try {
                    msgTool.send(67911);
                } catch (Exception e) {
                    Log.e("MeasureMiBandActivity" , e.getMessage(), e);
                }
            }

        });

        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener(){


            public void onClick(DialogInterface dialogInterface, int i)
            {

            }

        });

        dialog.show();
    }

    @Override
    public void onHandleTips(String msgData)
    {
        Utils.alert(this, "提示", msgData);
    }

    @Override
    public void onHandleProgress(String msgData)
    {
        progTool.update(msgData);
    }

    /**
     * Closes the BLE link as soon as collected data is handed over, so everything from 2001 on
     * works only on bytes already held in dataStore.
     */
    @Override
    public void onHandleData(String msgData)
    {
        bleTool.close();
        progTool.update("正在处理数据");
        msgTool.send(2001);
    }

    //endregion

    //region 搜索

    private void startSearch()
    {
        // Starts every session, retries included, by clearing all per-run state so an earlier or
        // failed run cannot mix into this one. A found device sends 67912; a failure goes to the
        // error dialog.
        progTool.update("正在搜索手环");

        dataStore = new Hashtable<String, Object>();
        totalActivityCount = 0;
        estimatedActivityCount = 0;
        rawActivityData = new ArrayList<byte[]>();
        activityItems = new ArrayList<ActivityItem>();
        currentActivityItem = null;
        bandActivities = null;
        // At -1 uploadActivity sends nothing until saveActivities sets it to 0.
        uploadIndex = -1;
        heartRateRecord = null;
        batteryInfo = null;
        bleTool.open(new BleActionListener()
        {

            public void onFinish(Object bleData)
            {
                msgTool.send(67912);
            }

            public void onError(String bleMsg)
            {
                msgTool.sendError(bleMsg);
            }
        });
    }

    /**
     * Saves the found band as a Device for this user before connecting. deviceId is read back from
     * that object after setDevice. A successful connection sends 67913.
     */
    private void connectDevice()
    {
        String deviceName = bleTool.getDeviceName();
        String deviceAddress = bleTool.getDeviceAddress();
        Device device = new Device();
        device.setUserId(currentUserId);
        device.setName(deviceName);
        device.setAddress(deviceAddress);
        JkzmDBHelper.setDevice(this,device);
        deviceId = device.getId();

        progTool.update("正在连接手环");
        bleTool.connect(new BleActionListener()
        {

            public void onFinish(Object bleData)
            {
                msgTool.send(67913);
            }

            public void onError(String bleMsg)
            {
                msgTool.sendError(bleMsg);
            }

        }, null);
    }

    /**
     * Service discovery must finish before any characteristic read or write, so the battery read
     * is sent only from its success callback.
     */
    private void discoverServices()
    {
        progTool.update("正在发现手环服务");
        bleTool.discoverServices(new BleActionListener()
        {

            public void onFinish(Object bleData)
            {
                msgTool.send(MiBandAction.READ_BATTERY_INFO);
            }

            public void onError(String bleMsg)
            {
                msgTool.sendError(bleMsg);
            }

        });
    }

    /**
     * Stores the raw battery bytes without parsing them; onBatteryChange parses them after
     * collection, once the link is closed.
     */
    private void readBatteryInfo()
    {
        progTool.update("正在读取电量信息");

        logCallback("readBatteryInfo.onBefore", null);
        bleTool.readChara(MiBandProfile.MI_BAND_CORE.SERVICE, MiBandProfile.MI_BAND_CORE.CHAR_BATTERY, "电量", new BleActionListener()
        {

            public void onFinish(Object bleData)
            {
                logCallback("readBatteryInfo.onFinish", bleData);
                dataStore.put("BatteryInfo", bleData);
                // The user-info write comes next, and its success callback chooses between
                // activity and heart-rate collection.
                msgTool.send(MiBandAction.WRITE_USER_INFO);
            }

            public void onError(String bleMsg)
            {
                msgTool.sendError(bleMsg);
            }

        });
    }


    /**
     * Runs as code 2001 after collection. It parses the stored battery bytes, builds records for
     * the current mode and moves to that mode's save step. Any exception here, such as missing
     * battery bytes, skips saving and jumps to display (2002).
     */
    private void onBatteryChange()
    {
        try{
            byte[] data = (byte[]) dataStore.get("BatteryInfo");
            batteryInfo = BatteryInfo.fromByteData(data);

            if(measureMode == MODE_SLEEP_AND_PEDOMETER) {
                buildActivities();                                         //睡眠+计步
                progTool.update("正在保存活动数据");
                msgTool.send(2003);
            } else if (measureMode == MODE_HEARTRATE) {
                buildHeartRate();                                          //心率
                progTool.update("正在保存心率数据");
                msgTool.send(2005);
            }
        } catch (Exception e) {
            Log.e("MeasureMiBandActivity" , e.getMessage(), e);
            progTool.update("正在显示数据");
            msgTool.send(2002);
        }
    }

    //endregion

    //region 显示数据

    private void onDataShown()
    {
        // Ends both the successful and the failed processing paths: it refreshes the step summary
        // or the heart-rate list, then hides progress and clears msgTool, also when the refresh
        // throws.
        try {
            if(measureMode == MODE_SLEEP_AND_PEDOMETER) {
                showSummary(1);
            } else if (measureMode == MODE_HEARTRATE) {
                loadHeartRates();
            }

            progTool.hide();
            msgTool.clear();
        } catch (Exception e) {
            progTool.hide();
            msgTool.clear();
            Utils.alert(this, "提醒", "数据显示失败");
        }
    }

    //endregion

    //region 当前活动

    private int totalActivityCount = 0,
                estimatedActivityCount = 0;
    /**
     * Holds every notification packet of the run in arrival order, 11-byte headers and data
     * packets alike; buildActivities splits it into ActivityItems. totalActivityCount sums the
     * per-segment counts from the headers, while estimatedActivityCount keeps only the value
     * announced by the first header.
     */
    private List<byte[]> rawActivityData = new ArrayList<byte[]>();
    private List<ActivityItem> activityItems = new ArrayList<ActivityItem>();
    private ActivityItem currentActivityItem = null;
    /**
     * Result of buildActivities: the activities to save and upload, or null when nothing was
     * built.
     */
    private List<BandActivity> bandActivities = null;

    /**
     * Subscribes to the activity-data characteristic with a listener that buffers each packet. On
     * success it sends ENABLE_ACTIVITY_NOTIFY to ask the band to start sending. The buffers are
     * cleared first because the same lists are reused between runs.
     */
    private void setActivityNotify()
    {
        totalActivityCount = 0;
        estimatedActivityCount = 0;
        rawActivityData.clear();
        activityItems.clear();
        currentActivityItem = null;

        progTool.update("正在设置活动通知监听");
        // The last listener receives every packet; the remove calls pass null there because no
        // data is expected while unsubscribing.
        bleTool.setNotify(MiBandProfile.MI_BAND_CORE.SERVICE, MiBandProfile.MI_BAND_CORE.CHAR_ACTIVITY_DATA, MiBandProfile.DESCRIPTOR, "活动通知", true, new BleActionListener()
        {


            public void onFinish(Object bleData)
            {
                logCallback("setActivityNotify.onFinish", bleData);
                msgTool.send(MiBandAction.ENABLE_ACTIVITY_NOTIFY);
            }


            public void onError(String bleMsg)
            {
                msgTool.sendError(bleMsg);
            }

        }, new BleNotifyListener()
        {

            /**
             * 11字节的包为头：第7-8字节为预计总数，第9-10字节为本段数据个数，个数为0表示传输结束
             */
            public void onNotify(Object bleData)
            {
                try {
                    byte[] data = (byte[]) bleData;
                    logCallback("setActivityNotify.onNotify", bleData);
                    if (data.length == 11) {
                        // Header fields are little-endian 16-bit values: data[7]=0x2C and
                        // data[8]=0x01 give 0x012C = 300.
                        int start = (int) ((data[8] & 0xFF) << 8) | (int) (data[7] & 0xFF);
                        int count = (int) ((data[10] & 0xFF) << 8) | (int) (data[9] & 0xFF);
                        // Only the first header sets the estimate; later headers carry their own
                        // values, which are not used for it.
                        if (estimatedActivityCount == 0) {
                            estimatedActivityCount = start;
                        }
                        if (count > 0) {
                            totalActivityCount += count;
                        }else if(count == 0){
                            // A count of 0 ends the transfer. The end header is not buffered, and
                            // unsubscribing starts processing.
                            msgTool.send(MiBandAction.REMOVE_ACTIVITY_NOTIFY);
                            return;
                        }
                    }
                    // Every segment's header and data packets are kept, so each segment's
                    // minutes are built.
                    rawActivityData.add(data);
                } catch (Exception e) {
                    Log.e("MeasureMiBandActivity", e.getMessage(), e);
                    // A packet that cannot be read aborts the whole run through the error dialog.
                    msgTool.sendError("数据读取失败");
                }
            }

        });
    }

    /**
     * Writes the start command to the control point. The write's success only updates the progress
     * text, because data then arrives through the notify listener set in setActivityNotify.
     */
    private void enableActivityNotify()
    {
        progTool.update("正在激活活动通知");

        bleTool.writeChara(MiBandProfile.MI_BAND_CORE.SERVICE, MiBandProfile.MI_BAND_CORE.CHAR_CONTROL_POINT, "活动", MiBandProtocol.ENABLE_ACTIVITY_NOTIFY, new BleActionListener()
        {


            public void onFinish(Object bleData)
            {
                logCallback("enableActivityNotify.onFinish", bleData);
                msgTool.sendProgress("正在获取活动数据");
            }


            public void onError(String bleMsg)
            {
                msgTool.sendError(bleMsg);
            }

        });
    }

    /**
     * Unsubscribes, then stores rawActivityData under ActivityData before sending the data
     * message, so processing sees the complete buffer.
     */
    private void removeActivityNotify()
    {
        progTool.update("正在移除活动通知监听");
        bleTool.setNotify(MiBandProfile.MI_BAND_CORE.SERVICE, MiBandProfile.MI_BAND_CORE.CHAR_ACTIVITY_DATA, MiBandProfile.DESCRIPTOR, "活动通知", false, new BleActionListener()
        {


            public void onFinish(Object bleData)
            {
                logCallback("removeActivityNotify.onFinish", bleData);
                dataStore.put("ActivityData", rawActivityData);
                msgTool.sendData("ActivityData");
            }


            public void onError(String bleMsg)
            {
                msgTool.sendError(bleMsg);
            }

        }, null);
    }

    //endregion

    //region 用户

    private void writeUserInfo()
    {
        // Writes a UserInfo built from the user id, name and fixed values, serialised with the
        // band's address, to the user-info characteristic. On success the band address is saved on
        // the user, then measureMode picks the activity or heart-rate branch; with neither mode
        // nothing further is sent.
        progTool.update("正在同步用户信息");

        String name =  currentUser.getName();

        // getBytes takes the connected band's address, so the bytes are built for that specific
        // band.
        byte[] userInfoBytes = new UserInfo(currentUserId, 1, 40, 168, 83, name, 0).getBytes(bleTool.getDeviceAddress());
        logCallback("writeUserInfo.onBefore", userInfoBytes);
        bleTool.writeChara(MiBandProfile.MI_BAND_CORE.SERVICE, MiBandProfile.MI_BAND_CORE.CHAR_USER_INFO, "用户", userInfoBytes, new BleActionListener()
        {


            public void onFinish(Object bleData)
            {
                logCallback("writeUserInfo.onFinish", bleData);


                // Saved only after a successful write, so the stored address follows the band that
                // was just synced.
                currentUser.setBandAddress(bleTool.getDeviceAddress());
                JkzmDBHelper.setUser(MeasureMiBandActivity.this, currentUser);

                if(measureMode == MODE_SLEEP_AND_PEDOMETER) {
                    msgTool.send(MiBandAction.SET_ACTIVITY_NOTIFY);                //睡眠+计步

                } else if (measureMode == MODE_HEARTRATE) {
                    msgTool.send(MiBandAction.SET_HEARTRATE_NOTIFY);                //心率


                }
            }


            public void onError(String bleMsg)
            {
                msgTool.sendError(bleMsg);
            }

        });
    }

    //endregion

    //region 心率

    private BandHeartRate heartRateRecord = null;

    /**
     * Subscribes to heart-rate measurements. A notification is stored under HeartRate as the
     * reading and immediately triggers unsubscribing, so the session moves on to processing.
     */
    private void setHeartRateNotify()
    {
        progTool.update("正在设置心率通知监听");

        bleTool.setNotify(MiBandProfile.HEART_RATE.SERVICE, MiBandProfile.HEART_RATE.CHAR_MEASUREMENT, MiBandProfile.DESCRIPTOR, "心率通知", true, new BleActionListener()
        {

            public void onFinish(Object bleData)
            {
                logCallback("setHeartrateNotify.onFinish", bleData);
                msgTool.send(MiBandAction.ENABLE_HEARTRATE_NOTIFY);
            }

            public void onError(String bleMsg)
            {
                msgTool.sendError(bleMsg);
            }

        }, new BleNotifyListener()
        {

            public void onNotify(Object bleData)
            {
                logCallback("setHeartrateNotify.onNotify", bleData);
                dataStore.put("HeartRate", bleData);
                msgTool.send(MiBandAction.REMOVE_HEARTRATE_NOTIFY);
            }

        });
    }

    /**
     * Sends the scan start command; the value arrives later through the listener set in
     * setHeartRateNotify.
     */
    private void enableHeartRateNotify()
    {
        progTool.update("正在激活心率通知");

        bleTool.writeChara(MiBandProfile.HEART_RATE.SERVICE, MiBandProfile.HEART_RATE.CHAR_CONTROL_POINT, "心率", MiBandProtocol.START_HEART_RATE_SCAN, new BleActionListener()
        {

            public void onFinish(Object bleData)
            {
                logCallback("enableHeartrateNotify.onFinish", bleData);
                msgTool.sendProgress("正在检测心率");
            }

            public void onError(String bleMsg)
            {
                msgTool.sendError(bleMsg);
            }

        });
    }

    /**
     * Unsubscribes and then sends the data message; the reading is already in dataStore from the
     * notification.
     */
    private void removeHeartRateNotify()
    {
        progTool.update("正在移除心率通知监听");

        bleTool.setNotify(MiBandProfile.HEART_RATE.SERVICE, MiBandProfile.HEART_RATE.CHAR_MEASUREMENT, MiBandProfile.DESCRIPTOR, "心率通知", false, new BleActionListener()
        {

            public void onFinish(Object bleData)
            {
                logCallback("removeHeartrateNotify.onFinish", bleData);
                msgTool.sendData("HeartRate");
            }

            public void onError(String bleMsg)
            {
                msgTool.sendError(bleMsg);
            }

        }, null);
    }

    //endregion

    //region 保存数据

    private void saveActivities()
    {
        // Stores every built activity locally, then starts the upload chain at index 0, or goes
        // straight to display in debug mode or when nothing was built. In debug mode the user's
        // existing Activity rows are deleted first, so each run replaces them rather than adding
        // to them.
        try {
            if((bandActivities != null && bandActivities.size() > 0)) {
                if (debugMode) {
                    SqlUtils.set(this, "delete from Activity where userId=?", new Object[]{currentUserId});
                }

                for (BandActivity bandActivity : bandActivities) {
                    JkzmDBHelper.setBandActivity(this, bandActivity);
                }

                // Setting 0 is what lets uploadActivity send; buildActivities leaves it at -1.
                uploadIndex = 0;
                if (!debugMode) {
                    progTool.update("正在上传活动数据");
                    msgTool.send(2004);
                } else {
                    progTool.update("正在显示数据");
                    msgTool.send(2002);
                }
            }else{
                progTool.update("正在显示数据");
                msgTool.send(2002);
            }
        } catch (Exception e) {
            Log.e("MeasureMiBandActivity", e.getMessage(), e);
            progTool.update("正在显示数据");
            msgTool.send(2002);
        }
    }

    private int uploadIndex = -1;

    /**
     * Uploads one activity per call and sends 2004 again from the success callback, so uploads run
     * strictly one after another. With three activities the progress reads (1/3), (2/3), (3/3);
     * then uploadIndex is 3, fails the bounds check, and the chain moves to display. The first
     * failure stops the chain and leaves the rest only in the local database.
     */
    private void uploadActivity()
    {
        try {
            if((bandActivities != null && bandActivities.size() > 0 && uploadIndex >= 0) && uploadIndex < bandActivities.size()){
                BandActivity item = bandActivities.get(uploadIndex);
                String indexStr = "（" + (uploadIndex + 1) + "/" + bandActivities.size() + "）";
                progTool.update("正在上传活动数据" + indexStr);
                // The upload is keyed by the id held on the item after it was saved, so
                // saveActivities must run first.
                JkzmDBHelper.uploadBandActivity(this, "", item.getId(), new HttpUtilListener() {
                    @Override
                    public void onFinish(String result) {
                        try {
                            uploadIndex++;
                            msgTool.send(2004);
                        }catch (Exception e) {
                            Log.e("MeasureMiBandActivity", e.getMessage(), e);
                            progTool.update("正在显示数据");
                            msgTool.send(2002);
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        Log.e("MeasureMiBandActivity", ex.getMessage(), ex);
                        progTool.update("正在显示数据");
                        msgTool.send(2002);
                    }
                });
            }else{
                progTool.update("正在显示数据");
                msgTool.send(2002);
            }
        } catch (Exception e) {
            Log.e("MeasureMiBandActivity", e.getMessage(), e);
            progTool.update("正在显示数据");
            msgTool.send(2002);
        }
    }

    /**
     * Reached as code 2005 after buildHeartRate; a null record skips straight to display.
     */
    private void saveHeartRate()
    {
        try {
            if(heartRateRecord != null) {
                int heartRate = heartRateRecord.getHr();
                // A heart rate of 0 means no valid reading. Only positive values are stored and
                // then uploaded (2006); either way the flow goes on to display.
                if (heartRate > 0) {
                    JkzmDBHelper.setHeartRate(this, heartRateRecord);
                    progTool.update("正在上传心率数据");
                    msgTool.send(2006);
                } else {
                    Utils.alert(this, "提示","心率测量失败，手环要紧贴皮肤，测量时不要动，不要说话。");
                    progTool.update("正在显示数据");
                    msgTool.send(2002);
                }
            }else{
                progTool.update("正在显示数据");
                msgTool.send(2002);
            }
        } catch (Exception e) {
            Log.e("MeasureMiBandActivity", e.getMessage(), e);
            progTool.update("正在显示数据");
            msgTool.send(2002);
        }
    }

    /**
     * Uploads the saved reading; success and failure both end at display, so a failed upload
     * leaves the reading only in the local database.
     */
    private void uploadHeartRate()
    {
        try {
            if(heartRateRecord != null) {
                JkzmDBHelper.uploadHeartRate(this, "", heartRateRecord.getId(), new HttpUtilListener() {
                    @Override
                    public void onFinish(String result) {
                        progTool.update("正在显示数据");
                        msgTool.send(2002);
                    }

                    @Override
                    public void onError(Exception ex) {
                        Log.e("MeasureMiBandActivity", ex.getMessage(), ex);
                        progTool.update("正在显示数据");
                        msgTool.send(2002);
                    }
                });
            } else{
                progTool.update("正在显示数据");
                msgTool.send(2002);
            }
        } catch (Exception e) {
            Log.e("MeasureMiBandActivity", e.getMessage(), e);
            progTool.update("正在显示数据");
            msgTool.send(2002);
        }
    }

    //endregion

    //region 数据处理

    private void buildActivities() throws Exception
    {
        // Turns the buffered packets into typed per-minute samples and then into BandActivity
        // records, in passes. It splits packets into items, classifies each minute, marks deep
        // sleep, closes short gaps between exercise minutes and merges runs by type and date. A
        // failure before the final list is built leaves bandActivities null, and saveActivities
        // then goes to display. In debug mode each pass is written to a log file.
        activityItems.clear();
        FileOutputStream fos = null;
        currentActivityItem = null;

        try {
            if (debugMode) {
                fos = new FileOutputStream(Utils.toFileName("/xsb7695-data.log"));
            }

            // 11字节的包开始一个新的活动段，其余的包为该段的数据
            if (rawActivityData != null && rawActivityData.size() > 0) {
                for (int i = 0; i < rawActivityData.size(); i++) {
                    byte[] data = rawActivityData.get(i);

                    // In debug mode each raw packet is written as hex, before any parsing.
                    if (debugMode) {
                        String s = Utils.bytesToHexString(data) + "\r\n";
                        if(fos != null) {
                            fos.write(s.getBytes("UTF-8"));
                        }
                    }

                    // An 11-byte packet starts a new item; data packets before the first header
                    // have no item and are dropped.
                    if (data.length == 11) {
                        currentActivityItem = new ActivityItem(data);
                        activityItems.add(currentActivityItem);
                    } else if (currentActivityItem != null) {
                        currentActivityItem.addData(data);
                    }
                }
            }

            if (fos != null) {
                fos.close();
            }

            // Reset here, so a run that yields no items leaves nothing to save or upload.
            bandActivities = null;
            uploadIndex = -1;
            if (activityItems == null || activityItems.size() <= 0) {
                return;
            }

            // Needs batteryInfo from onBatteryChange; without it this throws, and the catch below
            // ends the build.
            int battery = batteryInfo.getLevel();
            int userStepsGoal = Utils.getUserStepsGoal(currentUser);
            int userHeight = Utils.getUserHeight(currentUser);
            int userWeight = Utils.getUserWeight(currentUser);
            List<BandActivityData> activityDatas = new ArrayList<BandActivityData>();

            // 上一次记录的活动若为睡眠，则从睡眠状态继续
            List<BandActivity> lastActivities = JkzmDBHelper.findLastBandActivitiesByUserId(this, currentUserId, 1);
            BandActivity lastActivity;
            boolean sleeping;
            // The only types of 20 or more assigned here are 21 and 22. If the last stored
            // activity is one of them, sleep continues across syncs without another 20-minute
            // quiet run.
            if (lastActivities != null && lastActivities.size() > 0 && (lastActivity = lastActivities.get(0)) != null
                    && lastActivity.getType() >= 20) {
                sleeping = true;
            } else {
                sleeping = false;
            }

            if (debugMode) {
                fos = new FileOutputStream(Utils.toFileName("/xsb7695-item.log"));
            }

            // lastTime starts as the first item's time and becomes the begin time of the first
            // activity; quiet and quietCount track a run of low-category minutes while awake, and
            // lastIntensity carries intensity across items.
            String lastTime = "";
            boolean quiet = false;
            int quietCount = 0;
            int lastIntensity = 0;
            for (int i = 0; i < activityItems.size(); i++) {
                ActivityItem activityItem = activityItems.get(i);
                GregorianCalendar time = activityItem.getTime();
                String itemTime = Utils.formatDateTime(time.getTime());
                if (Utils.isEmpty(lastTime)) {
                    lastTime = itemTime;
                }

                if (debugMode) {
                    String s = "ts=" + itemTime
                            + ",flag=" + activityItem.getFlag()
                            + ",tm=" + activityItem.getTotalMinutes()
                            + ",cm=" + activityItem.getCurrentMinutes()
                            + "\r\n";
                    if (fos != null) {
                        fos.write(s.getBytes("UTF-8"));
                    }
                }

                byte[] datas = activityItem.getDatas();
                // Each sample takes 4 bytes, so an item with 12 data bytes yields 3 minutes.
                if (datas != null && datas.length > 0) {
                    // 每分钟4个字节：强度、类别、步数、标记
                    for (int k = 0; k < datas.length; k += 4) {
                        int intensity = datas[k] & 0xff;      //强度
                        int category = datas[k + 1] & 0xff;   //类别
                        int steps = datas[k + 2] & 0xff;      //步数
                        int flag = datas[k + 3] & 0xff;       //标记
                        // The clock is advanced before stamping, so the first sample of an item
                        // whose header says 08:00 is stamped 08:01.
                        time.add(Calendar.MINUTE, 1);
                        String currentTime = Utils.formatDateTime(time.getTime());

                        BandActivityData data = new BandActivityData(intensity, steps, category, flag, currentTime);
                        activityDatas.add(data);

                        if (debugMode) {
                            String s = "ts=" + currentTime
                                    + ",intensity=" + intensity
                                    + ",step=" + steps
                                    + ",category=" + category
                                    + ",flag=" + flag
                                    + "\r\n";
                            if (fos != null) {
                                fos.write(s.getBytes("UTF-8"));
                            }
                        }

                        // 强度11沿用上一分钟的强度
                        if (intensity != 11 || lastIntensity == 11) {
                            // After 6, any number of 11s keep lastIntensity at 6, so those minutes
                            // still count as type 1 when they have no steps.
                            lastIntensity = intensity;
                        }

                        int type;
                        // Rules in order, first match wins. Type 0 is carried intensity 3 with no
                        // steps and category up to 3, and type 1 is carried intensity 6 with no
                        // steps. Any steps give 11 or 12, a sleeping state gives 21, then come the
                        // quiet-run rules, and everything else is 10. Because steps are checked
                        // before sleeping, one minute with steps ends sleep.
                        if (lastIntensity == 3 && steps == 0 && category <= 3) {
                            type = 0;
                        } else if (lastIntensity == 6 && steps == 0) {
                            type = 1;
                        } else if (steps > 0) {
                            // Type 12 needs both many steps and a high category: 130 steps with
                            // category 160 gives 12, while 130 steps with category 100 gives 11.
                            type = steps >= 125 && category >= 150 ? 12 : 11;
                            if (quiet) {
                                quiet = false;
                                quietCount = 0;
                            }
                            if (sleeping) {
                                sleeping = false;
                            }
                        } else if (sleeping) {
                            type = 21;
                        } else if (quiet) {
                            // A quiet run starts at count 1 on a minute with category 0; each
                            // following minute with category up to 33 adds one, and a higher
                            // category ends the run.
                            if (category <= 33) {
                                quietCount++;
                                if (quietCount < 20) {
                                    type = 10;
                                } else {
                                    // 连续20分钟安静，视为入睡
                                    int size = activityDatas.size();
                                    // On the 20th quiet minute the last 20 samples, this one
                                    // included, are retyped to 21 and sleep begins.
                                    for (BandActivityData quietData : activityDatas.subList(size - 20, size)) {
                                        quietData.setType(21);
                                    }
                                    type = 21;
                                    sleeping = true;
                                    quiet = false;
                                    quietCount = 0;
                                }
                            } else {
                                type = 10;
                                quiet = false;
                                quietCount = 0;
                            }
                        } else if (category == 0) {
                            type = 10;
                            quiet = true;
                            quietCount = 1;
                        } else {
                            type = 10;
                        }
                        data.setType(type);
                    }
                }
            }

            String lastDate = "";
            if (fos != null) {
                fos.close();
            }

            if (debugMode) {
                fos = new FileOutputStream(Utils.toFileName("/xsb7695-badata.log"));
            }

            // 睡眠中连续10分钟类别为0的标记为22
            int zeroCount = 0;
            // Deep-sleep pass: within type-21 minutes, once 10 category-0 minutes in a row are
            // seen, those 10 and each further category-0 minute become 22. Types below 10 and
            // other types of 20 or more are skipped without resetting the count; types 10 to 19,
            // or a type-21 minute with a non-zero category, reset it.
            boolean counting = false;
            for (int i = 0; i < activityDatas.size(); i++) {
                BandActivityData data = activityDatas.get(i);
                if (debugMode) {
                    fos.write((data.toString() + "\r\n").getBytes("UTF-8"));
                }
                int type = data.getType();
                if (type == 21) {
                    int category = data.getCategory();
                    if (!counting) {
                        if (category == 0) {
                            zeroCount = 1;
                            counting = true;
                        }
                        continue;
                    }
                    if (category == 0) {
                        if (++zeroCount >= 10) {
                            // Category-0 sleep minutes at indexes 5 to 14 reach a count of 10 at
                            // index 14, and indexes 5 to 14 all become 22.
                            if (zeroCount == 10) {
                                int end = i + 1;
                                for (BandActivityData zeroData : activityDatas.subList(end - 10, end)) {
                                    zeroData.setType(22);
                                }
                                continue;
                            }
                            data.setType(22);
                        }
                        continue;
                    }
                } else if (type < 10 || type >= 20) {
                    continue;
                }
                zeroCount = 0;
                counting = false;
            }

            if (fos != null) {
                fos.close();
            }

            // 同一运动类型之间少于10分钟的间隔并入该运动
            boolean inGap = false;
            // Gap pass: a run of type 10 directly after an exercise type (11 to 19) is retyped to
            // that type when fewer than 10 such minutes pass before the same type resumes. With
            // 11,10,10,10,11 the three middle minutes become 11. When ten 10s follow 11 before
            // another 11, or a different type follows, the gap stays 10.
            int prevType = -1;
            int gapCount = 0;
            int gapType = -1;
            for (int i = 0; i < activityDatas.size(); i++) {
                int type = activityDatas.get(i).getType();
                if (inGap) {
                    if (type == 10) {
                        gapCount++;
                    } else {
                        if (type > 10 && type < 20 && gapCount < 10 && type == gapType) {
                            for (BandActivityData gapData : activityDatas.subList(i - gapCount, i)) {
                                gapData.setType(type);
                            }
                        }
                        inGap = false;
                        gapCount = 0;
                    }
                } else if (prevType > 10 && prevType < 20 && type == 10) {
                    gapType = prevType;
                    inGap = true;
                    gapCount = 1;
                }
                prevType = type;
            }

            // The first ten characters of the formatted time act as the date key, matching
            // time.substring(0, 10) in the merge below.
            if (!Utils.isEmpty(lastTime)) {
                lastDate = lastTime.substring(0, 10);
            }

            // 按类型和日期合并成活动
            List<BandActivity> activities = new ArrayList<BandActivity>();
            // Merge pass: consecutive samples with the same type on the same date become one
            // activity; steps accumulate and duration counts minutes. With types 11,11,21 and
            // steps 30,40,0 the result is a type-11 activity with 70 steps over 2 minutes, then a
            // type-21 activity.
            int lastType = -1;
            int lastSteps = 0;
            int duration = 0;
            BandActivity activity = null;
            for (int i = 0; i < activityDatas.size(); i++) {
                BandActivityData data = activityDatas.get(i);
                int steps = data.getSteps();
                int type = data.getType();
                String time = data.getTime();
                String date = time.substring(0, 10);
                // On the first sample lastType is -1, so the first sample always starts a new
                // activity.
                if (type == lastType && date.equals(lastDate)) {
                    steps = lastSteps + steps;
                } else {
                    activity = new BandActivity();
                    activities.add(activity);
                    activity.setId(0);
                    activity.setSync(1);
                    activity.setRecordId(0);
                    activity.setUserId(currentUserId);
                    activity.setDeviceId(deviceId);
                    activity.setBattery(battery);
                    activity.setGoal(userStepsGoal);
                    // The begin time is the previous sample's time, or the first item's header
                    // time for the first activity, so an activity starts one minute before its
                    // first sample.
                    activity.setBeginTime(lastTime);
                    activity.setType(type);
                    activity.setDesc(Utils.bandAcitivityDesc(type));
                    duration = 0;
                }
                duration++;
                activity.getDatas().add(data);
                activity.setSteps(steps);
                activity.setEndTime(time);
                activity.setDuration(duration);
                lastDate = date;
                lastSteps = steps;
                lastTime = time;
                lastType = type;
            }

            if (activities.size() <= 0) {
                return;
            }

            bandActivities = new ArrayList<BandActivity>();
            for (BandActivity item : activities) {
                // Outside debug mode only types above 10 are kept; types 0, 1 and 10 are dropped.
                if (item.getType() <= 10 && !debugMode) {
                    continue;
                }
                bandActivities.add(item);
                int steps = item.getSteps();
                // With height 170 and 1000 steps the distance is round(0.70 × 1000) = 700, and
                // calories are weight times distance, for example 65 × 700 = 45500.
                int distance = (int) Math.round((userHeight - 100) / 100.0 * steps);
                item.setDistance(distance);
                item.setCalories(userWeight * distance);
            }

            if (debugMode) {
                fos = new FileOutputStream(Utils.toFileName("/xsb7695-act.log"));
                writeActivities(bandActivities, fos);
            }
        } catch (Exception e) {
            Log.e("MeasureMiBandActivity", e.getMessage(), e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Debug dump: each activity on one line, followed by its minute samples indented with a tab;
     * it writes nothing for a null or empty list or a null stream.
     */
    private void writeActivities(List<BandActivity> activities, FileOutputStream fos) throws Exception
    {
        if (activities != null && activities.size() > 0 && fos != null) {
            for (BandActivity activity : activities) {
                fos.write((activity.toString() + "\r\n").getBytes("UTF-8"));
                List<BandActivityData> datas = activity.getDatas();
                if (datas != null) {
                    for (BandActivityData data : datas) {
                        fos.write(("\t" + data.toString() + "\r\n").getBytes("UTF-8"));
                    }
                }
            }
        }
    }

    /**
     * Takes the second byte of the stored notification as an unsigned rate from 0 to 255 and
     * builds a record stamped with the current time. A missing notification throws here, and the
     * catch in onBatteryChange goes to display. Result and description are fixed values, not
     * derived from the rate.
     */
    private void buildHeartRate()
    {
        int heartRate = ((byte[]) dataStore.get("HeartRate"))[1] & 0xff;
        heartRateRecord = new BandHeartRate();
        heartRateRecord.setId(0);
        heartRateRecord.setSync(1);
        heartRateRecord.setRecordId(0);
        heartRateRecord.setUserId(currentUserId);
        heartRateRecord.setDeviceId(deviceId);
        heartRateRecord.setHr(heartRate);
        heartRateRecord.setResult(0);
        heartRateRecord.setResultDesc("正常");
        heartRateRecord.setTime(Utils.formatDateTime(Utils.Now()));
    }

    //endregion

    private void showSummary(int displayMode)
    {
        // Queries this user's stored activities and fills the info panel. displayMode 1 sums
        // today's steps, distance and calories through BandWakeInfo, and any other value
        // summarises sleep through BandSleepInfo. Both ranges end at the next midnight: at 10:30,
        // mode 1 covers today from 00:00 and mode 0 starts at 10:30 two days earlier. With no
        // records the views are left as they are.
        Date nowDate = Utils.Now();
        Date startDate0 = Utils.toDate0(nowDate);
        Utils.formatDateTime(startDate0);
        Date endDate0 = Utils.addDays(startDate0, 1);
        Utils.formatDateTime(endDate0);
        // 睡眠取过去48小时
        Date beginHour48Date = Utils.addHours(nowDate, -48);
        String beginDateString = 	Utils.formatDateTime(
                (displayMode == 1) ? Utils.toDate0(nowDate) : beginHour48Date);
        String endDateString = Utils.formatDateTime(endDate0);

        List<BandActivity> summaries = JkzmDBHelper.findBandActivitiesByUserId(this,currentUserId, beginDateString, endDateString);
        if (summaries != null && summaries.size() > 0) {
            if (displayMode == 1) {
                BandWakeInfo bandWakeInfo = new BandWakeInfo(summaries);

                String wakeSteps = String.valueOf(bandWakeInfo.getSteps());
                String wakeDistances = Utils.convertDistances(bandWakeInfo.getDistances());
                String wakeCalories = Utils.convertCalories(bandWakeInfo.getCalories());

                infoData.setText(wakeSteps);
                infoDesc.setText(wakeDistances + " " + wakeCalories);

                infoValue1.setText(wakeDistances);
                infoValue2.setText(wakeSteps);
                infoValue3.setText(wakeCalories);

                String walkSteps = String.valueOf(bandWakeInfo.getWalkSteps());
                String walkDistances = Utils.convertDistances(bandWakeInfo.getWalkDistances());
                String walkCalories = Utils.convertCalories(bandWakeInfo.getWalkCalories());

                infoValue4.setText(walkDistances);
                infoValue5.setText(walkSteps);
                infoValue6.setText(walkCalories);

                String runSteps = String.valueOf(bandWakeInfo.getRunSteps());
                String runDistances = Utils.convertDistances(bandWakeInfo.getRunDistances());
                String runCalories = Utils.convertCalories(bandWakeInfo.getRunCalories());

                infoValue7.setText(runDistances);
                infoValue8.setText(runSteps + "");
                infoValue9.setText(runCalories);


            } else {
                BandSleepInfo bandSleepInfo = new BandSleepInfo(summaries);

                String total = Utils.toHourAndMinute(bandSleepInfo.getSleepTotal());
                infoData.setText(total);
                infoValue1.setText(total);

                String deep = Utils.toHourAndMinute(bandSleepInfo.getSleepDeep());
                infoDesc.setText("深睡" + deep);
                infoValue2.setText(deep);

                String shallow = Utils.toHourAndMinute(bandSleepInfo.getSleepShallow());
                infoValue3.setText(shallow);

                String beginTime = Utils.getHourAndMinute(bandSleepInfo.getBeginTime());
                infoValue4.setText(beginTime);

                String endTime = Utils.getHourAndMinute(bandSleepInfo.getEndTime());
                infoValue5.setText(endTime);

                String wake = Utils.toHourAndMinute(bandSleepInfo.getSleepWake());
                infoValue6.setText(wake);
            }
        }
    }


    /**
     * The list last loaded for the heart-rate tab.
     */
    private List<BandHeartRate> heartRates;

    /**
     * Refills the adapter from the database and shows the first returned rate as the latest
     * result, so the shown value depends on the query's order; with no records it shows 0.
     */
    private void loadHeartRates()
    {
        if(heartRateAdapter.getCount() > 0)
        {
            heartRateAdapter.clear();
        }

        String heartRate = "0";
        heartRates = JkzmDBHelper.findHeartRatesByUserId(this, currentUserId, "", "",true);

        if(heartRates != null && heartRates.size() > 0){
            heartRateAdapter.addAll(heartRates);
            BandHeartRate bandHeartRate = heartRates.get(0);
            heartRate = (bandHeartRate != null) ? String.valueOf(bandHeartRate.getHr()) : "0";
        }

        infoData.setText(heartRate);
    }

    /**
     * Values of measureMode; its initial 0 matches neither.
     */
    private static final int MODE_SLEEP_AND_PEDOMETER = 1;
    private static final int MODE_HEARTRATE = 2;
    private int currentUserId;
    private ToggleButton sleepToggle;
    private ToggleButton wakeToggle;
    private ToggleButton heartRateToggle;
    private ImageView sleepTip;
    private ImageView wakeTip;
    private ImageView heartRateTip;
    private TextView infoTitle;
    private TextView infoData;
    private TextView infoDesc;
    private ViewGroup infoPanel;
    private TextView infoLabel1;
    private TextView infoLabel2;
    private TextView infoLabel3;
    private TextView infoLabel4;
    private TextView infoLabel5;
    private TextView infoLabel6;
    private TextView infoValue1;
    private TextView infoValue2;
    private TextView infoValue3;
    private TextView infoValue4;
    private TextView infoValue5;
    private TextView infoValue6;
    private TextView infoValue7;
    private TextView infoValue8;
    private TextView infoValue9;
    private TextView infoLabel7;
    private TextView infoLabel8;
    private TextView infoLabel9;
    private ViewGroup titleOtherRow;
    private ViewGroup dataOtherRow;
    private ViewGroup heartRatePanel;
    private Button readHeartRateButton;
    private ListView heartRateList;
    private HeartRateAdapter heartRateAdapter = null;
    /**
     * Starts false. When true, the passes are logged to files, the user's Activity rows are
     * cleared before saving, uploads are skipped and types up to 10 are kept.
     */
    private boolean debugMode = false;

    /**
     * Logs a step name with its data as hex; any non-null data must be a byte array, or the cast
     * throws.
     */
    private void logCallback(String source, Object data)
    {
        String message = source;
        if (data != null) message += "=" + Utils.bytesToHexString((byte[])data);
        Log.d("MeasureMiBandActivity", message);
    }
}
