/*
 * Binds a third-party login identity (openId plus the sid passed in) to a doctor's phone number
 * with an SMS code, then signs the doctor in. The code button runs smsCodeClick, requestSmsCode
 * and sendValidateCode, and on success posts CountdownTask on mTvCode. That task reposts itself
 * each second until resetCountdown restores the button. The submit path validates the phone and
 * code and sends sid, openid, phone and code to thirdBindLogin. A result with a url is stored as a
 * statistics session; any other result goes to handleLoginResult and saveDoctorInfo, which fill
 * shared preferences and pick the next screen. The phone field, countdownSeconds and countdownTask
 * are shared across these callbacks, and LoginBindActivity_ViewBinding assigns the three views.
 */
package com.uh.hospital.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.ResetActivity;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.home.DeanStatisticActivity;
import com.uh.hospital.login.bean.DoctorBean;
import com.uh.hospital.login.bean.LoginBody;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.IDUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.weex.page.WeexDoctorPlusAssistantActivity;
import com.uh.hospital.weex.page.WeexFeatureVisitListActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 健康山西绑定帐号
 */

public class LoginBindActivity extends BaseActivity {

    /**
     * Starts this screen; the extra keys "sid" and "openid" must match the ones init reads back.
     */
    public static void startAty(Context context, int medialsub, String openId) {
        Intent intent = new Intent(context, LoginBindActivity.class);
        intent.putExtra("sid", medialsub);
        intent.putExtra("openid", openId);
        context.startActivity(intent);
    }

    /**
     * Both come from the launching intent in init and go unchanged into the bind request; sid is 0
     * when its extra is missing.
     */
    private int sid;//medicalSub医联体
    private String openId;

    EditText mEdtPhone;
    EditText mEdtCode;
    TextView mTvCode;

    /**
     * Seconds left on the code button; resetCountdown sets it back to 120, so each new request
     * starts a full countdown.
     */
    private int countdownSeconds = 120;
    /**
     * A single Runnable instance, so removeCallbacks in resetCountdown and onDestroy can cancel
     * whichever post is pending.
     */
    private CountdownTask countdownTask = new CountdownTask();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_login_bind);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("健康山西联合登录");
        sid = getIntent().getIntExtra("sid", 0);
        openId = getIntent().getStringExtra("openid");
    }

    /**
     * Checks the phone field first for emptiness and then for format with IDUtil.isMobileNO,
     * showing a toast and stopping at the first failure; only a number that passes both reaches
     * requestSmsCode.
     */
    public void smsCodeClick(View view) {
        String phone = mEdtPhone.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            UIUtil.showToast(activity, getResources().getString(
                    R.string.phoneisnull));
            return;
        }
        if (!IDUtil.isMobileNO(phone)) {
            UIUtil.showToast(activity, getResources().getString(
                    R.string.phoneiswrong));
            return;
        }
        requestSmsCode();
    }

    private void requestSmsCode() {
        // When isNetConnectedWithHint returns false, no request is sent.
        if (!isNetConnectedWithHint()) {
            return;
        }
        // The body is built from the current phone text and a fixed type argument.
        String body = JSONObjectUtil.RegistFromBodyJson(mEdtPhone.getText().toString(), "2");
        sendValidateCode(body);
    }

    private void sendValidateCode(String body) {
        // The request runs on the io scheduler and its callbacks on the main thread, so the
        // handlers below can change mTvCode directly.
        AgentClient.createService(AgentService.class).sendValiCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this,true) {
                    @Override
                    public void onSuccess(JsonObject data) {
                        mTvCode.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.main_button));
                        // The button stays disabled for the whole countdown, which blocks a second
                        // request until resetCountdown enables it again.
                        mTvCode.setEnabled(false);
                        mTvCode.setTextColor(getResources().getColor(
                                R.color.text_color_heightlight));
                        // post runs the task almost at once, so the first tick takes
                        // countdownSeconds from 120 to 119 and shows 119.
                        mTvCode.post(countdownTask);//从此开始执行倒计时
                        UIUtil.showToast(activity,
                                "验证码已发送你手机上，请及时查看");
                    }

                    @Override
                    public void onError(JsonObject data) {
                        // A failed send re-enables the button, then shows the result text parsed
                        // from the error body as a FailBody.
                        resetCountdown();
                        FailBody mFailinfo = new Gson().fromJson(data, FailBody.class);
                        UIUtil.showToast(activity, mFailinfo.getResult());
                    }

                });
    }

    /**
     * Set in submitClick and read later by the success callbacks, handleLoginResult and
     * saveDoctorInfo, so those store the number that was submitted.
     */
    private String phone;

    //提交绑定帐号
    public void submitClick(View view) {
        phone = mEdtPhone.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            UIUtil.showToast(activity, getResources().getString(
                    R.string.phoneisnull));
            return;
        }
        if (!IDUtil.isMobileNO(phone)) {
            UIUtil.showToast(activity, getResources().getString(
                    R.string.phoneiswrong));
            return;
        }

        // The code is only checked for emptiness; no format check is made here, and the text is
        // sent as it stands.
        String pass = mEdtCode.getText().toString();
        if (TextUtils.isEmpty(pass)) {
            UIUtil.showToast(activity, getResources().getString(
                    R.string.regist_pass));
            return;
        }

        if (!isNetConnectedWithHint()) {
            return;
        }

        // The request body is one JSON object string holding sid, openid, phone and code.
        JsonObject data = new JsonObject();
        data.addProperty("sid", sid);
        data.addProperty("openid", openId);
        data.addProperty("phone", phone);
        data.addProperty("code", mEdtCode.getText().toString());
        AgentClient.createService(AgentService.class).thirdBindLogin(data.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this,true) {
                    @Override
                    public void onSuccess(Object obj) {
                        // The success value is cast to LoginBody.ResultEntity, so the subscriber
                        // must deliver that type.
                        handleBindSuccess((LoginBody.ResultEntity) obj);
                    }

                    public void handleBindSuccess(LoginBody.ResultEntity data) {
                        UIUtil.showToast(appContext,"绑定成功，将自动登陆");
                        // A non-empty url selects the statistics path, which packs the user fields
                        // into a JSON string and saves it with the url. That path forces pwdstate
                        // to 1, opens DeanStatisticActivity and finishes this screen. An empty or
                        // null url falls through to the normal doctor login.
                        if (!TextUtils.isEmpty(data.getUrl())) {
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("userid", data.getUserid());
                            jsonObject.addProperty("areaid", data.getAreaid());
                            jsonObject.addProperty("hospuids", data.getHospuids());
                            jsonObject.addProperty("rolelevel", data.getRolelevel());
                            BaseDataInfoUtil.putStatisticParam(activity, "" + jsonObject.toString());
                            BaseDataInfoUtil.putStatisticUrl(activity, data.getUrl());

                            BaseDataInfoUtil.putDoctorUId(activity, data.getUserid());
                            BaseDataInfoUtil.putDoctorUName(activity, data.getUsername());

                            mSharedPrefUtil.putInt("pwdstate", 1);
                            mSharedPrefUtil.putString("phone", phone);
                            mSharedPrefUtil.putString("password", data.getUserpwd());
                            mSharedPrefUtil.putBoolean("first", true);
                            mSharedPrefUtil.commit();

                            DeanStatisticActivity.startAct(activity);
                            finish();

                        } else {
                            handleLoginResult(data);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // Any bind failure opens a help web page with the given title instead of
                        // showing the error message.
                        startActivity(SimpleWebViewActivity.getIntent(appContext, "https://m.hospital.example//m/doctorguide", "使用帮助说明"));
                    }
                });

    }

    /**
     * Saves the login result and then routes. pwdstate 0 opens ResetActivity for the submitted
     * phone and leaves this screen open. Usertype "3" and "4" open their own pages and close this
     * one, and any other user just closes it.
     */
    private void handleLoginResult(LoginBody.ResultEntity data) {
        //成功 保存
        mSharedPrefUtil.putBoolean("first", true);
        mSharedPrefUtil.putInt("pwdstate",
                data.getPwdstate());//当为0的情况，需要前往修改密码
        mSharedPrefUtil.putString("password",
                data.getUserpwd());
        mSharedPrefUtil.putString("usertype", data.getUsertype());
        mSharedPrefUtil.commit();
        // The doctor list is stored before the usertype "3" entry is prepended below, so the saved
        // list does not include that entry.
        BaseDataInfoUtil.putDoctorList(activity, new Gson().toJson(data.getDoctorlist()));
        // Compares the new orcode with the one stored by an earlier login; this must run before
        // saveDoctorInfo, which overwrites that stored value.
        BaseDataInfoUtil.putIsSameUser(activity, data.getOrcode().equals(BaseDataInfoUtil.getDoctorOrceode(activity)));

        BaseDataInfoUtil.putDocMainId(activity, data.getUserid());

        // For usertype "3" the account itself is inserted at index 0 as a DoctorBean holding only
        // id and name, so it becomes the entry passed to saveDoctorInfo.
        if ("3".equals(data.getUsertype())) {
            DoctorBean doctorBean = new DoctorBean();
            doctorBean.setId(data.getUserid());
            doctorBean.setDoctorname(data.getUsername());
            data.getDoctorlist().add(0, doctorBean);
        }

        // The first list entry becomes the current doctor, so the list must hold at least one
        // entry here.
        saveDoctorInfo(data.getDoctorlist().get(0));

        // Reads back the pwdstate stored above, with 0 as the default.
        if (mSharedPrefUtil.getInt("pwdstate", 0) == 0) {//去设置新密码
            startActivity(ResetActivity.getIntent(activity,phone));
        } else if ("3".equals(data.getUsertype())) {
            startActivity(WeexFeatureVisitListActivity.class);
            finish();
        } else if ("4".equals(data.getUsertype())) {
            startActivity(WeexDoctorPlusAssistantActivity.class);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }

    /**
     * Each run counts down one second. While the count stays above 0 it shows the remaining
     * seconds and reposts itself after 1000 ms. On the run after the display reads 1, the count
     * reaches 0 and resetCountdown restores the button and the count.
     */
    class CountdownTask implements Runnable {
        @Override
        public void run() {
            countdownSeconds--;
            if (countdownSeconds > 0) {
                mTvCode.setText("剩余" + countdownSeconds + "秒");
                mTvCode.postDelayed(countdownTask, 1000);
            } else {
                resetCountdown();
            }
        }

    }

    @Override
    public void onDestroy() {
        // Drops any pending tick so the task does not run against the view after the screen is
        // gone.
        mTvCode.removeCallbacks(countdownTask);//销毁的时候取消发送消息
        super.onDestroy();
    }

    /**
     * Returns the code button to its idle state: it cancels the pending tick, enables the button
     * and shows the retry text. It also sets white text and the idle background, then puts the
     * count back to 120.
     */
    private void resetCountdown() {
        mTvCode.removeCallbacks(countdownTask);//取消倒计时控件
        mTvCode.setEnabled(true);
        mTvCode.setText("重新获取");
        mTvCode.setTextColor(getResources().getColor(R.color.white));
        mTvCode.setBackgroundDrawable(getResources()
                .getDrawable(R.drawable.main_button_bg));
        countdownSeconds = 120;
    }

    //登录成功后保存用户信息
    private void saveDoctorInfo(DoctorBean doctorBaseinfo) {
        // Copies the chosen doctor's fields into shared preferences and then into
        // BaseDataInfoUtil; the phone saved is the submitted number, not a field of the
        // DoctorBean.
        mSharedPrefUtil.putString("doctoruid", "" + doctorBaseinfo.getId());
        mSharedPrefUtil.putString("doctoruname",
                doctorBaseinfo.getDoctorname());
        mSharedPrefUtil.putString("phone", phone);
        mSharedPrefUtil.putString("headimg",
                doctorBaseinfo.getPictureurl());
        mSharedPrefUtil.putBoolean("islogin", true);

        mSharedPrefUtil.putString("certno", doctorBaseinfo.getCertno());
        mSharedPrefUtil.putString("hospitalname",
                doctorBaseinfo.getHospitalname());
        mSharedPrefUtil.putString("deptname", doctorBaseinfo.getDeptname());
        mSharedPrefUtil.putInt("ordercount",
                doctorBaseinfo.getOrdercount());
        mSharedPrefUtil.putString("doctorrank",
                doctorBaseinfo.getDoctorrank());
        mSharedPrefUtil.putString("pictureurl",
                doctorBaseinfo.getPictureurl());
        mSharedPrefUtil.putString("DEPAETID",
                doctorBaseinfo.getDeptuid());
        mSharedPrefUtil.putInt("accesstype",
                doctorBaseinfo.getAccesstype());
        mSharedPrefUtil.putString("idcard", doctorBaseinfo.getIdcard());

        mSharedPrefUtil.putString("hospitalid",
                doctorBaseinfo.getHospitalid());
        mSharedPrefUtil.putString("hospitaluid",
                doctorBaseinfo.getHospitaluid());
        mSharedPrefUtil.putString("hospitalname",
                doctorBaseinfo.getHospitalname());
        mSharedPrefUtil.putString("deptuid", doctorBaseinfo.getDeptuid());
        mSharedPrefUtil.putString("deptname", doctorBaseinfo.getDeptname());
        mSharedPrefUtil.commit();
        // The orcode saved here is what the next login's putIsSameUser check compares against.
        BaseDataInfoUtil.putDoctorOrceode(appContext, doctorBaseinfo.getOrcode());
        BaseDataInfoUtil.putDoctorPosition(activity, doctorBaseinfo.getPosition());
        BaseDataInfoUtil.putDoctorUHospitalId(activity, doctorBaseinfo.getHospitaluid());
        BaseDataInfoUtil.putDoctorHospitalId(activity, doctorBaseinfo.getHospitalid());
        BaseDataInfoUtil.putDoctorUHospitalName(activity, doctorBaseinfo.getHospitalname());
        BaseDataInfoUtil.putDoctorUDeptId(activity, doctorBaseinfo.getDeptuid());
        BaseDataInfoUtil.putDoctorUDeptName(activity, doctorBaseinfo.getDeptname());
        //保存微信二维码
        BaseDataInfoUtil.putDoctorWxcode(appContext, doctorBaseinfo.getWxcode());
        //保存社区医生社区编号
        BaseDataInfoUtil.putMtcId(activity, doctorBaseinfo.getMtcid());
        //保存社区医生标记
        BaseDataInfoUtil.putIsSheQuDoctor(activity, "4".equals(doctorBaseinfo.getHosptype()));

        //保存当前登录的医生ID
        BaseDataInfoUtil.putLoginDocId(activity, doctorBaseinfo.getDoctorid());

        //保存医生资质认证状态
        BaseDataInfoUtil.putDocValidatestate(activity, doctorBaseinfo.getValidatestate());
    }
}
