/*
 * Runs the settings screen. It links to the system settings, update check, feedback and about
 * screens, offers logout, shows a practice-site page for community doctors only, and handles
 * binding of WeChat, QQ and Sina Weibo accounts. On start, loadBindState fetches which platforms
 * are bound, labels those rows "解绑" (unbind) and stores each openid. Tapping a platform row sets
 * bindType and asks for confirmation. It then either starts ShareSDK authorization, whose
 * onComplete stores the new openid and calls bindOrUnbind to bind, or calls bindOrUnbind directly
 * to unbind with the stored openid. bindType is the shared state that tells these asynchronous
 * callbacks which platform and label they act on.
 */
package com.uh.hospital.home.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.baidu.mobstat.StatService;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.ThirdIfBindBean;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.ui.home.MainActivity;
import com.uh.hospital.util.AlertDialog;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.JsonUtils;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.util.UpdateUtil;
import com.uh.hospital.weex.AppManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * 页面：系统设置界面
 */
public class SettingActivity extends BaseActivity implements PlatformActionListener {
    /**
     * Set by the most recent qqBind, weChatBind or sinaweiboBind call and read later by onComplete
     * and by the bind reply; it is -1 until a platform row is tapped and is sent as the "sid"
     * field.
     */
    private int bindType = -1;//第三方平台类型：1微信 2QQ 3新浪微博
    /**
     * Kept as a field so onDestroy can call cleanUp on the last instance created.
     */
    private UpdateUtil updateUtil;
    SharedPreferences sharedPreferences;

    @BindView(R.id.tv_wechat_bind)
    TextView tvWeChatBind;
    @BindView(R.id.tv_qq_bind)
    TextView tvQQBind;
    @BindView(R.id.tv_sinaweibo_bind)
    TextView tvSinaWeibo;

    /**
     * Openids per platform, filled by loadBindState or by a successful authorization and sent when
     * unbinding; each stays null until one of those sets it.
     */
    private String qqOpenId;
    private String wechatOpenId;
    private String sinaOpenId;

    @BindView(R.id.work_address_settings)
    RelativeLayout rlWorkSetting;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_settingz);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("设置");
        sharedPreferences = getSharedPreferences("first_pref", 0);

        // The practice-site row is shown and made clickable only for community doctors; otherwise
        // it keeps the layout's default visibility.
        if (BaseDataInfoUtil.isSheQuDoctor(this)) {
            rlWorkSetting.setVisibility(View.VISIBLE);
            rlWorkSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the app's weex navigator route with a page title and the script to
                    // render; the cast assumes the router resolves this scheme to an activity
                    // route.
                    ActivityRoute route = (ActivityRoute) Router.getRoute("activity://health.sx/weex/navigator");
                    route.withParams("title", "执业点设置")
                            .withParams("router_url", "https://weex.hospital.example/js/doctor-work-info-perfect.js");
                    route.open();
                }
            });
        }
        // Bind labels start from the layout's text and are updated only when this request returns.
        loadBindState();
    }

    @Override
    public void setListener() {
        findViewById(R.id.system_settings).setOnClickListener(onClickListener);
        findViewById(R.id.set_update).setOnClickListener(onClickListener);
        findViewById(R.id.set_feedback).setOnClickListener(onClickListener);
        findViewById(R.id.my_exsit).setOnClickListener(onClickListener);
        findViewById(R.id.about).setOnClickListener(onClickListener);
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.system_settings:// 跳转到系统设置界面
                    startActivity(new Intent(SettingActivity.this, ContentSystemActivity.class));
                    break;
                case R.id.set_update:// 手动检查更新
                    // The update check runs only with a network; a new UpdateUtil is created on
                    // each tap and replaces the field.
                    if (isNetConnectedWithHint()) {
                        updateUtil = new UpdateUtil(activity);
                        updateUtil.checkUpdateVersion(true);
                    }
                    break;
                case R.id.set_feedback:// 跳转到意见反馈界面
                    startActivity(new Intent(SettingActivity.this, FeedbackActiviy.class));
                    break;
                case R.id.my_exsit:
                    showLogoutDialog();
                    break;
                case R.id.about:// 跳转到关于我们界面
                    startActivity(new Intent(SettingActivity.this, AboutActivity.class));
                    break;
            }
        }
    };

    /**
     * Builds a two-button dialog with a blank message; only the confirm button logs out, and the
     * cancel button has no action of its own.
     */
    private void showLogoutDialog() {
        new AlertDialog(SettingActivity.this).builder().setTitle(getString(R.string.current_account))
                .setMsg(" ")
                .setPositiveButton("确认退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logout clears the statistics user id and the stored uid, id card and
                        // user name, then commits, so later screens read these keys as null.
                        StatService.setUserId(activity, null);
                        mSharedPrefUtil.putString("doctoruid", null);
                        mSharedPrefUtil.putString("idcard", null);
                        mSharedPrefUtil.putString("doctoruname", null);
                        mSharedPrefUtil.commit();

                        //退出登录，清空统计地址
                        BaseDataInfoUtil.putStatisticUrl(activity, "");

                        // All tracked activities are finished first. MainActivity is then started
                        // with CLEAR_TOP and SINGLE_TOP, which reuse an existing MainActivity in
                        // the task and clear anything above it instead of stacking a new copy.
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(activity, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                                |Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }).setNegativeButton(getString(R.string.cancle)).show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // 回收检查更新UpdateUtil的内存资源
        if (updateUtil != null) {
            updateUtil.cleanUp();
        }
    }

    /**
     * Sends sid (bindType), openid and the doctor's uid to the unbind or the bind endpoint,
     * depending on unbind. On success it shows the server's msg as a toast and relabels the row
     * for the current bindType: "未绑定" (not bound) after an unbind, "解绑" after a bind.
     */
    private void bindOrUnbind(final boolean unbind, String openId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("sid", bindType);
        jsonObject.addProperty("openid", openId);
        jsonObject.addProperty("userid", BaseDataInfoUtil.getDoctorUId(appContext));

        (unbind ? AgentClient.createService(AgentService.class).thirdUnBind(jsonObject.toString())
                : AgentClient.createService(AgentService.class).thirdBind(jsonObject.toString()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JsonObject json) {
                        UIUtil.showToast(activity, JsonUtils.getString(json, "msg"));
                        // The label doubles as state: qqBind and the other row handlers compare it
                        // with "未绑定" to choose between binding and unbinding, so these exact
                        // strings must match.
                        String state = unbind ? "未绑定" : "解绑";
                        if (bindType == 1)
                            setBindState(tvWeChatBind, state);
                        else if (bindType == 2)
                            setBindState(tvQQBind, state);
                        else if (bindType == 3)
                            setBindState(tvSinaWeibo, state);
                    }

                    @Override
                    public void onError(String msg) {
                        // Errors only show a toast; labels and stored openids stay as they were.
                        UIUtil.showToast(activity, msg);
                    }
                });
    }

    /**
     * Blue marks a bound row (label "解绑"); any other text gets the highlight color.
     */
    private void setBindState(TextView target, String state) {
        target.setText(state);
        if ("解绑".equals(state))
            target.setTextColor(ContextCompat.getColor(activity, R.color.blue));
        else target.setTextColor(ContextCompat.getColor(activity, R.color.text_color_heightlight));
    }

    private void loadBindState() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userid", BaseDataInfoUtil.getDoctorUId(appContext));

        AgentClient.createService(AgentService.class).thirdIfBind(jsonObject.toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<List<ThirdIfBindBean>>(this, true) {
                    @Override
                    public void onSuccess(List<ThirdIfBindBean> array) {
                        applyBindStates(array);
                    }

                    public void applyBindStates(List<ThirdIfBindBean> array) {
                        // Entries whose sid is not "1", "2" or "3" are ignored, and platforms
                        // missing from the list keep their layout label.
                        for (int i = 0; i < array.size(); i++) {
                            if ("1".equals(array.get(i).getSid())) {
                                setBindState(tvWeChatBind, "解绑");
                                wechatOpenId = array.get(i).getOpenid();
                            } else if ("2".equals(array.get(i).getSid())) {
                                setBindState(tvQQBind, "解绑");
                                qqOpenId = array.get(i).getOpenid();
                            } else if ("3".equals(array.get(i).getSid())) {
                                setBindState(tvSinaWeibo, "解绑");
                                sinaOpenId = array.get(i).getOpenid();
                            }
                        }
                    }
                });
    }

    /**
     * ShareSDK calls this after authorization succeeds; the platform's stored user id becomes the
     * openid for the current bindType and is sent straight to bindOrUnbind to bind.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        //授权成功回调
        String userId = platform.getDb().getUserId();
        if (1 == bindType)
            wechatOpenId = userId;
        else if (2 == bindType)
            qqOpenId = userId;
        else if (3 == bindType)
            sinaOpenId = userId;
        bindOrUnbind(false, userId);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Only a missing WeChat client is reported to the user; other authorization failures
        // produce no message.
        if (throwable instanceof WechatClientNotExistException) {
            UIUtil.showToast(this, "请安装最新版本的微信客户端");
            return;
        }
    }

    /**
     * Cancelling authorization leaves bindType, labels and openids unchanged.
     */
    @Override
    public void onCancel(Platform platform, int i) {
        //绑定取消回调
    }

    //绑定QQ
    public void qqBind(View view) {
        // bindType is set before the dialog opens, because onComplete and the bind reply read it
        // later.
        bindType = 2;
        String bindState = ((TextView) findViewById(R.id.tv_qq_bind)).getText().toString();
        // The row text decides the action: "未绑定" (not bound) starts authorization, and any other
        // text unbinds with qqOpenId.
        if (bindState.equals("未绑定")) {
            showConfirm("确定要绑定吗？", new ConfirmAction() {
                @Override
                public void onConfirm() {
                    ShareSDK.initSDK(SettingActivity.this);
                    Platform platform = ShareSDK.getPlatform(QQ.NAME);
                    // Clearing the cached account before showUser makes the platform authorize
                    // again instead of reusing an earlier login; the result arrives in this
                    // activity's onComplete or onError.
                    platform.removeAccount(true);
                    platform.setPlatformActionListener(SettingActivity.this);
                    platform.showUser(null);
                }
            });
        } else {
            showConfirm("确定要解除绑定吗？", new ConfirmAction() {
                @Override
                public void onConfirm() {
                    bindOrUnbind(true, qqOpenId);
                }
            });
        }
    }

    //绑定微信
    public void weChatBind(View view) {
        // Same flow as qqBind, for WeChat with bindType 1 and wechatOpenId.
        bindType = 1;
        String bindState = ((TextView) findViewById(R.id.tv_wechat_bind)).getText().toString();
        if (bindState.equals("未绑定")) {
            showConfirm("确定要绑定吗？", new ConfirmAction() {
                @Override
                public void onConfirm() {
                    ShareSDK.initSDK(SettingActivity.this);
                    Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                    platform.removeAccount(true);
                    platform.setPlatformActionListener(SettingActivity.this);
                    platform.showUser(null);
                }
            });
        } else {
            showConfirm("确定要解除绑定吗？", new ConfirmAction() {
                @Override
                public void onConfirm() {
                    bindOrUnbind(true, wechatOpenId);
                }
            });
        }
    }

    //绑定新浪微博
    public void sinaweiboBind(View view) {
        // Same flow as qqBind, for Sina Weibo with bindType 3 and sinaOpenId.
        bindType = 3;
        String bindState = ((TextView) findViewById(R.id.tv_sinaweibo_bind)).getText().toString();
        if (bindState.equals("未绑定")) {
            showConfirm("确定要绑定吗？", new ConfirmAction() {
                @Override
                public void onConfirm() {
                    ShareSDK.initSDK(SettingActivity.this);
                    Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                    platform.removeAccount(true);
                    platform.setPlatformActionListener(SettingActivity.this);
                    platform.showUser(null);
                }
            });
        } else {
            showConfirm("确定要解除绑定吗？", new ConfirmAction() {
                @Override
                public void onConfirm() {
                    bindOrUnbind(true, sinaOpenId);
                }
            });
        }
    }

    /**
     * Callback that runs only when the user taps the confirm button in showConfirm.
     */
    interface ConfirmAction {
        void onConfirm();
    }

    /**
     * The "返回" (back) button has no action attached, so declining changes nothing.
     */
    private void showConfirm(String msg, final ConfirmAction confirmAction) {
        new AlertDialog(SettingActivity.this).builder().setTitle("提示").setMsg(msg)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmAction.onConfirm();
                    }
                }).setNegativeButton("返回").show();
    }

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }
}
