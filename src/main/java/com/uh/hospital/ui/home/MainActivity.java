/*
 * Main screen of the app: a tab host built from the MainTab enum, plus startup work done once in
 * init. init starts a location request that saves the first successful fix to shared preferences
 * and stops, checks for updates when online, logs a page view, builds the tabs, then picks push
 * registration by device: the HMS agent on EMUI, XG push on other devices except Oppo. onTouch
 * intercepts presses on some tab indicators to require login or open the news screen instead of
 * switching. Back must be pressed twice within two seconds to exit.
 */
package com.uh.hospital.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import cn.campusapp.router.Router;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.google.gson.JsonObject;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.john.testlog.MyLogger;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.push.DateUtil;
import com.uh.hospital.push.PushMessageCommon;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.TongJiClient;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.ui.tabs.MainTab;
import com.uh.hospital.ui.topnews.HealthTopNewsActivity;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.NetUtil;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.util.SystemUtils;
import com.uh.hospital.util.UpdateService;
import com.uh.hospital.util.UpdateUtil;
import com.uh.hospital.view.MainFragmentTabHost;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Calendar;

public class MainActivity extends BaseActivity implements View.OnTouchListener, TabHost.OnTabChangeListener {
    // 消息通知的广播Action
    public static final String NEW_MSG_ACTION = "com.uh..hospital.home.MainActivity.Msg";

    /**
     * Fragments for each tab are placed in activity_weex_container, set in init before any tab is
     * added.
     */
    private MainFragmentTabHost tabHost;
    /**
     * Only created on the XG push path; stays null on EMUI and Oppo devices.
     */
    private MessageReceiver msgReceiver;
    private UpdateUtil updateUtil;

    @Override
    public void setContentView() {
        setContentView(R.layout.common_tabhost_layout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // These three run before the tab host exists and do not depend on it.
        initLocation();
        checkVersion();
        logPageView();

        tabHost = findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.activity_weex_container);
        // setShowDividers exists from API level 11, hence the check.
        if (Build.VERSION.SDK_INT > 10)
            tabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        tabHost.setOnTabChangedListener(this);

        setupTabs();

        if (SystemUtils.isEmui()) {
            // HMS应用内集成
            HMSAgent.connect(this, rst -> onHmsConnected(rst));

            // Resets the app's launcher badge to 0 through the Huawei launcher provider; any
            // exception is swallowed so a launcher without that provider cannot stop startup.
            Bundle bundle = new Bundle();
            bundle.putString("package","com.uh.hospital");
            bundle.putString("class","com.uh.hospital.login.FirstActivity");
            bundle.putInt("badgenumber",0);
            try {
                getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge"), "change_badge",
                        null, bundle);
            }catch (Exception e){}
        } else if (!SystemUtils.isOppo()){
            // Oppo devices match neither branch and register with no push service here.
            initXPush();
        }
    }

    private void onHmsConnected(int rst) {
        // The connect result is ignored; the token is requested whatever rst is.
        fetchPushToken();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without a "TAB" extra this falls back to index 0, the first tab.
        int index = intent.getIntExtra("TAB", 0);
        tabHost.setCurrentTab(index);
    }

    @Override
    public void onTabChanged(String s) {
        // Position i is used as a MainTab ordinal, which holds because setupTabs adds tabs in enum
        // order; the current tab gets its pressed icon and all others their normal icon.
        int count = tabHost.getTabWidget().getTabCount();
        for (int i = 0; i < count; i++) {
            View v = tabHost.getTabWidget().getChildAt(i);
            ImageView iconImageView = v.findViewById(R.id.img_tab);
            if (i == tabHost.getCurrentTab()) {
                v.setSelected(true);
                iconImageView.setImageResource(MainTab.values()[i].getPressResIcon());
            } else {
                v.setSelected(false);
                iconImageView.setImageResource(MainTab.values()[i].getResIcon());
            }
        }
        // Both calls are made so the options menu is rebuilt for the newly selected tab.
        invalidateOptionsMenu();
        supportInvalidateOptionsMenu();
    }

    private void setupTabs() {
        for (MainTab tab: MainTab.values()) {
            // The tab's tag is its localized name string, so tags differ only if the names do.
            TabHost.TabSpec spec = tabHost.newTabSpec(getString(tab.getResName()));
            View indicator = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_indicator, null);
            TextView title = indicator.findViewById(R.id.tab_title);
            ImageView icon = indicator.findViewById(R.id.img_tab);
            icon.setImageResource(tab.getResIcon());
            title.setText(getString(tab.getResName()));
            spec.setIndicator(indicator);
            // The content view is an empty placeholder; the fragment class passed to addTab is
            // what actually shows in the container.
            spec.setContent(this::createTabContent);
            tabHost.addTab(spec, tab.getClz(), null);
            // Indicator view ids are replaced by MainTab.getIdx values, which are the ids onTouch
            // compares against.
            tabHost.getTabWidget().getChildAt(tab.ordinal()).setId(tab.getIdx());
            tabHost.getTabWidget().getChildAt(tab.ordinal()).setOnTouchListener(this);
        }
        tabHost.setCurrentTab(0);
    }

    private View createTabContent(String str) {
        return new View(activity);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the initial press is inspected; returning true consumes it so the tab host never
        // switches to that tab.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // For indicators with id 1 or 3, a logged-out user is sent to login and the tab stays
        // unchanged.
        if (v.getId() == 1 || v.getId() == 3) {
            if (TextUtils.isEmpty(BaseDataInfoUtil.getDoctorUId(this))) {
                Router.open("activity://health.sx/main/login");
                return true;
            }
        }

        // The indicator with id 2 always opens the news activity instead of selecting its tab.
        if (v.getId() == 2) {
            HealthTopNewsActivity.startAty(this);
            return true;
        }
        return false;
    }

    public void initXPush() {
        XGPushConfig.enableDebug(getApplicationContext(),false);
        MyLogger.showLogWithLineNum(2, "XGPushConfig token = " + XGPushConfig.getToken(getApplicationContext()));
        XGPushManager.registerPush(getApplicationContext(), new XGIOperateCallback(){
            @Override
            public void onSuccess(Object data, int flag) {
                if (data!=null){
                    MyLogger.showLogWithLineNum(4, "+++ register push sucess. token:" + data.toString()
                            + ", Thead name is = " + Thread.currentThread().getName());
                    MyLogger.showLogWithLineNum(4, "saved token = "
                            + BaseDataInfoUtil.getXinGeToken(getApplicationContext()));
                    // The token is stored and posted to the server only when none is saved yet;
                    // later registrations with a stored token post nothing, even if the token
                    // differs.
                    if (TextUtils.isEmpty(BaseDataInfoUtil.getXinGeToken(getApplicationContext()))){
                        BaseDataInfoUtil.putXinGeToken(getApplicationContext(), data.toString());
                        PushMessageCommon.getInstance(activity).postTokenToServer(data.toString());
                    }
                }
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                if (data!=null){
                    MyLogger.showLogWithLineNum(4, "+++ register push fail. token:" + data.toString()
                            + ", errCode:" + errCode + ",msg:" + msg
                            + ", Thead name is = " + Thread.currentThread().getName());
                }
            }
        });

        // Registered with the local broadcast manager for NEW_MSG_ACTION, so only broadcasts sent
        // inside this app reach it.
        msgReceiver = new MessageReceiver(this);
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(msgReceiver,
                new IntentFilter(NEW_MSG_ACTION));
    }

    public void checkVersion() {
        // Offline starts skip the update check entirely and leave updateUtil null.
        if (NetUtil.isConnected(this)) {
            updateUtil = new UpdateUtil(this);
            updateUtil.checkUpdateVersion(false);
        }
    }

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private void initLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);

        locationClient.setLocationOption(locationOption);

        //设置定位监听，只取定位成功的结果（错误码为0）
        locationClient.setLocationListener(aMapLocation -> {
            // Only results with error code 0 are passed on; failed fixes are ignored and the
            // client keeps running.
            if (aMapLocation.getErrorCode() == 0)
                onLocationChanged(aMapLocation);
        });

        locationClient.startLocation();
    }

    private void onLocationChanged(AMapLocation amapLocation) {
        saveLocation(amapLocation);
        // Stopping after the first saved fix makes this a one-shot location request.
        locationClient.stopLocation();
    }

    private void saveLocation(AMapLocation loc) {
        if (loc != null) {
            // Coordinates are stored as strings via concatenation, so a latitude of 30.5 is saved
            // as "30.5"; all five keys are written in one commit.
            new SharedPrefUtil(getApplicationContext(), "loginUserSharedPref").putString("LOCATION_PROVINCE", loc.getProvince())
                    .putString("LOCATION_CITY", loc.getCity())
                    .putString("LOCATION_DISTRICT", loc.getDistrict())
                    .putString("LOCATION_LATITUDE", loc.getLatitude() + "")
                    .putString("LOCATION_LONGITUDE", loc.getLongitude() + "")
                    .commit();
        }
    }

    private void logPageView() {
        JsonObject object = new JsonObject();
        object.addProperty("page", MainActivity.class.getCanonicalName());
        object.addProperty("eventid", "2101");

        JsonObject params = new JsonObject();
        params.addProperty("userid", BaseDataInfoUtil.getDoctorUId(this));
        params.addProperty("channelid", 2001);
        params.addProperty("product", 2);
        params.addProperty("version", "3.0.7");
        params.addProperty("device", Build.MODEL);
        params.addProperty("logstrategy", 1);
        params.addProperty("debug", "0");
        // The timestamp pattern includes milliseconds after a space, separate from the seconds.
        params.addProperty("logtime", DateUtil.date2Str(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss SSS"));

        object.addProperty("info", params.toString());

        // Sent through TongJiClient, not the client used for other requests; the response is
        // ignored.
        TongJiClient.createService(AgentService.class)
                .logAction(object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this){

                    @Override
                    public void onSuccess(JsonObject response) {
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Stops and destroys the location client in case no successful fix ever arrived, then
        // drops the reference.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and shows the
     * toast.
     */
    private long lastBackPressTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at time t shows the toast; a second press at t+1500 exits, while
            // one at t+2500 shows the toast again and restarts the window.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // The update service is told to stop before the activity finishes and the process
                // is ended.
                startService(UpdateService.getStopIntent( this));
                finish();
                System.exit(0);
            }
            return true;
        }
        // Keys other than back, and back key-up events, keep the default handling.
        return super.onKeyDown(keyCode, event);
    }

    private void fetchPushToken() {
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int rtnCode) {
                // The return code is only logged.
                MyLogger.showLogWithLineNum(4, "rtnCode :" + rtnCode);
            }
        });
    }

    static class MessageReceiver extends BroadcastReceiver {
        /**
         * Held weakly so the registered receiver does not keep a destroyed activity in memory.
         */
        private WeakReference<MainActivity> activityRef;
        public MessageReceiver(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            final MainActivity activity = activityRef.get();
        }
    }
}
