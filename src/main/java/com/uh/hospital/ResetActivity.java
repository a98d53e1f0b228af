/*
 * Screen where a user sets a new password after requesting an SMS code, or skips setting one.
 * Tapping the code area disables it, starts a once-per-second countdown through CountdownRunnable
 * on the shared countdownSeconds field, and sends the code request; the area is enabled again when
 * the countdown ends or the request fails. The set-password action runs a chain of form checks
 * before posting the new password, while the skip action posts only a password-state change. Both
 * success paths record pwdstate 1 in shared preferences, open the main route and finish. onDestroy
 * removes the pending countdown and stops both request lists.
 */
package com.uh.hospital;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.campusapp.router.Router;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.Body;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.login.SimpleWebViewActivity;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.util.UtilToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class ResetActivity extends BaseActivity {
    private static final String logTag = ResetActivity.class.getSimpleName();

    /**
     * Builds the start intent, carrying the given phone as the "phone" extra.
     */
    public static Intent getIntent(Context context, String phone) {
        Intent intent = new Intent(context, ResetActivity.class);
        intent.putExtra("phone", phone);
        return intent;
    }



    private LinearLayout verifyCodeLayout;
    private EditText passwordEdit;
    private EditText confirmEdit;
    private TextView verifyCodeText;
    /**
     * Seconds shown on the next tick. The click handler sets it and CountdownRunnable counts it
     * down.
     */
    private int countdownSeconds;
    /**
     * Package-private so ResetActivity_ViewBinding can assign it. validatePasswordForm reads it,
     * so it must be bound before the form is submitted.
     */
    CheckBox mCheckbox;

    /**
     * One shared instance, so removeCallbacks in resetVerifyButton and onDestroy cancels exactly
     * the runnable that was posted.
     */
    private CountdownRunnable countdownTask = new CountdownRunnable();

    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * always shows the hint.
     */
    private long lastBackPressTime = 0;
    /**
     * Code sends and password resets are kept in separate lists, so stopBaseTask can be applied to
     * each kind on its own.
     */
    private List<BaseTask> sendCodeTasks = new ArrayList<>();
    private List<BaseTask> resetTasks = new ArrayList<>();


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_resetz);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The click listener, the countdown and the form checks all dereference these views, so
        // the views stay null until this runs.
        this.verifyCodeLayout = (LinearLayout) findViewById(R.id.Verifycode);
        this.passwordEdit = (EditText) findViewById(R.id.reset_oneok);
        this.confirmEdit = (EditText) findViewById(R.id.reset_twook);
        this.verifyCodeText = (TextView) findViewById(R.id.Verifycodetext);

        try {
            FileOutputStream  os= openFileOutput("hello_file", Context.MODE_PRIVATE);
            os.write("mima1".getBytes());
            os.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setListener() {


        this.verifyCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ResetActivity.this.isNetConnectedWithHint()) {
                    // The area stays disabled until resetVerifyButton runs, so repeated taps
                    // cannot start overlapping countdowns or sends.
                    ResetActivity.this.verifyCodeLayout.setEnabled(false);
                    ResetActivity.this.verifyCodeLayout.setBackgroundResource(R.drawable.main_button_bg_disabled);
                    // Trace: the first run shows 119 and leaves 118, and each run reposts itself
                    // 1000 ms later. The text goes from 119 down to 1, and the run that shows 1
                    // drops the count to 0 and restores the button about 118 seconds after the
                    // tap.
                    ResetActivity.this.countdownSeconds = 119;
                    // post runs the first tick at once on the UI thread instead of a second later.
                    ResetActivity.this.verifyCodeText.post(ResetActivity.this.countdownTask);
                    String bodyJson = JSONObjectUtil.VerifyCodeBodyJson(ResetActivity.this.mSharedPrefUtil.getString("phone", "0"), 0);
                    DebugLog.debug(logTag, bodyJson);
                    ResetActivity.this.sendVerifyCode(JSONObjectUtil.VerifyCodeBodyJson(ResetActivity.this.mSharedPrefUtil.getString("phone", null), 0));
                }
            }
        });
    }


    @Override
    public void backClick(View view) {
        finish();
    }

    public void setPaswordClick(View view) {
        validatePasswordForm();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back-key press-down gets the double-press handling. Every other key or action
        // goes to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.onKeyDown(keyCode, event);
        }
        // A press more than 2000 ms after the last hint shows the hint again and restarts the
        // window. A second press within 2000 ms finishes the screen, and the event is consumed
        // either way.
        if (System.currentTimeMillis() - this.lastBackPressTime > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            this.lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
        return true;
    }

    private void resetVerifyButton() {
        // Removing the pending tick matters on the failure path, where the countdown is still
        // running and would otherwise overwrite the resend text a second later.
        this.verifyCodeText.removeCallbacks(this.countdownTask);
        this.verifyCodeLayout.setEnabled(true);
        this.verifyCodeLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.record));
        this.verifyCodeText.setText("重新发送");
    }

    private void sendVerifyCode(String bodyJson) {
        // Earlier code-send tasks go through stopBaseTask before the new one joins the same list.
        stopBaseTask(this.sendCodeTasks);
        AbsBaseTask task = new AbsBaseTask(this.activity, bodyJson, "https://doctor.clinic.example/Agent_Doctor/phone/sendValiCodeNew", logTag) {
            @Override
            public void onResponse(String response) throws Exception {
                // Only the "code" string is read first, to pick the bean the whole response is
                // parsed into. A code that matches neither constant shows nothing.
                JSONObject subject = (JSONObject) new JSONTokener(response).nextValue();
                String downResult = subject.getString("code");
                // On success the countdown keeps running, and the button stays disabled until it
                // ends.
                if (downResult.equals(MyConst.DOWN_RESULT_SUCC)) {
                    Body body = new Gson().fromJson(response, Body.class);
                    DebugLog.debug(logTag, body.getResult().getCode());
                    UIUtil.showToast(ResetActivity.this.activity, R.string.send_sms_code_success);
                } else if (downResult.equals(MyConst.DOWN_RESULT_FAIL)) {
                    FailBody failBody = new Gson().fromJson(response, FailBody.class);
                    DebugLog.debug(logTag, failBody.getResult());
                    UtilToast.showToast(ResetActivity.this.activity, failBody.getResult());
                }
            }

            @Override
            public void onFailure() {
                // A failure enables the button again at once, so the user can request a new code.
                ResetActivity.this.resetVerifyButton();
                UIUtil.showToast(ResetActivity.this.activity, R.string.send_sms_code_failure);
            }
        };
        task.executeAndAddTaskList(this.sendCodeTasks);
    }

    private void validatePasswordForm() {
        if (isNetConnectedWithHint()) {
            String password = this.passwordEdit.getText().toString();
            String conpassword = this.confirmEdit.getText().toString();
            if (!TextUtils.isEmpty(password)) {
                // Length is read from the EditText and must be 6 to 14 inclusive. "abc12" has 5
                // characters and gets the paswiswrong toast, while "abc123" passes on to the match
                // check.
                if (passwordEdit.length()>=6&&passwordEdit.length()<=14) {
                    // Checks run in the order empty, length, match, then agreement checkbox. Each
                    // failure shows its own toast and sends nothing.
                    if (password.equals(conpassword)) {
                        if (mCheckbox.isChecked()) {
                            // The body pairs the doctor main id with the confirmed password, which
                            // equals password at this point.
                            String body = JSONObjectUtil.resetPaswordfromJson(BaseDataInfoUtil.getDocMainId(this.activity), conpassword);
                            submitNewPassword(body, conpassword);
                        } else {
                            UIUtil.showToast(this.appContext, getResources().getString(R.string.checkbox_null));
                        }
                    } else {
                        UIUtil.showToast(this.appContext, R.string.paswnotsame);
                    }
                } else {
                    UIUtil.showToast(this.appContext, R.string.paswiswrong);
                }
            } else {
                this.passwordEdit.setError(null, null);
                UIUtil.showToast(this.appContext, R.string.paswisnull);
            }
        }
    }

    private void submitNewPassword(String body, final String newPassword) {
        // As with code sends, earlier reset tasks go through stopBaseTask before the new one is
        // added.
        stopBaseTask(this.resetTasks);
        AbsBaseTask task = new AbsBaseTask(ResetActivity.this.activity, body, "https://doctor.clinic.example/Agent_Doctor/doctor/resetPassword", logTag) {
            @Override
            public void onResponse(String response) throws Exception {
                // The server's result text is shown as a toast whatever the code.
                FailBody info = new Gson().fromJson(response, FailBody.class);
                if (info.getCode().equals(MyConst.DOWN_RESULT_SUCC)) {
                    UIUtil.showToast(ResetActivity.this.activity, info.getResult());
                    // The preference writes are committed before the main route opens and this
                    // screen finishes.
                    ResetActivity.this.mSharedPrefUtil.putInt("pwdstate", 1);
                    ResetActivity.this.mSharedPrefUtil.putString("password", newPassword);
                    ResetActivity.this.mSharedPrefUtil.commit();
                    Router.open("activity://health.sx/main");
                    ResetActivity.this.finish();
                    return;
                }
                UIUtil.showToast(ResetActivity.this.activity, info.getResult());
            }
        };
        task.executeAndAddTaskList(this.resetTasks);
    }

    @Override
    public void onDestroy() {
        // Without this, a posted tick could run after destruction, touching the view and calling
        // resetVerifyButton on a finished screen.
        this.verifyCodeText.removeCallbacks(this.countdownTask);
        stopBaseTask(this.sendCodeTasks);
        stopBaseTask(this.resetTasks);
        super.onDestroy();
    }


    public void applyOpenOption() {
        // Opens the user agreement page in SimpleWebViewActivity. ResetActivity_ViewBinding wires
        // this to clicks on the applyOpenOption view.
        startActivity(SimpleWebViewActivity.getIntent(appContext, "https://m.clinic.example//m/regprotocol", "用户协议"));
    }


    public void noSetPasswordClick(View view) {
        skipSetPassword();
    }

    /**
     * Skipping sends only the doctor main id. On success pwdstate is set to 1, but no password is
     * stored.
     */
    private void skipSetPassword() {
        if (isNetConnectedWithHint()) {
            String body = JSONObjectUtil.setPaswordfromJson(BaseDataInfoUtil.getDocMainId(this.activity));

            // The request runs on the io scheduler and its callback on the main thread, so the
            // preference writes and the navigation happen on the UI thread.
            AgentClient.createService(AgentService.class).setPwdState(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JsonSubscriber(this, true) {
                @Override
                public void onSuccess(JsonObject jsonObject) {
                    ResetActivity.this.mSharedPrefUtil.putInt("pwdstate", 1);
                    ResetActivity.this.mSharedPrefUtil.commit();
                    Router.open("activity://health.sx/main");
                    ResetActivity.this.finish();
                }

            });
        }
    }

    final class CountdownRunnable implements Runnable {
        private CountdownRunnable() {
        }

        @Override
        public void run() {
            ResetActivity.this.verifyCodeText.setText(ResetActivity.this.countdownSeconds + "秒");
            ResetActivity.this.countdownSeconds = ResetActivity.this.countdownSeconds - 1;
            // Each run shows the current count with a seconds suffix, then decrements it. The
            // runnable reposts itself only while the count is still positive.
            if (ResetActivity.this.countdownSeconds > 0) {
                ResetActivity.this.verifyCodeText.postDelayed(ResetActivity.this.countdownTask, 1000);
            } else {
                ResetActivity.this.resetVerifyButton();
            }
        }
    }
}
