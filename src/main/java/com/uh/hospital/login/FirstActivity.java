/*
 * Launch screen. It asks for storage, phone-state and audio permissions, then shows a start image
 * that fades in. When the fade ends, it decides where the app goes based on stored preferences: a
 * first run opens the guide, while no stored user or a pwdstate of 0 opens the main route. A saved
 * password login is replayed through the login service, and the reply decides the next screen. The
 * navigated and exited flags tie the animation to onDestroy, so leaving early neither navigates
 * nor skips the app cleanup. A successful replay writes the user profile to shared preferences and
 * to BaseDataInfoUtil for later screens.
 */
package com.uh.hospital.login;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import cn.campusapp.router.Router;
import cn.sharesdk.framework.ShareSDK;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uh.hospital.BaseApplication;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.home.DeanStatisticActivity;
import com.uh.hospital.login.bean.DoctorBean;
import com.uh.hospital.login.bean.LoginBody;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.JsonUtils;
import com.uh.hospital.util.PackageInfoUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.weex.page.WeexDoctorPlusAssistantActivity;
import com.uh.hospital.weex.page.WeexFeatureVisitListActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FirstActivity
        extends BaseActivity {

    private static final String TAG = FirstActivity.class.getSimpleName();

    /**
     * Looked up in init with findViewById rather than bound.
     */
    ImageView startImg;

    /**
     * Kept so onDestroy can cancel a fade that is still running.
     */
    private AlphaAnimation fadeAnimation;
    /**
     * Set by enterApp. Once it is true, onDestroy neither cancels the fade nor runs the app
     * cleanup, because another screen has taken over.
     */
    private boolean navigated;
    /**
     * Set in onDestroy when the screen goes away before navigating. AnimationEndListener checks it
     * so that a cancelled fade does not call enterApp.
     */
    private boolean exited;
    /**
     * Saved phone read in enterApp. The login callbacks write it back into preferences.
     */
    private String phone;

    @Override
    public void onCreate(Bundle bundle) {
        //初始化分享SDK
        ShareSDK.initSDK(this);
        // When an existing task is brought to front and this new instance carries no extras, it
        // finishes at once, so the task already open is shown instead of a second launch.
        // super.onCreate still runs afterwards.
        if((getIntent().getFlags()&Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)!=0){
            if(getIntent().getExtras()==null){
                finish();
            }
        }

        super.onCreate(bundle);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_start);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        startImg = findViewById(R.id.start_img);
        // 版本升级判断
        int historyVersionCode = mSharedPrefUtil.getInt("HISTORY_APK_VERSION_CODE", 0);
        int currentVersionCode = PackageInfoUtil.getVersionCode(activity);

        if (historyVersionCode < currentVersionCode) {
            mSharedPrefUtil.putInt("HISTORY_APK_VERSION_CODE", currentVersionCode);
            mSharedPrefUtil.commit();
        }
        // RxPermissions emits true only when all three permissions are granted together.
        new RxPermissions(this)
                .request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        // Statistics tracing and the start image begin only after permission. The
                        // image load starts the fade whose end navigates.
                        StatService.autoTrace(getApplicationContext());
                        loadStartImage(BaseDataInfoUtil.getStartImageUrl(activity));
                    } else {
                        // After a refusal nothing else runs, so the app stays on this screen.
                        UIUtil.showToast(FirstActivity.this, "您没有授权该权限，请在设置中打开授权");
                    }
                });
    }

    @Override
    public void onDestroy() {
        // exited is set before cancel because cancelling a started animation reports its end, and
        // the listener must then skip enterApp.
        if (!navigated) { // 防止动画还没结束，activity就被销毁的情况
            exited = true;
            if (fadeAnimation != null) {
                fadeAnimation.cancel();
            }
        }
        super.onDestroy();
        // App cleanup runs after super.onDestroy, and only when the app is leaving from this
        // screen rather than moving on.
        if (!navigated) {
            BaseApplication.cleanStuff(appContext);
        }
    }

    /**
     * 初始化启动图片
     */
    private void loadStartImage(String url) {
        // A fade starts whether the image loads or fails, so navigation never waits on the image
        // being available.
        Glide.with(activity)
                .load(url)
                .listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        startFadeAnimation(false);
                        // Returning false lets Glide carry on with its own failure handling for
                        // startImg.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        // Forwards the raw resource, cast to Drawable.
                        return onImageReady((Drawable) resource, model, target, dataSource, isFirstResource);
                    }

                    public boolean onImageReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFromMemoryCache) {
                        // A loaded image fades for 2000 ms, a failed one for 1000 ms.
                        startFadeAnimation(true);
                        return false;
                    }
                })
                .into(startImg);
    }

    /**
     * 启动图片动画
     */
    private void startFadeAnimation(boolean delay) {
        // Fades from 30% to full opacity; its end calls enterApp through AnimationEndListener.
        fadeAnimation = new AlphaAnimation(0.3f, 1.0f);
        if (delay) {
            fadeAnimation.setDuration(2000);
        } else {
            fadeAnimation.setDuration(1000);
        }
        fadeAnimation.setAnimationListener(new AnimationEndListener(this));
        startImg.startAnimation(fadeAnimation);
    }

    /**
     * 进入APP
     */
    private void enterApp() {
        navigated = true;
        // doctoruid marks a stored login; "first" is set true by both login success paths in this
        // class.
        String doctorUid = mSharedPrefUtil.getString("doctoruid", null);
        boolean isNotFirstEnter = mSharedPrefUtil.getBoolean("first", false);
        // Build-version gate. The stored value defaults to 35, so an install with nothing stored
        // has 61 > 35 and its login fields are cleared once. After that, 61 is stored and the
        // check is false on later launches.
        int currentBuildVersion = 61; // 低于该构建版本时需要清理登录状态
        int lastBulidVersionCode = mSharedPrefUtil.getInt("before_build_version_code", 35);
        if (currentBuildVersion > lastBulidVersionCode){
            // apply writes asynchronously, so doctorUid is also set to null locally for the rest
            // of this method.
            mSharedPrefUtil.putInt("before_build_version_code", 61).putString("doctoruid", null)
                    .putString("idcard", null).putString("doctoruname", null).apply();
            doctorUid = null;
        }
        if (isNotFirstEnter) {
            if (doctorUid == null) { // 未登录
                Router.open("activity://health.sx/main");
                finish();
            } else { // 已经登录过
                int pwdstate = mSharedPrefUtil.getInt("pwdstate", 0); // 0 - 用户默认使用手机号验证码登入，没改密码; 1 - 用户默认使用手机号+密码登入，已改密码
                if (pwdstate == 0) { // 用户默认使用手机号验证码登入，没改密码，直接进入首页
                    Router.open("activity://health.sx/main");
                    finish();
                } else { // 用户默认使用手机号+密码登入，直接登录，进入首页
                    phone = mSharedPrefUtil.getString("phone", null);
                    String pwd = mSharedPrefUtil.getString("password", null);
                    // Routing happens in the login callbacks, not here, and this screen stays open
                    // until they finish.
                    loginWithPassword(phone, pwd);
                }
            }
        } else {// 第一次进入,去引导页
            startActivity(new Intent(activity, GuideActivity.class));
            finish();
        }
    }

    /**
     * 登录
     */
    private void loginWithPassword(String phone, String psw) {
        // The stored push id, the push token and the last saved coordinates are read here; any
        // missing value goes out as JSON null.
        String userID = mSharedPrefUtil.getString("push_userid", null);
        String xgToken = BaseDataInfoUtil.getXinGeToken(FirstActivity.this); // 信鸽推送标识
        JsonObject object = new JsonObject();
        object.addProperty("phone", phone); // 用户名
        object.addProperty("userpwd", psw); // 密码
        object.addProperty("userid", userID);
        object.addProperty("channelid", xgToken); // 信鸽推送标识
        object.addProperty("devicetype", "3"); // 设备类型
        object.addProperty("sid", "1011");
        object.addProperty("longitude", mSharedPrefUtil.getString("LOCATION_LONGITUDE", null));
        object.addProperty("latitude", mSharedPrefUtil.getString("LOCATION_LATITUDE", null));

        AgentClient.createService(AgentService.class).login(object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject resultObj) {
                        // The profile sits under "result" in the reply.
                        JsonObject obj = JsonUtils.getJsonObject(resultObj, "result");
                        LoginBody.ResultEntity loginResult = new Gson().fromJson(obj, LoginBody.ResultEntity.class);
                        StatService.setUserId(FirstActivity.this.activity, loginResult.getUserid());
                        // A non-empty url selects the statistics path. The statistics parameters,
                        // url, user id and name are saved, the user is marked as a password login,
                        // and DeanStatisticActivity opens instead of the main route.
                        if (!TextUtils.isEmpty(loginResult.getUrl())){
                            JsonObject object = new JsonObject();
                            object.addProperty("userid", loginResult.getUserid());
                            object.addProperty("areaid", loginResult.getAreaid());
                            object.addProperty("hospuids", loginResult.getHospuids());
                            object.addProperty("rolelevel", loginResult.getRolelevel());
                            BaseDataInfoUtil.putStatisticParam(FirstActivity.this.activity, object.toString());
                            BaseDataInfoUtil.putStatisticUrl(FirstActivity.this.activity, loginResult.getUrl());
                            BaseDataInfoUtil.putDoctorUId(FirstActivity.this.activity, loginResult.getUserid());
                            BaseDataInfoUtil.putDoctorUName(FirstActivity.this.activity, loginResult.getUsername());
                            FirstActivity.this.mSharedPrefUtil.putInt("pwdstate", 1); // 用户默认使用手机号+密码登入
                            FirstActivity.this.mSharedPrefUtil.putString("phone", FirstActivity.this.phone);
                            // Stores the password returned by the server, not the one that was
                            // sent.
                            FirstActivity.this.mSharedPrefUtil.putString("password", loginResult.getUserpwd()); // 用户自定义密码
                            FirstActivity.this.mSharedPrefUtil.putBoolean("first", true); // 已经登录了
                            FirstActivity.this.mSharedPrefUtil.commit();
                            DeanStatisticActivity.startAct(FirstActivity.this.activity);
                            FirstActivity.this.finish();
                        }else{
                            handleLoginResult(loginResult);
                        }
                    }

                    @Override
                    public void onError(JsonObject resultObj) {
                        // Any login failure still leaves the launch screen and falls back to the
                        // main route.
                        Router.open("activity://health.sx/main");
                        FirstActivity.this.finish();
                    }
                });
    }

    /**
     * 保存用户信息并跳转
     */
    private void handleLoginResult(LoginBody.ResultEntity result) {
        // Stores the server's pwdstate, so the next launch uses it to choose between direct entry
        // and password replay.
        mSharedPrefUtil.putBoolean("first", true); // 已经登录了
        mSharedPrefUtil.putInt("pwdstate", result.getPwdstate());
        mSharedPrefUtil.putString("password", result.getUserpwd()); // 用户自定义密码
        mSharedPrefUtil.putString("usertype", result.getUsertype()); // 用户类型
        mSharedPrefUtil.commit();

        BaseDataInfoUtil.putDoctorList(activity, new Gson().toJson(result.getDoctorlist())); // 该医生下的所有身份医生集合
        // Compares the returned orcode with the one kept from the last saved identity. This must
        // run before saveDoctorInfo overwrites that value below.
        BaseDataInfoUtil.putIsSameUser(activity, result.getOrcode().equals(BaseDataInfoUtil.getDoctorOrceode(activity))); // 判断是否相同用户
        BaseDataInfoUtil.putDocMainId(activity, result.getUserid()); // 主身份ID
        // For usertype 3, the user's own id and name are inserted at index 0 of the doctor list,
        // so saveDoctorInfo stores that entry. The list saved above was serialized before this
        // insert and does not contain it.
        if ("3".equals(result.getUsertype())) {
            DoctorBean patient = new DoctorBean();
            patient.setId(result.getUserid());
            patient.setDoctorname(result.getUsername());
            result.getDoctorlist().add(0, patient);
        }
        // The entry at index 0 becomes the current identity.
        saveDoctorInfo((DoctorBean) result.getDoctorlist().get(0));

        // Routing by usertype: 3 and 4 open their own Weex pages, and any other value opens the
        // main route.
        if ("3".equals(result.getUsertype())) {
            startActivity(WeexFeatureVisitListActivity.class);
            finish();
        }else if ("4".equals(result.getUsertype())){
            startActivity(WeexDoctorPlusAssistantActivity.class);
            finish();
        } else {
            Router.open("activity://health.sx/main");
            finish();
        }
    }

    /**
     * 保存医生用户信息
     *
     * @param result 当前身份的医生信息
     */
    private void saveDoctorInfo(DoctorBean result) {
        // Concatenating with an empty string stores the id as text.
        mSharedPrefUtil.putString("doctoruid", "" + result.getId());
        mSharedPrefUtil.putString("doctoruname", result.getDoctorname());
        // phone comes from the field filled in enterApp, not from the login reply.
        mSharedPrefUtil.putString("phone", phone);
        mSharedPrefUtil.putString("headimg", result.getPictureurl());
        mSharedPrefUtil.putBoolean("islogin", true);
        mSharedPrefUtil.putString("certno", result.getCertno());
        mSharedPrefUtil.putString("hospitalname", result.getHospitalname());
        mSharedPrefUtil.putString("deptname", result.getDeptname());
        mSharedPrefUtil.putInt("ordercount", result.getOrdercount());
        mSharedPrefUtil.putString("doctorrank", result.getDoctorrank());
        mSharedPrefUtil.putString("pictureurl", result.getPictureurl());
        mSharedPrefUtil.putString("DEPAETID", result.getDeptuid());
        mSharedPrefUtil.putInt("accesstype", result.getAccesstype());
        mSharedPrefUtil.putString("idcard", result.getIdcard());

        mSharedPrefUtil.putString("hospitalid", result.getHospitalid()); // 医院的数字ID
        mSharedPrefUtil.putString("hospitaluid", result.getHospitaluid()); // 医院的字符串ID
        mSharedPrefUtil.putString("hospitalname", result.getHospitalname());
        mSharedPrefUtil.putString("deptuid", result.getDeptuid());
        mSharedPrefUtil.putString("deptname", result.getDeptname());
        mSharedPrefUtil.commit();

        // The same profile also goes to BaseDataInfoUtil, where other screens read it.
        BaseDataInfoUtil.putDoctorOrceode(appContext, result.getOrcode());
        BaseDataInfoUtil.putDoctorPosition(activity, result.getPosition());
        BaseDataInfoUtil.putDoctorUHospitalId(activity, result.getHospitaluid());
        BaseDataInfoUtil.putDoctorHospitalId(activity, result.getHospitalid());
        BaseDataInfoUtil.putDoctorUHospitalName(activity, result.getHospitalname());
        BaseDataInfoUtil.putDoctorUDeptId(activity, result.getDeptuid());
        BaseDataInfoUtil.putDoctorUDeptName(activity, result.getDeptname());
        BaseDataInfoUtil.putDoctorWxcode(appContext, result.getWxcode());
        BaseDataInfoUtil.putMtcId(activity, result.getMtcid());
        // A hosptype of "4" is saved as a boolean flag.
        BaseDataInfoUtil.putIsSheQuDoctor(activity, "4".equals(result.getHosptype()));
        BaseDataInfoUtil.putLoginDocId(activity, result.getDoctorid());
        BaseDataInfoUtil.putDocValidatestate(activity, result.getValidatestate());
    }

    /**
     * 启动动画结束监听
     */
    static class AnimationEndListener implements Animation.AnimationListener {

        /**
         * Cleared after the first end, so the listener stops holding the activity.
         */
        private FirstActivity owner;

        /**
         * A static nested class with an explicit owner instead of an implicit outer reference, so
         * that reference can be dropped.
         */
        public AnimationEndListener(FirstActivity owner) {
            this.owner = owner;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Skips navigation when onDestroy has already run.
            if (!owner.exited) {
                owner.enterApp();
            }
            owner = null;
        }
    }

    /**
     * Registers this screen in activity list 1.
     */
    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }
}
