/*
 * Splash screen that waits three seconds and then routes the user onward. init() posts a delayed
 * message to mHandler, which calls goGuide() unless first_pref holds isFirstIn=false, and
 * otherwise goHome(), which picks the login or the main screen from the "first" flag in
 * loginUserSharedPref. While the activity is in the foreground and LoginUtil reports a logged-in
 * user, it binds to XXService in onResume and unbinds in onPause. On connection it registers
 * itself as the status callback and, if the service is not yet authenticated, logs in with the
 * account and password kept in PreferenceUtils.
 */
package com.uh.hospital.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.uh.hospital.login.GuideActivity;
import com.uh.hospital.login.LoginActivity;
import com.uh.hospital.MainActivity;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.MySchedulingResult;
import com.uh.hospital.bean.MySchedulingResultBean;
import com.uh.hospital.chat.IConnectionStatusCallback;
import com.uh.hospital.chat.PreferenceUtils;
import com.uh.hospital.chat.XXService;
import com.uh.hospital.db.DBManager;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.L;
import com.uh.hospital.util.LoginUtil;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.NetUtil;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.util.UIUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 进入页面
 */
public class StartActivity extends BaseActivity implements IConnectionStatusCallback {
    private final String TAG = "StartActivity";

    /**
     * Preference file read by init() for the first-launch flag; it is a different file from
     * loginUserSharedPref, which goHome() reads.
     */
    private static final String SHAREDPREFERENCES_NAME = "first_pref";
    private SharedPrefUtil sharedPrefUtil;
    private String DoctorId;
    /**
     * Both the home and guide messages wait this long, so the splash layout always shows for about
     * three seconds before any navigation.
     */
    private static final long SPLASH_DELAY_MILLIS = 3000;                   //延时多少毫秒跳转页面

    /**
     * Message codes for mHandler; any other code is ignored by handleMessage.
     */
    private static final int GO_HOME = 1000;                                //跳转到首页
    private static final int GO_GUIDE = 1001;                               //跳转到引导页
    private LoginUtil loginUtil;

    private XXService mXxService;

    /**
     * Runs the whole start-up sequence: layout, registration in the application's activity list,
     * scheduling of the delayed jump, then a network check.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_start);
        ((MyApplication) getApplication()).activityList.add(this);                      //Activity添加到集合

        init();
        sharedPrefUtil = new SharedPrefUtil(this, "loginUserSharedPref");

        // With no network the user only gets a toast; the delayed jump scheduled by init() still
        // fires.
        NetUtil.NetWorkState state = NetUtil.getConnectState(this);
        if (state == NetUtil.NetWorkState.NONE) {
            UIUtil.showToast(this, R.string.netiswrong);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        loginUtil = new LoginUtil(this);
    }

    @Override
    public void setListener() {

    }

    /**
     * Mirrors onResume: the binding lives only while the activity is in the foreground, so a
     * logged-in user reconnects on each return.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (loginUtil.isLogin()) {
            unbindXMPPService();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (loginUtil.isLogin()) {
            bindXMPPService();
        }
    }

    /**
     * Drops any pending GO_HOME or GO_GUIDE message, so an activity that is closed within the
     * three-second delay does not still launch the next screen.
     */
    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Unbind from the XMPP Chat service
     */
    private void unbindXMPPService() {
        // If this connection was never bound (for example, the login state changed between
        // onResume and onPause), unbindService throws IllegalArgumentException, which is only
        // logged here.
        try {
            unbindService(mServiceConnection);
            L.i(StartActivity.class, "[SERVICE] Unbind");
        } catch (IllegalArgumentException e) {
            L.e(StartActivity.class, "Service wasn't bound!");
        }
    }

    /**
     * Bind to XMPP Chat service
     */
    private void bindXMPPService() {
        L.i(MainActivity.class, "[SERVICE] Unbind");
        // BIND_AUTO_CREATE and BIND_DEBUG_UNBIND are distinct bit flags, so adding them gives the
        // same value as OR-ing them; the service is created if it is not running.
        bindService(new Intent(this, XXService.class), mServiceConnection,
                Context.BIND_AUTO_CREATE + Context.BIND_DEBUG_UNBIND);
    }

    private void init() {
        SharedPreferences sharedPreferences = getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
        // A missing key counts as a first launch, so a fresh install goes to the guide page.
        isFirstIn = sharedPreferences.getBoolean("isFirstIn", true);

        if (!isFirstIn) {
            mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
        } else {
            mHandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
        }
        DoctorId = sharedPreferences.getString("doctoruid", null);

    }

    /**
     * Set on every init() call from first_pref; false here only until init() runs.
     */
    boolean isFirstIn = false;

    /**
     * Created on the thread that constructs the activity, the main thread, so goHome() and
     * goGuide() run on the UI thread when a delayed message arrives.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_HOME:
                    goHome();
                    break;
                case GO_GUIDE:
                    goGuide();
                    break;
            }
            // Each handled case has already called finish(); the base call runs after navigation
            // has started.
            super.handleMessage(msg);
        }

    };

    private SharedPrefUtil mSharedPrefUtil;

    /**
     * 跳转到首页
     */
    private void goHome() {
        // Reads its own SharedPrefUtil instance instead of the sharedPrefUtil field; both point at
        // the same loginUserSharedPref file. A missing "first" key counts as never logged in, so
        // the user goes to LoginActivity.
        mSharedPrefUtil = new SharedPrefUtil(this, "loginUserSharedPref");
        if (!mSharedPrefUtil.getBoolean("first", false)) {           //没有登录过
            startActivity(new Intent(StartActivity.this, LoginActivity.class));
            finish();
        } else {                                                     //登录过
            startActivity(new Intent(StartActivity.this, MainActivity.class));
            finish();
        }

    }

    /**
     * 跳转到引导页
     */
    private void goGuide() {
        // finish() removes the splash from the back stack, so Back from the guide does not return
        // here; goHome() does the same.
        Intent intent = new Intent(StartActivity.this, GuideActivity.class);
        startActivity(intent);
        finish();
    }

    private void load() {
        DebugLog.debug(TAG, JSONObjectUtil.getJSONObjectUtil(this).MySchedulingBodyJson(DoctorId));
        BaseTask task = new BaseTask(this, JSONObjectUtil.getJSONObjectUtil(this).MySchedulingBodyJson(DoctorId), MyUrl.MY_SCHEDULING) {
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                try {
                    analyze(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        task.execute();

    }

    private void analyze(String result) throws JSONException, UnsupportedEncodingException, IOException {
        JSONTokener jsonParser = new JSONTokener(result);
        JSONObject jsonObject = (JSONObject) jsonParser.nextValue();

        String body = jsonObject.getString("body");
        String head = jsonObject.getString("head");

        DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
        DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

        JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
        JSONObject jsonObjectBody = (JSONObject) jsonBody.nextValue();
        String bodyCode = jsonObjectBody.getString("code");
        DebugLog.debug(TAG, bodyCode + "");
        if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
            Gson gson = new Gson();
            MySchedulingResult myschedulingresult = gson.fromJson(new String(Base64.decode(body), "UTF-8"), MySchedulingResult.class);
            List<MySchedulingResultBean> list = myschedulingresult.getResult();
            DBManager dbHelper = new DBManager(this);
            for (int i = 0; i < list.size(); i++) {
                MySchedulingResultBean bean = list.get(i);
                dbHelper.insertQuestion(bean.getDoctorname(), bean.getWorkdate(), bean.getAvailablecount(), bean.getOrdercount());

            }

        } else {
            UIUtil.showToast(this, R.string.readnull);
        }

    }

    private void onLoading() {
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (Exception e) {
                    Log.i(TAG, e.getMessage());
                } finally {
                    Boolean isSoupon = sharedPrefUtil.getBoolean("first", false);
                    if (isSoupon) {
                        Intent intent = new Intent(StartActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(StartActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }

                }
            }

        }.start();

    }

    /**
     * Callbacks for the XXService binding made in bindXMPPService(); mXxService is non-null only
     * between onServiceConnected and onServiceDisconnected.
     */
    ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder binder) {
            // get the Remote Service
            mXxService = ((XXService.XXBinder) binder).getService();

            // Register a connection listener in case there's an update
            mXxService.registerConnectionStatusCallback(StartActivity.this);

            //如果没有验证，让其验证
            if (!mXxService.isAuthenticated()) {
                // Empty strings are the defaults when no account or password has been stored; they
                // are passed to Login unchanged.
                String usr = PreferenceUtils.getPrefString(StartActivity.this, "account", "");
                String password = PreferenceUtils.getPrefString(StartActivity.this, "password", "");
                mXxService.Login(usr, password);
            }
        }

        // Called when the service's process goes away unexpectedly; the callback is unregistered
        // before the reference is cleared, so it must run in this order to avoid a null
        // dereference.
        public void onServiceDisconnected(ComponentName className) {
            mXxService.unRegisterConnectionStatusCallback();
            mXxService = null;
        }

    };

    /**
     * Required by IConnectionStatusCallback after registration in onServiceConnected; status
     * changes are ignored on this screen.
     */
    @Override
    public void connectionStatusChanged(int connectedState, String reason) {

    }

}
