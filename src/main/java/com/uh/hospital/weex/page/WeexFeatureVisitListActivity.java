package com.uh.hospital.weex.page;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.google.gson.JsonObject;
import com.john.testlog.MyLogger;
import com.taobao.weex.WXSDKInstance;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.uh.hospital.R;
import com.uh.hospital.home.setting.SettingActivity;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.JsonUtils;
import com.uh.hospital.weex.AppManager;
import com.uh.hospital.weex.BaseWeexActivity;
import com.uh.hospital.weex.IPageUpdate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class WeexFeatureVisitListActivity extends BaseWeexActivity implements IPageUpdate {

    private SuperTextView noticeBadge;
    private TextView titleView;
    FrameLayout container;

    private long timeToBack = 0;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_main_simple);
    }

    @Override
    public void initView() {
        AppManager.getAppManager().addActivity(this);

        noticeBadge = findViewById(R.id.tv_msg);
        titleView = findViewById(R.id.title);
        container = findViewById(R.id.container);
        titleView.setText(BaseDataInfoUtil.getDoctorUName(activity));

        initXPush();
    }

    @Override
    public Map<String, Object> getOptions() {
        Map<String, Object> options = new HashMap<>();
        options.put("doctoruid", BaseDataInfoUtil.getDoctorUId(activity));
        return options;
    }

    @Override
    public String getRenderUrl() {
        return "https://weex.booking.example/js/booking-features-visit-list.js";
    }

    @Override
    public void onWeexRenderCreated(WXSDKInstance mInstance, View view) {
        if (container != null) {
            container.removeAllViews();
            container.addView(view);
        }
    }

    public void msgClick(View v) {
        JsonObject object = new JsonObject();
        object.addProperty("mainid", BaseDataInfoUtil.getDoctorUId(activity));

        startWeexPage("消息", "https://weex.booking.example/js/message-main.js", object.toString());
    }

    public void setClick(View v) {
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
    }

    public void loadNoticeState() {
        JsonObject body = new JsonObject();
        body.addProperty("phone", BaseDataInfoUtil.getDoctorPhone(activity));
        AgentClient.createService(AgentService.class).queryMsgCount(body.toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(activity) {
                    @Override
                    public void onSuccess(JsonObject jBody) {
                        int count = JsonUtils.getInt(jBody, "result");
                        if (count == 0) {
                            noticeBadge.setVisibility(View.GONE);
                        } else {
                            noticeBadge.setVisibility(View.VISIBLE);
                            noticeBadge.setText(count + "");
                        }
                    }
                });
    }

    public void initXPush() {

        XGPushConfig.enableDebug(getApplicationContext(), false);

        MyLogger.showLogWithLineNum(2, "XGPushConfig token = " + XGPushConfig.getToken(getApplicationContext()));

        XGPushManager.registerPush(getApplicationContext(), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                if (data != null) {
                    MyLogger.showLogWithLineNum(4, "+++ register push sucess. token:" + data + ", Thead name is = " + Thread.currentThread().getName());

                    MyLogger.showLogWithLineNum(4, "saved token = " + BaseDataInfoUtil.getXinGeToken(getApplicationContext()));

                    // 本地尚未保存信鸽 token 时保存
                    if (TextUtils.isEmpty(BaseDataInfoUtil.getXinGeToken(getApplicationContext()))) {
                        BaseDataInfoUtil.putXinGeToken(getApplicationContext(), data.toString());
                    }
                }
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {

                if (data != null) {
                    MyLogger.showLogWithLineNum(4, "+++ register push fail. token:" + data.toString() +", errCode:"+ errCode +",msg:"+msg + ", Thead name is = "+ Thread.currentThread().getName());
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        loadNoticeState();
    }

    @Override
    public void onUpdateView(Map<String, Object> args) {
        loadNoticeState();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            AppManager.getAppManager().finishAllActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void hideMenu(int flag) {

    }

    @Override
    public void showMenu(int flag) {

    }
}
