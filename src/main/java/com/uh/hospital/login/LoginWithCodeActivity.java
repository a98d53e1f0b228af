/*
 * Logs a user in with a one-time code sent to the phone number stored in shared preferences.
 * sendCodeClick requests a code, disables the send button and starts a 60-second countdown thread,
 * which posts the remaining seconds to the UI through handler. LoginClick checks that a code was
 * typed, then loginWithCode posts the phone and code. On a success code the reply is parsed, the
 * user's fields are saved, the main screen opens, this activity finishes and a LoginTask starts.
 * Login requests are tracked in taskList; code requests use the base class's baseTask and
 * baseTaskList.
 */
package com.uh.hospital.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.campusapp.router.Router;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.Body;
import com.uh.hospital.bean.LoginCodeResult;
import com.uh.hospital.bean.LoginCodeResultBean;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.push.LoginTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class LoginWithCodeActivity extends BaseActivity {

    /**
     * Tag passed to each request and to DebugLog.
     */
    private static final String logTag = LoginWithCodeActivity.class.getSimpleName();

    private TextView sendCodeView;
    private EditText codeEdit;

    /**
     * Created during construction on the main thread, so Runnables that the countdown thread posts
     * here update the views on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * Seconds left on the countdown. The countdown thread writes it, posted Runnables read it, and
     * it is reset to 60 when a countdown ends.
     */
    private int countdownSeconds = 60;

    /**
     * phone is read from preferences in init and is null if none was stored; code holds the text
     * last submitted.
     */
    private String phone;
    private String code;

    /**
     * Login requests only. Any running ones are stopped before each new login and in onDestroy.
     */
    private List<BaseTask> taskList = new ArrayList<BaseTask>();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_logincode);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        sendCodeView = (TextView) findViewById(R.id.sendcode);
        codeEdit = (EditText) findViewById(R.id.login_code);

        phone = mSharedPrefUtil.getString("phone", null);
    }

    /***
     * 发送验证码
     *
     * @param view
     */
    public void sendCodeClick(View view) {

        // Sends the code request for the stored phone. The button is disabled and the countdown
        // started even when sendValidationCode returns early for lack of network.
        sendValidationCode(JSONObjectUtil.RegistFromBodyJson(phone,
                "2"));

        sendCodeView.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_button));
        sendCodeView.setEnabled(false);
        sendCodeView.setTextColor(getResources().getColor(R.color.text_color_heightlight));
        // The countdown runs on its own thread; each tick is posted back through handler.
        new Thread(new CountdownRunnable()).start();
    }

    /**
     * 验证码登录
     *
     * @param view
     */
    public void LoginClick(View view) {

        code = codeEdit.getText().toString();
        // An empty code puts an error on the field and sends nothing.
        if (TextUtils.isEmpty(code)) {
            codeEdit.setError(getResources().getString(R.string.logincode_option2));
            return;
        }
        loginWithCode();
    }

    private void loginWithCode() {

        // Without a network no request is sent.
        if (!isNetConnectedWithHint()) {
            return;
        }

        // Stops any earlier login request before starting a new one.
        stopBaseTask(taskList);
        BaseTask task = new AbsBaseTask(activity, JSONObjectUtil.LoginCodeFormBodyJson(phone, code), "https://doctor.hospital.example/Agent_Doctor/app/harsUserinfo/codelogin", logTag) {

            @Override
            public void onResponse(String jsonString) throws Exception {

                // Reads the code field first. The body is mapped with Gson only when the code
                // equals DOWN_RESULT_SUCC; any other value does nothing here.
                JSONObject body = (JSONObject) new JSONTokener(jsonString).nextValue();
                String responseCode = body.getString("code");// 键值：code
                DebugLog.debug(LoginWithCodeActivity.logTag, responseCode);
                if (responseCode.equals(MyConst.DOWN_RESULT_SUCC)) {
                    LoginCodeResult loginCodeResult = new Gson().fromJson(jsonString, LoginCodeResult.class);

                    LoginCodeResultBean loginCodeResultBean = loginCodeResult.getResult();
                    // Order: save the login, open the main route, finish this screen, then start
                    // LoginTask.
                    saveLoginInfo(loginCodeResultBean);

                    Router.open("activity://health.sx/main");
                    LoginWithCodeActivity.this.finish();
                    startLoginTask();
                }
            }

        };
        task.executeAndAddTaskList(taskList);

    }

    /**
     * 保存登录的个人信息
     *
     * @param loginCodeResultBean
     */
    private void saveLoginInfo(LoginCodeResultBean loginCodeResultBean) {
        /**
         * 保存login信息
         */
        mSharedPrefUtil.putString("id", loginCodeResultBean.getId() + "");
        mSharedPrefUtil.putString("birthdate", loginCodeResultBean.getBirthdate());
        mSharedPrefUtil.putString("doctoruid", loginCodeResultBean.getUserid());
        mSharedPrefUtil.putString("idcard", loginCodeResultBean.getIdcard());
        mSharedPrefUtil.putString("doctoruname", loginCodeResultBean.getUsername());
        mSharedPrefUtil.putString("phone", loginCodeResultBean.getPhone());
        mSharedPrefUtil.putString("headimg", loginCodeResultBean.getHeadimg());
        mSharedPrefUtil.putString("certno", loginCodeResultBean.getDoctorinfo().getImportant());
        mSharedPrefUtil.putString("hospitalname", loginCodeResultBean.getDoctorinfo().getHospitalname());
        mSharedPrefUtil.putString("deptname", loginCodeResultBean.getDoctorinfo().getDeptname());
        mSharedPrefUtil.putInt("ordercount", loginCodeResultBean.getDoctorinfo().getOrdercount());
        mSharedPrefUtil.putString("pictureurl", loginCodeResultBean.getDoctorinfo().getPictureurl());
        mSharedPrefUtil.putString("password", loginCodeResultBean.getUserpwd());
        mSharedPrefUtil.putBoolean("islogin", true);
        // islogin is set to true and all the fields above are written in this single commit.
        mSharedPrefUtil.commit();
    }

    /**
     * 发送验证码
     *
     * @param jsonString
     */
    private void sendValidationCode(String jsonString) {
        // Uses the base class's baseTask and baseTaskList, separate from taskList, so a code
        // request does not stop a running login request.
        if (!isNetConnectedWithHint()) {
            return;
        }

        stopBaseTask();
        baseTask = new AbsBaseTask(activity, jsonString, "https://doctor.hospital.example/Agent_Doctor/phone/sendValiCodeNew", logTag) {

            @Override
            public void onResponse(String jsonString) throws Exception {

                JSONObject body = (JSONObject) new JSONTokener(jsonString).nextValue();
                String code = body.getString("code");// 键值：code
                // Only the two known result codes show a toast; any other code is silent.
                if (code.equals(MyConst.DOWN_RESULT_SUCC)) {
                    Body Body = new Gson().fromJson(jsonString, Body.class);
                    UIUtil.showToast(LoginWithCodeActivity.this.activity, "验证码发送成功，请注意查收！");

                } else if (code.equals(MyConst.DOWN_RESULT_FAIL)) {
                    UIUtil.showToast(LoginWithCodeActivity.this.activity, "验证码发送失败，请重试！");
                }
            }
        };
        baseTask.executeAndAddTaskList(baseTaskList);
    }

    /**
     * Any exception while starting LoginTask is printed and ignored, so the login already done
     * stands.
     */
    private void startLoginTask() {
        try {
            new LoginTask(this).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the login requests. The code request lives in baseTaskList, which this method does
        // not touch.
        stopBaseTask(taskList);
        super.onDestroy();
    }

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }

    /**
     * 执行倒计时的线程
     */
    class CountdownRunnable implements Runnable {

        @Override
        public void run() {

            // Example: from 60, the first tick decrements to 59 and posts an update, then sleeps
            // 1000 ms. The label shows whatever value countdownSeconds holds when the Runnable
            // runs, which can be lower than at posting.
            while (countdownSeconds > 0) {
                countdownSeconds--;
                handler.post(new Runnable() {

                    public void run() {
                        sendCodeView.setText(countdownSeconds + "秒");
                    }
                });
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            handler.post(new Runnable() {

                public void run() {
                    sendCodeView.setEnabled(true);
                    sendCodeView.setText("获取验证码");
                    sendCodeView.setTextColor(getResources().getColor(R.color.white));
                    sendCodeView.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_button_bg));
                }
            });
            // Reset after the final post so the next sendCodeClick counts down from 60 again.
            countdownSeconds = 60;
        }
    }
}
