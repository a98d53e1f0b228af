/*
 * Lets a user reset a forgotten password in two server calls: first requesting an SMS verification
 * code for a phone number, then sending the phone, code and new password. smsCodeClick checks the
 * phone, disables the send button, starts a one-second countdown on it and sends the code request.
 * A rejected or failed code request restores the button early. submitClick checks all four fields
 * before resetPassword posts them, and the screen closes once the server reports success.
 * onDestroy clears the countdown runnable and the SMS task list.
 */
package com.uh.hospital.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.FailBody;

import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.IDUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ForgetPwdActivity extends BaseActivity {
    private final static String TAG=ForgetPwdActivity.class.getSimpleName();

    @BindView(R.id.et_phone)  EditText et_phone;
    @BindView(R.id.et_code)  EditText et_code;
    @BindView(R.id.et_pasw)  EditText et_pasw;
    @BindView(R.id.et_repasw)  EditText et_repasw;
    @BindView(R.id.tv_code) TextView tv_sendCode;
    @BindView(R.id.title) TextView title;

    private int secondsLeft;
    /**
     * A single shared instance, so that removeCallbacks with this same object can cancel whichever
     * tick is pending.
     */
    private CountdownRunnable countdownRunnable = new CountdownRunnable();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_forget_pwd);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        title.setText(getString(R.string.reset_password));
    }

    public void smsCodeClick(View view) {// get sms code from server
        if (!isNetConnectedWithHint())
            return;

        String phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone)){
            UIUtil.showToast(appContext, R.string.phoneisnull);
        }else if (!IDUtil.isMobileNO(phone)){
            UIUtil.showToast(appContext, R.string.phoneiswrong);
        }else{
            /** start count down */
            tv_sendCode.setEnabled(false);
            tv_sendCode.setBackgroundResource(R.drawable.main_button_bg_disabled);
            // The runnable shows the value before decrementing, so the button counts 119 down to 1
            // and resets on the tick that reaches 0, about 118 seconds after this first post.
            secondsLeft = 119;
            tv_sendCode.post(countdownRunnable);

            /** get sms code from server */
            sendSmsCode(JSONObjectUtil.VerifyCodeBodyJson(phone,0));
        }
    }

    /**
     * Called when the countdown ends and when the code request is rejected or fails. Removing
     * pending callbacks first stops a later tick from overwriting the restored label.
     */
    private void resetSendCodeButton() {
        tv_sendCode.removeCallbacks(countdownRunnable);
        tv_sendCode.setEnabled(true);
        tv_sendCode.setBackgroundResource(R.drawable.main_button_bg);
        tv_sendCode.setText(getString(R.string.regetpassword));
    }

    private void sendSmsCode(String params) {
        // SMS requests are kept in smsTaskList, apart from the baseTaskList used by the reset
        // request, so cancelling here does not touch a pending password reset.
        stopBaseTask(smsTaskList);
        DebugLog.debug(TAG, params);

        new AbsBaseTask(activity, params, "https://doctor.example/Agent_Doctor/phone/sendValiCodeNew",TAG) {
            @Override
            public void onResponse(String strResult) throws Exception {
                JSONObject jsonObject=new JSONObject(strResult);
                // getString throws when "code" is absent, or "result" on the error path, and the
                // exception propagates out of onResponse.
                String code=jsonObject.getString("code");
                if (MyConst.DOWN_RESULT_SUCC.equals(code)) {
                    UIUtil.showToast(activity, R.string.send_sms_code_success);
                } else {
                    resetSendCodeButton();
                    String errorresult=jsonObject.getString("result");
                    UIUtil.showToast(activity,errorresult);
                }
            }

            @Override
            public void onFailure() {
                resetSendCodeButton();
                UIUtil.showToast(activity, R.string.send_sms_code_failure);
            }
        }.executeAndAddTaskList(smsTaskList);
    }

    public void submitClick(View view){// reset password
        //test if the net good
        if(!isNetConnectedWithHint()){
            return;
        }
        String phoneStr=et_phone.getText().toString();
        String pwdStr=et_pasw.getText().toString();
        String repwdStr=et_repasw.getText().toString();
        String verfiCodeStr=et_code.getText().toString();

        // Checks run in the order phone, code, password, confirmation, and the first failure
        // returns, so each tap shows at most one message.
        if(TextUtils.isEmpty(phoneStr)){
            UIUtil.showToast(activity,getResources().getString(R.string.phoneisnull));
            return ;
        }else if(!IDUtil.isMobileNO(phoneStr)){
            UIUtil.showToast(appContext,R.string.phoneiswrong);
            return;
        }
        //验证码进行判断
        if(TextUtils.isEmpty(verfiCodeStr)){
            UIUtil.showToast(appContext,R.string.docnull);
            return;
        }

        if(TextUtils.isEmpty(pwdStr)){
            UIUtil.showToast(appContext,getResources().getString(R.string.paswisnull));
            return;
        }else if(pwdStr.length()<6||pwdStr.length()>14){
            UIUtil.showToast(appContext,getResources().getString(R.string.paswiswrong));
            return;
        }else if(!repwdStr.equals(pwdStr)){
            UtilToast.showToast(appContext,getString(R.string.paswnotsame));
            return;
        }

        // Passing repwdStr is the same as passing pwdStr here, because the equality check above
        // has already passed.
        resetPassword(JSONObjectUtil.setPaswordfromJson(phoneStr,repwdStr,verfiCodeStr));
    }

    private void resetPassword(String params) {
        stopBaseTask();

        baseTask = new AbsBaseTask(activity, params, "https://doctor.example/Agent_Doctor/app/harsUserinfo/resetPassword",TAG) {
            @Override
            public void onResponse(String strResult) throws Exception {
                FailBody fb= new Gson().fromJson(strResult, FailBody.class);
                // The server's result text is shown for success and failure alike. Only a success
                // code closes the screen.
                UIUtil.showToast(activity, fb.getResult());
                if(fb.getCode().equals(MyConst.DOWN_RESULT_SUCC)){
                    DebugLog.debug(TAG, fb.getResult());
                    ForgetPwdActivity.this.finish();
                }
            }

        };
        baseTask.executeAndAddTaskList(baseTaskList);
    }

    @Override
    public void onDestroy() {
        // Cancels the pending tick so the runnable no longer updates this destroyed activity's
        // button.
        tv_sendCode.removeCallbacks(countdownRunnable);
        stopBaseTask(smsTaskList);
        super.onDestroy();
    }

    final class CountdownRunnable implements Runnable {
        @Override
        public void run() {
            tv_sendCode.setText(secondsLeft + "秒");
            secondsLeft--;
            if (secondsLeft > 0) {
                tv_sendCode.postDelayed(countdownRunnable, 1000);
            } else {// re-enable send smsCode tv_sendCode
                resetSendCodeButton();
            }
        }
    }

    private List<BaseTask> smsTaskList = new ArrayList<>();
}
