/*
 * Shows one member's vital-sign dashboard and, on opening, runs a refresh chain driven by numbered
 * handler messages. loadLastData posts the member's details to the server, stores the latest
 * readings and server flags, then posts step 3. Step 3 walks the nine data types and downloads
 * each one. Step 2 then walks the same types again and uploads every record id the local store
 * returns for sync flag 1, while step 4 only closes the dialog after a failure. Both passes share
 * currentTypeIndex, the syncing flag and the progress dialog, so each callback hands control on
 * through postStep rather than calling the next step itself. Charts, and up to three ECG and urine
 * entries, are read from the local database.
 */
package com.b569648152.nwz.chart;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.b569648152.nwz.BaseActivity;
import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.Ecg;
import com.b569648152.nwz.entity.JkzmUser;
import com.b569648152.nwz.entity.LastData;
import com.b569648152.nwz.entity.Urine;
import com.b569648152.nwz.util.ChartUtils;
import com.b569648152.nwz.util.Const;
import com.b569648152.nwz.util.HttpResult;
import com.b569648152.nwz.util.HttpUtil;
import com.b569648152.nwz.util.HttpUtilListener;
import com.b569648152.nwz.util.JkzmDBHelper;
import com.b569648152.nwz.util.MD5;
import com.b569648152.nwz.util.SqlUtils;
import com.b569648152.nwz.util.Utils;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class RecordActivity extends BaseActivity implements View.OnClickListener {

    private SharedPreferences prefs;
    private int userId;
    private Button tempButton;
    private Button gluButton;
    private Button spo2Button;
    private Button nibButton;
    private Button ecgButton;
    private Button urineButton;
    private Button hrButton;
    private Button sleepButton;
    private Button wakeButton;
    private Button weightButton;
    private LineChart nibChart;
    private LineChart hrChart;
    private LineChart gluChart;
    private LineChart tempChart;
    private LineChart spo2Chart;
    private LineChart sleepChart;
    private LineChart wakeChart;
    private LineChart weightChart;
    private GridView ecgList;
    private TextView ecgNoDataView;
    private EcgAdapter ecgAdapter = null;
    private List<Ecg> ecgs;
    private GridView urineList;
    private TextView urineNoDataView;
    private UrineAdapter urineAdapter = null;
    private List<Urine> urines;
    /**
     * Parallel tables indexed by currentTypeIndex: the server code, the name given to the local
     * store, and the label shown in the progress message. All three need the same length and
     * order, and index 8 is the last one, where both passes stop.
     */
    private final String[] dataTypeCodes = {"6", "2", "8", "5", "7", "1", "3", "4", "0"};
    private final String[] dataTypeNames = {
            "Temp", "Glu", "Urine", "SpO2", "Ecg", "Nib", "Activity", "Scale", "Msg"
    };
    private final String[] dataTypeLabels = {
            "体温", "血糖", "尿酸", "血氧", "心电", "血压", "运动", "体重", "消息"
    };
    /**
     * Cursor into the tables above, -1 before a pass starts; the download pass sets it back to -1
     * before handing over to the upload pass, which reuses it.
     */
    private int currentTypeIndex = -1;
    /**
     * Ids of the current type still waiting for upload, with syncIdIndex pointing at the next one;
     * -1 means no type's ids have been fetched yet.
     */
    private List<Integer> syncIds = new ArrayList<Integer>();
    private int syncIdIndex = -1;
    /**
     * True while a refresh runs; showProgress sets it, and a dialog cancel or resetSync clears it.
     * Both passes check it, so a cancel stops them at their next step.
     */
    private boolean syncing = false;
    private ProgressDialog progressDialog = null;
    /**
     * Runs every refresh step on the thread that created the activity. An exception inside a step
     * is only logged here, and since that step posts nothing further the chain stops there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // 加载未读数据
                    case 1:
                        loadLastData();
                        break;
                    // 同步数据
                    case 2:
                        syncNext();
                        break;
                    // 下载数据
                    case 3:
                        nextDataType();
                        break;
                    // 同步失败
                    case 4:
                        dismissProgress();
                        break;
                }
            } catch (Exception e) {
                Log.e("RecordActivity", e.getMessage(), e);
            }

            super.handleMessage(msg);
        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_record);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        try {
            setMyActTitle("体征监测");

            prefs = PreferenceManager.getDefaultSharedPreferences(this);

            Bundle b = this.getIntent().getExtras();
            this.userId = b.getInt("userId");

            this.tempButton = (Button) this.findViewById(R.id.btnRecordTemp);
            this.gluButton = (Button) this.findViewById(R.id.btnRecordGlu);
            this.spo2Button = (Button) this.findViewById(R.id.btnRecordSpo2);
            this.nibButton = (Button) this.findViewById(R.id.btnRecordNib);
            this.ecgButton = (Button) this.findViewById(R.id.btnRecordEcg);
            this.urineButton = (Button) this.findViewById(R.id.btnRecordUrine);
            this.hrButton = (Button) this.findViewById(R.id.btnRecordHr);
            this.sleepButton = (Button) this.findViewById(R.id.btnRecordSleep);
            this.wakeButton = (Button) this.findViewById(R.id.btnRecordWake);
            this.weightButton = (Button) this.findViewById(R.id.btnRecordWeight);

            // 初始化按钮
            this.tempButton.setOnClickListener(RecordActivity.this);
            this.gluButton.setOnClickListener(RecordActivity.this);
            this.spo2Button.setOnClickListener(RecordActivity.this);
            this.nibButton.setOnClickListener(RecordActivity.this);
            this.ecgButton.setOnClickListener(RecordActivity.this);
            this.urineButton.setOnClickListener(RecordActivity.this);
            this.hrButton.setOnClickListener(RecordActivity.this);
            this.sleepButton.setOnClickListener(RecordActivity.this);
            this.wakeButton.setOnClickListener(RecordActivity.this);
            this.weightButton.setOnClickListener(RecordActivity.this);

            // 初始化图表
            this.nibChart = (LineChart) this.findViewById(R.id.chartNib);
            this.hrChart = (LineChart) this.findViewById(R.id.chartHr);
            this.gluChart = (LineChart) this.findViewById(R.id.chartGlu);
            this.tempChart = (LineChart) this.findViewById(R.id.chartTemp);
            this.spo2Chart = (LineChart) this.findViewById(R.id.chartSpo2);
            this.sleepChart = (LineChart) this.findViewById(R.id.chartSleep);
            this.wakeChart = (LineChart) this.findViewById(R.id.chartWake);
            this.weightChart = (LineChart) this.findViewById(R.id.chartWeight);


            // 初始化心电图显示
            this.ecgNoDataView = (TextView) this.findViewById(R.id.tvEcgNoData);
            this.ecgList = (GridView) this.findViewById(R.id.gvEcgList);
            this.ecgAdapter = new EcgAdapter(RecordActivity.this, R.layout.ecg_item);
            this.ecgList.setAdapter(this.ecgAdapter);
            // Positions index straight into ecgs, because loadCharts gives the adapter exactly
            // that list, trimmed to at most three entries.
            this.ecgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        Ecg ecg = ecgs.get(position);

                        Intent intent = new Intent(RecordActivity.this, EcgChartActivity.class);

                        Bundle b = new Bundle();
                        b.putInt("ecgId", ecg.getId());
                        intent.putExtras(b);

                        startActivity(intent);
                    } catch (Exception e) {
                        Log.e("RecordActivity", e.getMessage(), e);
                    }
                }
            });

            // 初始化尿酸
            this.urineNoDataView = (TextView) this.findViewById(R.id.tvUrineNoData);
            this.urineList = (GridView) this.findViewById(R.id.gvUrineList);
            this.urineAdapter = new UrineAdapter(RecordActivity.this, R.layout.urine_item);
            this.urineList.setAdapter(this.urineAdapter);
            // Same pattern as the ECG grid: positions match urines, the list loadCharts handed to
            // the adapter.
            this.urineList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        Urine u = urines.get(position);

                        Intent intent = new Intent(RecordActivity.this, UrineActivity.class);

                        Bundle b = new Bundle();
                        b.putInt("urineId", u.getId());
                        intent.putExtras(b);

                        startActivity(intent);
                    } catch (Exception e) {
                        Log.e("RecordActivity", e.getMessage(), e);
                    }
                }
            });

            // 初始化查询未读
            loadLastData();

            // 初始化图表
            loadCharts("", "", "近期");
        } catch (Exception e) {
            Log.e("RecordActivity", e.getMessage(), e);
        }
    }

    /**
     * 加载首页未读数据
     */
    private void loadLastData() {
        // Besides showing the dialog, this sets syncing to true, which the download and upload
        // passes need in order to keep going.
        showProgress("数据加载中...");

        // 用POST方式请求
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("apptype", Const.HTTP_APP_TYPE));
        params.add(new BasicNameValuePair("clienttype", Const.HTTP_CLIENT_TYPE));
        params.add(new BasicNameValuePair("act", Const.HTTP_CLIENT_ACT));
        params.add(new BasicNameValuePair("code", "getlast"));

        // 获取用户信息
        JkzmUser user = new JkzmUser();
        user.setId(userId);
        user.setName(this.getIntent().getStringExtra("userName"));
        user.setPhone(this.getIntent().getStringExtra("phone"));
        // Started with the id alone (the device or family chooser): the stored member stays.
        if (user.getPhone() == null && JkzmDBHelper.getUserById(this, userId) != null) {
            user = JkzmDBHelper.getUserById(this, userId);
        } else {
            // Otherwise the member built from the extras is written to the local store, so a later
            // start with the id alone can find it.
            JkzmDBHelper.setUser(RecordActivity.this, user);
        }
        // 生成用户加密码
        String token = MD5.encrypt(user.getPhone());
        // The token is built from the phone number, so when the extras carried none it comes from
        // the stored member.
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("userid", String.valueOf(this.userId)));

        // On success the two server flags go into preferences and the latest readings replace the
        // stored ones. A reply that is not a success still calls saveLastData(null), so the
        // download pass starts anyway.
        HttpUtil.doPost(RecordActivity.this, "", "", params, new HttpUtilListener() {
            @Override
            public void onFinish(String response) {
                try {
                    HttpResult r = Utils.isSuccess(response);
                    if (r.success && r.obj != null) {
                        String isSendSms = r.obj.getString("issendsms");
                        String isSendSysTip = r.obj.getString("issendsystip");
                        // 保存系统设置
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("isSendSms", isSendSms);
                        editor.putString("isSendSysTip", isSendSysTip);
                        editor.commit();

                        // 保存未读数据
                        saveLastData(r.obj);
                    } else {
                        saveLastData(null);
                    }
                } catch (Exception e) {
                    // A failure while handling the reply ends the refresh here: the dialog closes
                    // and no further step is posted.
                    dismissProgress();
                    Log.e("RecordActivity", e.getMessage(), e);
                    Utils.alert(RecordActivity.this, "错误", "无法获取到末次检查信息");
                }
            }

            @Override
            public void onError(Exception e) {
                // Connection errors only close the dialog, while other errors also show an alert.
                // In both cases no download or upload pass runs, and syncing stays true.
                dismissProgress();
                Log.e("RecordActivity", "服务端错误：" + e.getMessage(), e);
                if (!Utils.isConnectError(e)) {
                    Utils.alert(RecordActivity.this, "服务端错误", "无法获取到末次检查信息");
                }
            }
        });
    }

    /**
     * 保存未读信息
     */
    private void saveLastData(JSONObject obj) throws Exception {
        // If the reply has no list key, getJSONArray throws; the caller's catch then shows an
        // alert and step 3 is never posted.
        if (obj != null) {
            JSONArray data = obj.getJSONArray("list");
            // Old rows are deleted only when the new list has entries, so an empty list keeps the
            // previously stored readings.
            if (data != null && data.length() > 0) {
                int count;
                JSONObject json;
                LastData d;

                // 删除以前所有数据
                SqlUtils.set(RecordActivity.this, "delete from LastData where userId=?", new Object[]{this.userId});

                count = data.length();
                for (int i = 0; i < count; i++) {
                    json = data.getJSONObject(i);

                    d = new LastData();
                    d.setUserId(this.userId);
                    d.setType(json.getString("cetype"));
                    d.setTypeName(json.getString("cename"));
                    // celevel arrives as a string and is parsed here. A non-numeric value throws
                    // part-way through the loop, after the delete has already run.
                    d.setLevel(Integer.parseInt(json.getString("celevel")));
                    d.setLevelName(json.getString("celevelname"));
                    d.setValue(json.getString("cevalue"));
                    d.setDesc(json.getString("remark"));
                    d.setTime(json.getString("inputtime"));

                    // 保存数据
                    JkzmDBHelper.setLastData(RecordActivity.this, d);
                }
            }
        }

        // Posted whether or not any rows were saved, so the download pass follows every reply that
        // parses.
        postStep(3);
    }

    /**
     * 显示加载中
     */
    private void showProgress(String msg) {
        this.syncing = true;

        // Each call creates a new dialog. Cancelling it only clears syncing; the running pass sees
        // that at its next step and calls resetSync.
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setMessage(msg);
        this.progressDialog.setCancelable(true);
        this.progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                try {
                    // 按取消键
                    syncing = false;
                } catch (Exception e) {
                    Log.e("RecordActivity", e.getMessage(), e);
                }
            }
        });
        this.progressDialog.show();
    }

    /**
     * 下载下一个数据
     */
    private void nextDataType() {
        // After index 8, or once cancelled, the cursor returns to -1 and step 2 begins the upload
        // pass. If syncing is false, that pass resets at once.
        if (currentTypeIndex == this.dataTypeNames.length - 1 || !this.syncing) {
            currentTypeIndex = -1;
            postStep(2);
        } else {
            currentTypeIndex++;
            // updateProgress uses the label for the type just selected, then downloadData fetches
            // that same index.
            updateProgress("下载" + this.dataTypeLabels[currentTypeIndex] + "数据");
            downloadData();
        }
    }

    /**
     * 同步下一个
     */
    private void syncNext() {
        // 到最后一个或者取消操作
        if (!this.syncing || (currentTypeIndex == this.dataTypeNames.length - 1 && syncIdIndex == this.syncIds.size())) {
            // Example: at index 8 with two ids, entries 0 and 1 upload, syncIdIndex reaches 2,
            // which equals the size, so the whole refresh ends here.
            resetSync();
            return;
        }
        // Uploads one id at a time, in list order. On success the cursor advances and step 2
        // repeats. A failure posts step 4, which closes the dialog but leaves the cursors and
        // syncing unchanged.
        if (this.syncIds.size() > 0 && syncIdIndex < this.syncIds.size()) {
            int id = this.syncIds.get(syncIdIndex);
            JkzmDBHelper.syncData(RecordActivity.this, "", this.dataTypeNames[currentTypeIndex], id, new HttpUtilListener() {
                @Override
                public void onFinish(String response) {
                    syncIdIndex++;
                    postStep(2);
                }

                @Override
                public void onError(Exception e) {
                    postStep(4);
                }
            });
        } else {
            // Reached when the current type's ids are used up, and also at the start, when the
            // index is -1 and the list is empty. It moves to the next type and fetches that type's
            // ids flagged 1. A null result becomes an empty list, so the next step moves straight
            // on.
            currentTypeIndex++;
            syncIds = JkzmDBHelper.findIdsBySync(RecordActivity.this, this.dataTypeNames[currentTypeIndex], 1);
            if (syncIds == null) {
                syncIds = new ArrayList<Integer>();
            }
            syncIdIndex = 0;
            postStep(2);
        }
    }

    /**
     * 结束同步
     */
    private void resetSync() {
        dismissProgress();

        // Dropping queued step 2 and 3 messages stops an already posted step from restarting a
        // pass after the state below is cleared.
        handler.removeMessages(2);
        handler.removeMessages(3);
        currentTypeIndex = -1;
        syncIdIndex = -1;
        syncing = false;
        syncIds.clear();
    }

    /**
     * 取消显示
     */
    private void dismissProgress() {
        // Nulling the field makes a repeat call do nothing, and makes updateProgress skip once the
        // dialog is gone.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    /**
     * 更新进度
     *
     * @param msg 显示消息
     */
    private void updateProgress(String msg) {
        if (this.progressDialog != null) {
            this.progressDialog.setMessage(msg);

            // 进度显示
            int totalCount = this.dataTypeNames.length * 2;
            int everyProgress = 100 / totalCount;
            progressDialog.setProgress(progressDialog.getProgress() + everyProgress);
        }
    }

    /**
     * 下载数据
     */
    private void downloadData() {
        int dataType = currentTypeIndex;
        // Fetches one type using its local name and its server code. Both branches of a finished
        // call post step 3, so the next type always follows, while an error posts step 4 and the
        // refresh ends.
        JkzmDBHelper.downloadData(RecordActivity.this, "", this.dataTypeNames[dataType], this.userId, dataTypeCodes[dataType], new HttpUtilListener() {
            @Override
            public void onFinish(String response) {
                int count = Integer.parseInt(response);
                if (count > 0 && dataTypeNames.length - 1 != currentTypeIndex) {
                    postStep(3);
                } else {
                    // 继续下一次加载
                    postStep(3);
                }
            }

            @Override
            public void onError(Exception e) {
                postStep(4);
            }
        });
    }

    /**
     * 发送消息
     */
    private void postStep(int msg) {
        // Routing through the handler runs the next step on the handler's thread, after the
        // current network callback has returned.
        Message message = Message.obtain();
        message.what = msg;
        handler.sendMessage(message);
    }

    @Override
    public void onClick(View v) {
        try {
            // The eight chart buttons all open ChartActivity and pass their own view id as
            // chartId, while the ECG and urine buttons open list screens for this member.
            switch (v.getId()) {
                case R.id.btnRecordTemp:
                case R.id.btnRecordGlu:
                case R.id.btnRecordSpo2:
                case R.id.btnRecordNib:
                case R.id.btnRecordHr:
                case R.id.btnRecordSleep:
                case R.id.btnRecordWake:
                case R.id.btnRecordWeight:
                    Intent intent = new Intent(RecordActivity.this, ChartActivity.class);

                    Bundle i = new Bundle();
                    i.putInt("userId", this.userId);
                    i.putInt("chartId", v.getId());
                    intent.putExtras(i);

                    startActivity(intent);
                    break;
                case R.id.btnRecordEcg:
                    intent = new Intent(RecordActivity.this, EcgListActivity.class);

                    Bundle b = new Bundle();
                    b.putInt("userId", this.userId);
                    intent.putExtras(b);

                    startActivity(intent);
                    break;
                case R.id.btnRecordUrine:
                    intent = new Intent(RecordActivity.this, UrineListActivity.class);

                    Bundle u = new Bundle();
                    u.putInt("userId", this.userId);
                    intent.putExtras(u);

                    startActivity(intent);
                    break;
            }
        } catch (Exception e) {
            Log.e("RecordActivity", e.getMessage(), e);
        }
    }

    /**
     * 加载心电、血氧等数据图表
     */
    private void loadCharts(String startDate, String endDate, String searchType) {
        // 血压
        ChartUtils.initChart(RecordActivity.this, this.nibChart, R.id.btnRecordNib, -1);
        // Each chart is prepared with initChart and then filled by setData, keyed by the same
        // button id that onClick passes as chartId.
        ChartUtils.setData(RecordActivity.this, this.nibChart, R.id.btnRecordNib, this.userId, startDate, endDate, searchType, false);

        // 脉率
        ChartUtils.initChart(RecordActivity.this, this.hrChart, R.id.btnRecordHr, -1);
        ChartUtils.setData(RecordActivity.this, this.hrChart, R.id.btnRecordHr, this.userId, startDate, endDate, searchType, false);

        // 血糖
        ChartUtils.initChart(RecordActivity.this, this.gluChart, R.id.btnRecordGlu, -1);
        ChartUtils.setData(RecordActivity.this, this.gluChart, R.id.btnRecordGlu, this.userId, startDate, endDate, searchType, false);

        // 体温
        ChartUtils.initChart(RecordActivity.this, this.tempChart, R.id.btnRecordTemp, -1);
        // Temperature is always queried with empty start and end dates, whatever dates are passed
        // in.
        ChartUtils.setData(RecordActivity.this, this.tempChart, R.id.btnRecordTemp, this.userId, "", "", searchType, false);

        // 血氧
        ChartUtils.initChart(RecordActivity.this, this.spo2Chart, R.id.btnRecordSpo2, -1);
        ChartUtils.setData(RecordActivity.this, this.spo2Chart, R.id.btnRecordSpo2, this.userId, startDate, endDate, searchType, false);

        // 睡眠
        ChartUtils.initChart(RecordActivity.this, this.sleepChart, R.id.btnRecordSleep, -1);
        ChartUtils.setData(RecordActivity.this, this.sleepChart, R.id.btnRecordSleep, this.userId, startDate, endDate, searchType, false);

        // 运动
        ChartUtils.initChart(RecordActivity.this, this.wakeChart, R.id.btnRecordWake, -1);
        ChartUtils.setData(RecordActivity.this, this.wakeChart, R.id.btnRecordWake, this.userId, startDate, endDate, searchType, false);

        // 体重
        ChartUtils.initChart(RecordActivity.this, this.weightChart, R.id.btnRecordWeight, -1);
        ChartUtils.setData(RecordActivity.this, this.weightChart, R.id.btnRecordWeight, this.userId, startDate, endDate, searchType, false);

        // 心电信息
        this.ecgs = JkzmDBHelper.findEcgsByUserId(RecordActivity.this, this.userId, startDate, endDate);
        if (this.ecgs != null && this.ecgs.size() > 0) {
            // subList keeps the first three entries in the order the query returned them. ecgs is
            // reassigned to that view, so item clicks index the same list the adapter holds.
            if (this.ecgs.size() > 3) {
                this.ecgs = this.ecgs.subList(0, 3);
            }
            // addAll appends to what the adapter already holds; here the adapter starts empty,
            // because loadCharts runs only from init.
            this.ecgAdapter.addAll(this.ecgs);
        } else {
            // With no entries the grid is hidden and the no-data text is shown in its place.
            this.ecgList.setVisibility(View.GONE);
            this.ecgNoDataView.setVisibility(View.VISIBLE);
        }

        // 尿酸信息
        this.urines = JkzmDBHelper.findUrinesByUserId(RecordActivity.this, this.userId, startDate, endDate);
        if (this.urines != null && this.urines.size() > 0) {
            // Trimmed to three entries the same way as the ECG list, keeping click positions
            // aligned with the adapter.
            if (this.urines.size() > 3) {
                this.urines = this.urines.subList(0, 3);
            }
            this.urineAdapter.addAll(this.urines);
        } else {
            this.urineList.setVisibility(View.GONE);
            this.urineNoDataView.setVisibility(View.VISIBLE);
        }
    }
}
