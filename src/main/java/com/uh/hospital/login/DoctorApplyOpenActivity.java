/*
 * First step of doctor sign-up: collects name, hospital, department, practice certificate number,
 * phone and SMS code, then passes them as a JSON string to DoctorApplyOpenSecondActivity. Hospital
 * and department arrive either through onActivityResult from the picker activities (request codes
 * 0 and 1) or through an EventBus MessageEvent with message 50, which sets both at once.
 * Requesting a code disables the button and runs a per-second countdown on the button until it
 * ends or the request fails. EventBus is registered in init and unregistered in onDestroy, which
 * also cancels the countdown and pending tasks.
 */
package com.uh.hospital.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.AlertDialog;
import com.uh.hospital.util.CallUtil;
import com.uh.hospital.util.ChineseUtil;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.IDUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.JsonUtils;
import com.uh.hospital.util.MessageEvent;
import com.uh.hospital.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class DoctorApplyOpenActivity extends BaseActivity {
    private static final String tag = DoctorApplyOpenActivity.class.getSimpleName();
    /**
     * One instance is reused for every tick, so removeCallbacks(countdownTask) can cancel
     * whichever tick is pending.
     */
    private CountdownRunnable countdownTask = new CountdownRunnable();
    @BindView(R.id.doctorname_et)
    EditText mDoctorNameEt;
    @BindView(R.id.hospital_et)
    TextView mHospitalEt;
    @BindView(R.id.dept_et)
    TextView mDeptEt;
    @BindView(R.id.work_code_et)
    EditText mWorkCodeEt;
    @BindView(R.id.phone_et)
    EditText mPhoneEt;
    @BindView(R.id.code_et)
    EditText mCodeEt;
    @BindView(R.id.getCode_tv)
    TextView mGetCodeTv;
    @BindView(R.id.checkbox)
    CheckBox mCheckbox;
    /**
     * Value shown on the next tick; CountdownRunnable decrements it once per second.
     */
    private int countdownSeconds;
    /**
     * Requests started by sendSmsCode; handed to stopBaseTask before each new request and in
     * onDestroy.
     */
    private List<BaseTask> baseTasks = new ArrayList<>();

    /**
     * Ids sent with the application; each is set together with its name and text view by a picker
     * result or the type-50 event.
     */
    private String deptId;
    private String deptName;
    private String hospitalId;
    private String hospitalName;
    /**
     * Kept as a field and read from the code box in sureApplyClick.
     */
    private String verifyCode;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_doctor_apply_open);
    }

    @Override
    public boolean isAdd2ActivityList2() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("注册账号");
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering replaces the name when ChineseUtil.stringFilter changes it. The
                // setText call fires this listener again, but the text then equals its filtered
                // form, so it does not loop.
                String text = mDoctorNameEt.getText().toString();
                String filtered = ChineseUtil.stringFilter(text);
                if (!text.equals(filtered)) {
                    mDoctorNameEt.setText(filtered);
                    // Moves the caret to the end, since setText would otherwise leave it at the
                    // start.
                    mDoctorNameEt.setSelection(filtered.length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        mDoctorNameEt.addTextChangedListener(textWatcher);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that finishes without result data is ignored, leaving earlier selections in
        // place.
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        // Request code 0 comes from hosClick (hospital picker) and 1 from deptClick (department
        // picker).
        if (requestCode == 0) {
            hospitalId = bundle.getString("hospitalId");
            hospitalName = bundle.getString("hospitalName");
            mHospitalEt.setText(hospitalName);
        } else if (requestCode == 1) {
            deptId = bundle.getString("deptId");
            deptName = bundle.getString("deptName");
            mDeptEt.setText(deptName);
        }
    }

    /**
     * 所属医院
     */
    @OnClick(R.id.hospital_layout)
    public void hosClick() {
        Intent intent = new Intent(this, LoginHospitalTypeActivity.class);
        startActivityForResult(intent, 0);
    }

    /**
     * 所属科室
     */
    @OnClick(R.id.dept_layout)
    public void deptClick() {
        String hosName = mHospitalEt.getText().toString();
        // A department can be chosen only after a hospital is shown in the hospital field.
        if (TextUtils.isEmpty(hosName)) {
            UIUtil.showToast(appContext,getString(R.string.apply_open_doctor_hospital_hint));
        }else {
            Intent intent = new Intent(this, LoginDeptTypeActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * 发送短信验证码
     */
    @OnClick(R.id.getCode_tv)
    public void smsCodeClick() {
        if (!isNetConnectedWithHint()) {
            return;
        }
        String mobile = mPhoneEt.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            UIUtil.showToast(this, getResources().getString(R.string.phoneisnull));
        } else if (!IDUtil.isMobileNO(mobile)) {
            UIUtil.showToast(this, getResources().getString(R.string.phoneiswrong));
        } else {
            // The button is disabled before the request is sent so repeated taps cannot send
            // several codes while one is pending.
            mGetCodeTv.setEnabled(false); // 禁掉发送按钮
            mGetCodeTv.setBackgroundResource(R.drawable.main_button_bg_disabled);
            // post runs the first tick at once, showing "119秒"; ticks then show 119 down to 1, one
            // second apart, and the 119th tick takes the count to 0 and resets the button.
            countdownSeconds = 119;
            mGetCodeTv.post(countdownTask);
            String json = JSONObjectUtil.VerifyCodeBodyJson(mobile,1);
            sendSmsCode(json);
        }
    }

    /**
     * 重置获取验证码按钮
     */
    private void resetGetCodeButton() {
        // Cancelling the pending tick first means a failed request re-enables the button at once
        // instead of letting the countdown keep running.
        mGetCodeTv.removeCallbacks(countdownTask);
        mGetCodeTv.setEnabled(true);
        mGetCodeTv.setBackgroundResource(R.drawable.main_button_bg);
        mGetCodeTv.setText(getString(R.string.regetpassword));
    }

    /**
     * 倒计时
     */
    final class CountdownRunnable implements Runnable {
        @Override
        public void run() {
            // Text shows the value before decrementing, so when the count is 1 the tick shows
            // "1秒", drops to 0 and calls resetGetCodeButton.
            mGetCodeTv.setText((countdownSeconds) + "秒");
            countdownSeconds--;
            if (countdownSeconds > 0) {
                mGetCodeTv.postDelayed(countdownTask, 1000L);
            } else {
                resetGetCodeButton();
            }
        }
    }

    private void sendSmsCode(String json) {
        if (!isNetConnectedWithHint()) {
            return;
        }
        // Earlier requests are handed to stopBaseTask before a new one starts.
        stopBaseTask(baseTasks);
        DebugLog.debug(tag, json);
        String url = "https://infdoctor.clinic.example/Agent_Doctor/phone/sendValiCodeNew";
        AbsBaseTask httpCommonRequestTask = new AbsBaseTask(activity, json, url,
                tag) {

            @Override
            public void onResponse(String json) throws Exception {
                JSONObject resultJo = new JSONObject(json);
                String code = resultJo.getString("code");
                // On success only a toast is shown and the countdown keeps running; any other code
                // resets the button and shows the server's "result" text.
                if (MyConst.DOWN_RESULT_SUCC.equals(code)) {
                    UIUtil.showToast(activity, R.string.send_sms_code_success);
                } else {
                    resetGetCodeButton();
                    String message = resultJo.getString("result");
                    UIUtil.showToast(activity, message);
                }

            }

            @Override
            public void onFailure() {
                // A network failure also resets the button so the user can retry straight away.
                resetGetCodeButton();
                UIUtil.showToast(activity, R.string.send_sms_code_failure);
            }
        };
        httpCommonRequestTask.executeAndAddTaskList(baseTasks);
    }

    @OnClick(R.id.tv_customer_service)
    public void onLinkCustomerService() {
        // Asks for confirmation before dialing the support number through CallUtil.dialTel.
        new AlertDialog(DoctorApplyOpenActivity.this).builder().setTitle("提示").setMsg(String.format("您是否直接拔打%s该客服电话？", "4001234567"))
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallUtil.dialTel(activity, "4001234567");
                    }
                }).setNegativeButton("取消").show();
    }

    /**
     * 用户协议
     */
    @OnClick(R.id.applyOpenOption)
    public void applyOpenOption() {
        startActivity(SimpleWebViewActivity.getIntent(appContext, "https://m.clinic.example//m/regprotocol","用户协议"));
    }

    /**
     * 选择开通方式：其他渠道
     */
    @OnClick(R.id.otherOpenWay_tv)
    public void otherOpenWayClick() {
        if (!isNetConnectedWithHint()) {
            return;
        }
        Intent intent = new Intent(this, RegistrationGuideActivity.class);
        startActivity(intent);
    }

    /**
     * 确认申请开通
     */
    @OnClick(R.id.sureApply_btn)
    public void sureApplyClick() {
        // All inputs are trimmed, so whitespace-only input counts as empty in the checks below.
        String doctorName = mDoctorNameEt.getText().toString().trim();
        String hosName = mHospitalEt.getText().toString().trim();
        String deptName = mDeptEt.getText().toString().trim();
        String workCode = mWorkCodeEt.getText().toString().trim();
        String phone = mPhoneEt.getText().toString().trim();
        verifyCode = mCodeEt.getText().toString().trim();
        boolean isCheck = mCheckbox.isChecked();
        // Checks run in form order and only the first missing item is reported; the terms checkbox
        // is checked last.
        if (TextUtils.isEmpty(doctorName)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.userisnull));
        } else if (TextUtils.isEmpty(hosName)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.hospital_null));
        } else if (TextUtils.isEmpty(deptName)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.dept_null));
        } else if (TextUtils.isEmpty(workCode)) {
            UIUtil.showToast(activity, "请输入执业证号");
        } else if (TextUtils.isEmpty(phone)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.phone_null));
        } else if (TextUtils.isEmpty(verifyCode)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.code_null));
        } else if (!isCheck) {
            UIUtil.showToast(appContext, getResources().getString(R.string.checkbox_null));
        } else {
            // Body keys sent to the next step; hospitaluid and deptuid come from the stored ids,
            // the names from the text views.
            JsonObject jo = new JsonObject();
            jo.addProperty("doctorname", doctorName);
            jo.addProperty("hospitaluid", hospitalId);
            jo.addProperty("hospitalname", hosName);
            jo.addProperty("deptuid", deptId);
            jo.addProperty("deptname", deptName);
            jo.addProperty("certno", workCode);
            jo.addProperty("telephoneno", phone);
            jo.addProperty("code", verifyCode);
            jo.addProperty("otype", 1);
            DoctorApplyOpenSecondActivity.start(activity, jo.toString());
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the pending tick stops it from touching the button after the activity is
        // destroyed.
        mGetCodeTv.removeCallbacks(countdownTask);
        stopBaseTask(baseTasks);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe
    public void onMessageEvent(MessageEvent<JsonObject> event) {
        // Only message 50 is handled; it fills hospital and department together from one
        // JsonObject.
        if (event.message == 50) {
            JsonObject jo = event.data;
            deptId = JsonUtils.getString(jo, "deptuid");
            deptName = JsonUtils.getString(jo, "deptname");
            hospitalId = JsonUtils.getString(jo, "hospitaluid");
            hospitalName = JsonUtils.getString(jo, "hospitalname");
            mHospitalEt.setText(hospitalName);
            mDeptEt.setText(deptName);
        }
    }
}
