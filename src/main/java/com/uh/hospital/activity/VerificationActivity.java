/*
 * Checks a verification code typed by the user against the expected code, and lets the user ask
 * the server for a new code. The expected code and phone number arrive as intent extras, and each
 * resend replaces the expected code with the one from the server's reply. A background countdown,
 * started when the layout is set and again after each resend, keeps the resend button disabled
 * until sixty seconds pass. It then re-enables the button on the UI thread.
 */
package com.uh.hospital.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.Body;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.util.UtilToast;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 验证页面
 */
public class VerificationActivity extends BaseActivity {

    /**
     * Tag passed to DebugLog for the decoded server replies.
     */
    private final String TAG = "VerificationActivity";

    /**
     * CODE is the expected code that submit compares against; it starts as the "CODE" extra and is
     * overwritten by each resend reply.
     */
    private String PHONE, CODE, otype;
    private EditText codeEt;
    private LinearLayout sendBtn;

    /**
     * Created while the activity is built on the main thread, so runnables posted from the
     * countdown thread run on the UI thread.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_resetnewz);
        ((MyApplication) getApplication()).activityList.add(this);
        // Starts the first countdown at once, so the resend button re-enables about sixty seconds
        // after the page opens.
        new Thread(new CountDownRunnable()).start();

    }

    @Override
    public void init(Bundle savedInstanceState) {
        otype = getIntent().getStringExtra("otype");
        CODE = getIntent().getStringExtra("CODE");
        PHONE = getIntent().getStringExtra("PHONE");
        codeEt = (EditText) findViewById(R.id.verification_et);
        sendBtn = (LinearLayout) findViewById(R.id.Verifycode);

    }

    @Override
    public void setListener() {
        ((Button) findViewById(R.id.verification_submit)).setOnClickListener(onClickListener);
        ((RelativeLayout) findViewById(R.id.verification_back)).setOnClickListener(onClickListener);
        sendBtn.setOnClickListener(onClickListener);

    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.verification_back:
                    finish();
                    break;
                case R.id.verification_submit:
                    String inputCode = codeEt.getText().toString();
                    // The match is exact and case-sensitive; if CODE is null, no input matches and
                    // only the error toast appears.
                    if (!inputCode.equals(CODE)) {
                        UIUtil.showToast(VerificationActivity.this, R.string.verification_error);
                    } else {
                        // RESULT_OK tells the launching activity that verification passed.
                        setResult(RESULT_OK);
                        finish();
                    }
                    break;

                case R.id.Verifycode:

                    // Sends the request, then disables the button and restarts the countdown, so a
                    // new code can be requested only after the counter reaches zero.
                    post(JSONObjectUtil.getJSONObjectUtil(VerificationActivity.this).VerifyCodeBodyJson(PHONE, 0));
                    sendBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_button));
                    sendBtn.setEnabled(false);
                    new Thread(new CountDownRunnable()).start();
                    break;
            }

        }
    };

    /**
     * 验证码post请求
     */
    private void post(String jsonStr) {
        try {
            // BaseTask sends jsonStr to the verify-code URL; the override below handles the raw
            // reply.
            BaseTask task = new BaseTask(this, jsonStr, MyUrl.VERIFY_CODE) {
                @Override
                protected void onPostExecute(String result) {
                    try {
                        super.onPostExecute(result);

                        JSONTokener jsonParser = new JSONTokener(result);
                        JSONObject jsonObject = (JSONObject) jsonParser.nextValue();

                        // The reply holds Base64 "body" and "head" strings; the decoded UTF-8 body
                        // is JSON whose "code" field picks the outcome.
                        String body = jsonObject.getString("body");
                        String head = jsonObject.getString("head");

                        DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
                        DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

                        JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
                        JSONObject jsonObjectBody = (JSONObject) jsonBody.nextValue();
                        String bodyCode = jsonObjectBody.getString("code");
                        // Clearing CODE first means any outcome other than success leaves no valid
                        // code; for example, a fail reply leaves CODE null, so every submit shows
                        // the error toast.
                        CODE = null;
                        if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
                            Gson gson = new Gson();
                            Body body1 = gson.fromJson(new String(Base64.decode(body), "UTF-8"), Body.class);
                            DebugLog.debug(TAG, body1.getResult().getCode());
                            CODE = body1.getResult().getCode();

                        } else if (bodyCode.equals(MyConst.DOWN_RESULT_FAIL)) {
                            Gson gson = new Gson();
                            FailBody failBody = gson.fromJson(new String(Base64.decode(body), "UTF-8"), FailBody.class);
                            DebugLog.debug(TAG, failBody.getResult());
                            UtilToast.showToast(VerificationActivity.this, "验证码发送失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            task.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 间隔、单位：秒
    private int second = 60;

    // 计时器，计时线程
    class CountDownRunnable implements Runnable {

        @Override
        public void run() {
            // Each pass lowers the counter by one and sleeps one second, so 60 passes take about
            // sixty seconds.
            while (second > 0) {
                second--;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }


            // Posted to the handler because views may only be changed on the UI thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    sendBtn.setEnabled(true);
                    sendBtn.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.main_button_bg));
                }
            });
            // Reset after the loop so the next countdown again starts from sixty.
            second = 60;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Baidu statistics page tracking; it is paired with StatService.onPause in onPause.
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }


}
