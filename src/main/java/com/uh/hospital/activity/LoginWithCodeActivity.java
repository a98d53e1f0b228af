/*
 * Logs a doctor in with an SMS code sent to the phone number saved earlier in preferences.
 * sendCodeClick asks the server for a code, disables the send button and starts a ClassCut
 * countdown thread that re-enables it after sixty seconds; LoginClick checks the typed code and
 * calls login. Both requests run through BaseTask, and each reply is an envelope whose Base64 body
 * holds a JSON object with a code field compared against MyConst results. On success, login stores
 * the user's profile, opens MainActivity, finishes this screen and starts the chat login.
 */
package com.uh.hospital.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.hospital.LoginCodeResult;
import com.uh.hospital.LoginCodeResultBean;
import com.uh.hospital.MainActivity;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.push.LoginTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.UIUtil;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 验证码登录
 * 
 */
public class LoginWithCodeActivity extends BaseActivity {
	private final String TAG = "LoginWithCodeActivity";

	private EditText etCode;
	private TextView sendBtn;

	private String phone;
	private String code;

	private final Handler mHandler = new Handler();
	/**
	 * Holds the seconds left on the resend countdown. It is written by the ClassCut thread and
	 * read by the runnables that thread posts to the main thread.
	 */
	private int second = 60;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_logincode);
		((MyApplication) getApplication()).activityList.add(this);
	}

	@Override
	public void init(Bundle savedInstanceState) {

		sendBtn = (TextView) findViewById(R.id.sendcode);
		etCode = (EditText) findViewById(R.id.login_code);
		// This may be null if no phone was saved; both request builders receive it unchanged.
		phone = mSharedPrefUtil.getString("phone", null);
	}

	@Override
	public void setListener() {

	}

	public void sendCodeClick(View v) {

		String jsonBodyString = JSONObjectUtil.getJSONObjectUtil(activity)
				.RegistFromBodyJson(phone, "2");
		getSmsCode(jsonBodyString);

		sendBtn.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.main_button));
		// The button is disabled at once, before the reply arrives, so further taps cannot start a
		// second countdown thread.
		sendBtn.setEnabled(false);
		sendBtn.setTextColor(getResources().getColor(
				R.color.text_color_heightlight));
		Thread cutTime = new Thread(new ClassCut());
		cutTime.start();
	}

	public void LoginClick(View v) {
		code = etCode.getText().toString();
		// An empty code stops here with an error on the field, and no request is sent.
		if (TextUtils.isEmpty(code)) {
			etCode.setError(getResources().getString(R.string.logincode_option2));
			return;
		}
		login();
	}

	private void login() {
		String reBodyjson = JSONObjectUtil.getJSONObjectUtil(activity)
				.LoginCodeFormBodyJson(phone, code);

		BaseTask baseTask = new BaseTask(activity, reBodyjson,
				MyUrl.LOGIN_CODE) {

			@Override
			protected void onPostExecute(String json) {
				super.onPostExecute(json);

				try {
					JSONTokener jsonParser = new JSONTokener(json);
					JSONObject jsonObject = (JSONObject) jsonParser.nextValue(); // 此时还未读取任何json文本，直接读取就是一个JSONObject对象。

					// getString throws if either field is missing; the catch below then prints the
					// error and the user stays on this screen.
					String body = jsonObject.getString("body");
					String head = jsonObject.getString("head");

					// 解析head
					DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

					// 解析body中的code
					JSONTokener jsonHeadParser = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
					JSONObject headCode = (JSONObject) jsonHeadParser.nextValue();

					// This local code is the server status from the decoded body, and it shadows
					// the field that holds the typed code.
					String code = headCode.getString("code");
					DebugLog.debug(TAG, code);
					if (code.equals(MyConst.DOWN_RESULT_SUCC)) {
						Gson gson = new Gson();
						// The same decoded body is parsed a second time, now with Gson into the
						// typed result.
						LoginCodeResult loginCodeResult = gson.fromJson(new String(Base64.decode(body), "UTF-8"),	LoginCodeResult.class);
						DebugLog.debug(TAG, loginCodeResult.getCode() + "");
						// 保存用户信息
						saveUesrInfo(loginCodeResult.getResult());
						// Profile data is written before switching screens. chatLogin runs after
						// finish is requested and passes this activity to LoginTask.
						startActivity(MainActivity.class);
						LoginWithCodeActivity.this.finish();
						chatLogin();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		baseTask.execute();
	}

	/**
	 * 保存用户信息
	 * 
	 * @param loginCodeResultBean
	 * @return void
	 */
	private void saveUesrInfo(LoginCodeResultBean loginCodeResultBean) {
		mSharedPrefUtil.putString("id", loginCodeResultBean.getId() + "");
		mSharedPrefUtil.putString("addrcountry", loginCodeResultBean.getAddrcountry());
		mSharedPrefUtil.putString("addrprovince", loginCodeResultBean.getAddrprovince());
		mSharedPrefUtil.putString("address", loginCodeResultBean.getAddress());
		mSharedPrefUtil.putString("birthdate", loginCodeResultBean.getBirthdate());
		mSharedPrefUtil.putString("gender", loginCodeResultBean.getGender() + "");
		mSharedPrefUtil.putString("doctoruid", loginCodeResultBean.getUserid());
		mSharedPrefUtil.putString("idcard", loginCodeResultBean.getIdcard());
		mSharedPrefUtil.putString("createdate", loginCodeResultBean.getCreatedate());
		mSharedPrefUtil.putString("doctoruname", loginCodeResultBean.getUsername());
		mSharedPrefUtil.putString("phone", loginCodeResultBean.getPhone());
		mSharedPrefUtil.putString("headimg", loginCodeResultBean.getHeadimg());
		mSharedPrefUtil.putString("doctorranklog", loginCodeResultBean.getDoctorinfo().getDoctorrank());
		mSharedPrefUtil.putString("skill", loginCodeResultBean.getDoctorinfo().getSkill());
		mSharedPrefUtil.putString("important", loginCodeResultBean.getDoctorinfo().getImportant());
		mSharedPrefUtil.putString("hospitalname", loginCodeResultBean.getDoctorinfo().getHospitalname());
		mSharedPrefUtil.putString("deptname", loginCodeResultBean.getDoctorinfo().getDeptname());
		mSharedPrefUtil.putInt("ordercount", loginCodeResultBean.getDoctorinfo().getOrdercount());
		mSharedPrefUtil.putInt("availablecount", loginCodeResultBean.getDoctorinfo().getAvailablecount());
		mSharedPrefUtil.putString("pictureurl", loginCodeResultBean.getDoctorinfo().getPictureurl());
		mSharedPrefUtil.putInt("ifgetmsg", loginCodeResultBean.getIfgetmsg());
		mSharedPrefUtil.putString("password", loginCodeResultBean.getUserpwd());
		// 保存user状态
		mSharedPrefUtil.putBoolean("islogin", true);
		mSharedPrefUtil.putBoolean("first", true);
		mSharedPrefUtil.commit();
	}

	/**
	 * 获取验证码
	 * 
	 * @param jsonString
	 * @return void
	 */
	private void getSmsCode(String jsonString) {
		try {

			BaseTask baseTask = new BaseTask(activity, jsonString,
					MyUrl.VERIFICATION_CODE) {

				@Override
				protected void onPostExecute(String json) {
					try {
						super.onPostExecute(json);
						JSONTokener jsonParser = new JSONTokener(json);
						// 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
						JSONObject jsonObject = (JSONObject) jsonParser.nextValue();

						String body = jsonObject.getString("body");
						String head = jsonObject.getString("head");

						// 解析head
						DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

						// 解析body中的code
						JSONTokener jsonHeadParser = new JSONTokener(new String(
								Base64.decode(body), "UTF-8"));
						JSONObject headCode = (JSONObject) jsonHeadParser
								.nextValue();

						String code = headCode.getString("code");
						// Codes other than success or failure show nothing.
						if (code.equals(MyConst.DOWN_RESULT_SUCC)) {
							UIUtil.showToast(activity, "验证码发送成功，请注意查收！");
						} else if (code.equals(MyConst.DOWN_RESULT_FAIL)) {
							UIUtil.showToast(activity, "验证码发送失败，请重试！");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			baseTask.execute();
		} catch (Exception e) {
			DebugLog.debug(TAG, e.getMessage());
		}

	}

	/**
	 * 聊天登录
	 * 
	 * @return void
	 */
	private void chatLogin() {
		try {
			// Any exception from creating or starting the chat login task is only printed; by this
			// point the main login has already completed.
			LoginTask loginTask = new LoginTask(this);
			loginTask.execute();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	class ClassCut implements Runnable {

		@Override
		public void run() {
			// Example: starting from 60, the first pass shows "59秒", and the loop ends when second
			// reaches 0, about sixty seconds later. Each posted runnable reads second when it
			// runs, so it may show a value that has already been decremented further.
			while (second > 0) {
				second--;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						sendBtn.setText(second + "秒");
					}
				});
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					sendBtn.setEnabled(true);
					sendBtn.setText("获取验证码");
					sendBtn.setTextColor(getResources().getColor(R.color.white));
					sendBtn.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.main_button_bg));
				}
			});
			// Reset after the loop so that the next send click counts down from sixty again.
			second = 60;
		}

	}

}
