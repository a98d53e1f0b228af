/*
 * Runs the doctor sign-in screen: it checks the phone and password typed into the form, posts them
 * with push and location values from shared preferences to the login service, and on success
 * caches the returned account and doctor details before opening the next screen. Third-party
 * sign-in goes through ShareSDK, whose completion callback sends the platform user id to a second
 * login service and reuses the same result handling, or opens a binding screen on error. The form
 * fields are looked up in init, while clicks on the exam button and the platform icons arrive
 * through the generated view binding. The phone and thirdPartyType fields carry values from the
 * form or click into the asynchronous callbacks.
 */
package com.uh.hospital.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.hospital.BaseApplication;
import com.uh.hospital.R;
import com.uh.hospital.ResetActivity;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.exam.ExamQueryActivity;
import com.uh.hospital.home.DeanStatisticActivity;
import com.uh.hospital.login.bean.DoctorBean;
import com.uh.hospital.login.bean.LoginBody;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.AlertDialog;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.JsonUtils;
import com.uh.hospital.util.SoftInputMethodUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.util.UpdateUtil;
import com.uh.hospital.weex.page.WeexDoctorPlusAssistantActivity;
import com.uh.hospital.weex.page.WeexFeatureVisitListActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * A login screen that offers login via phone/password or third-party accounts.
 */
@SuppressWarnings("deprecation")
public class LoginActivity extends BaseActivity implements PlatformActionListener {
	private static final String TAG = LoginActivity.class.getSimpleName();

	private long lastClickTime = 0;

	// --------View Fields------------
	private EditText phoneEdit;
	private EditText passwordEdit;
	private TextView examButton;
	// --------Others Fields------------
	private UpdateUtil updateUtil;
	/**
	 * Captured by attemptLogin and read again by the success callbacks and saveDoctorInfo; on the
	 * third-party path it holds whatever the last form attempt captured, or null if there was
	 * none.
	 */
	private String phone;
	// 当前是使用哪个第三方账号登录1 微信，2 QQ ，3 新浪微博
	private int thirdPartyType = -1;

	/**
	 * 登录窗口Intent
	 *
	 * @param context 上下文
	 * @return 登录窗口Intent
	 */
	public static Intent getCallIntent(Context context) {
		return new Intent(context, LoginActivity.class);
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_loginz);
	}

	@SuppressLint("NewApi")
	@Override
	public void init(Bundle savedInstanceState) {
		// The white background is applied only above API level 21; at 21 and below the layout's
		// own background stays.
		if (Build.VERSION.SDK_INT > 21) {
			findViewById(R.id.login_ll).setBackgroundColor(getResources().getColor(R.color.white));
		}

		examButton = (TextView) findViewById(R.id.tv_exam);
		phoneEdit = (EditText) findViewById(R.id.login_user);
		passwordEdit = (EditText) findViewById(R.id.login_pasw);
		// 默认显示上次登录名和密码
		phoneEdit.setText(mSharedPrefUtil.getString("phone", ""));
		passwordEdit.setText(mSharedPrefUtil.getString("password", ""));

		// Both the update check and the exam-button query need the network, so without a
		// connection updateUtil stays null and the exam button keeps the visibility set in the
		// layout.
		if (isNetConnected()) {
			updateUtil = new UpdateUtil(activity);
			// 检测升级信息
			updateUtil.checkUpdateVersion(false);

			// 是否显示”专业技能考核“的按钮
			showExamButton();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void setListener() {
		// 密码框键盘的完成键触发登录
		passwordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the Done action is consumed; returning false for any other action leaves it
				// to the editor's default handling.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					// 强制隐藏键盘
					SoftInputMethodUtil.hideSoftInputMethod(activity, passwordEdit);
					attemptLogin();
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * 登录按钮点击事件
	 */
	public void loginClick(View v) {
		attemptLogin();
	}

	/**
	 * Attempts to sign in with the phone and password from the login form. If there are form errors (empty or too short fields), a hint
	 * is shown and no actual login attempt is made.
	 */
	private void attemptLogin() {
		// 首先检查网络可用性
		if (isNetConnectedWithHint()) {
			// Stored in the field rather than a local because the login callbacks save it to
			// preferences after the request returns.
			phone = phoneEdit.getText().toString();
			String paws = passwordEdit.getText().toString();

			// Checks run in order and stop at the first failure, so only one toast appears: a
			// 5-character phone with an empty password shows only the phone-wrong message.
			if (TextUtils.isEmpty(phone)) {
				UIUtil.showToast(activity, getResources().getString(R.string.phoneisnull));
			} else if (phone.length() < 6) {
				UIUtil.showToast(activity, getResources().getString(R.string.phoneiswrong));
			} else if (TextUtils.isEmpty(paws)) {
				UIUtil.showToast(activity, getResources().getString(R.string.paswisnull));
			} else if (paws.length() < 6) {
				UIUtil.showToast(activity, getResources().getString(R.string.paswiswrong));
			} else {
				// 登录验证
				requestLogin(phone, paws);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The application cleanup runs on every destroy, including the one that follows finish
		// after a successful login.
		BaseApplication.cleanStuff(appContext);
	}

	/**
	 * 请求登录
	 *
	 * @param userPhone 用户输入的账号
	 * @param userPassword 用户输入的密码
	 */
	private void requestLogin(String userPhone, String userPassword) {
		String pushUserId = mSharedPrefUtil.getString("push_userid", null);
		String channelId = BaseDataInfoUtil.getXinGeToken(this);

		JsonObject jo = new JsonObject();
		jo.addProperty("phone", userPhone);// 电话号码
		jo.addProperty("userpwd", userPassword);// 用户密码
		jo.addProperty("userid", pushUserId);// 推送用户标识
		jo.addProperty("channelid", channelId);// 推送通道
		jo.addProperty("devicetype", "3");// 设备类型：3 安卓
		jo.addProperty("rom_type", mSharedPrefUtil.getString("rom_type", "xg"));
		jo.addProperty("sid", "1011");// 登录的时候，传1011

		jo.addProperty("longitude", mSharedPrefUtil.getString("LOCATION_LONGITUDE", null));// 经度
		jo.addProperty("latitude", mSharedPrefUtil.getString("LOCATION_LATITUDE", null));// 纬度

		// The request runs on the io scheduler and its callbacks on the main thread, which is why
		// the subscriber methods can update views, show dialogs and finish the activity.
		AgentClient.createService(AgentService.class).login(jo.toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new JsonSubscriber(LoginActivity.this, true) {
					@Override
					public void onSuccess(JsonObject resultObj) {
						JsonObject jsonObject = JsonUtils.getJsonObject(resultObj, "result");
						LoginBody.ResultEntity loginResult = new Gson().fromJson(jsonObject, LoginBody.ResultEntity.class);
						// A non-empty url selects the statistics path; an empty or missing url
						// falls through to handleLoginResult and the routing by user type.
						if (!TextUtils.isEmpty(loginResult.getUrl())) {
							// 把服务器返回的参数缓存到本地，方便在进行url请求的时候提交
							JsonObject paramObj = new JsonObject();
							paramObj.addProperty("userid", loginResult.getUserid());
							paramObj.addProperty("areaid", loginResult.getAreaid());
							paramObj.addProperty("hospuids", loginResult.getHospuids());
							paramObj.addProperty("rolelevel", loginResult.getRolelevel());

							// 存缓参数和url，方便能在统计时使用
							BaseDataInfoUtil.putStatisticParam(activity, paramObj.toString());
							BaseDataInfoUtil.putStatisticUrl(activity, loginResult.getUrl());

							// 记录信息供考核系统使用
							BaseDataInfoUtil.putDoctorUId(activity, loginResult.getUserid());
							BaseDataInfoUtil.putDoctorUName(activity, loginResult.getUsername());

							// This path stores the phone from the form but the password returned
							// by the server, then opens the statistics screen and closes login
							// without calling saveDoctorInfo.
							mSharedPrefUtil.putInt("pwdstate", 1);
							mSharedPrefUtil.putString("phone", phone);// 用户名
							mSharedPrefUtil.putString("password", loginResult.getUserpwd());// 密码
							mSharedPrefUtil.putBoolean("first", true);
							mSharedPrefUtil.commit();

							DeanStatisticActivity.startAct(activity);
							finish();
						} else {
							handleLoginResult(loginResult);
						}
					}

					@Override
					public void onError(JsonObject errorObj) {
						// Only errors whose code is "0" are handled: error_code "1" shows a
						// not-activated notice, "2" offers reset or re-entry, and any other value
						// shows nothing from this handler.
						if ("0".equals(JsonUtils.getString(errorObj, "code"))) {
							String errorCode = JsonUtils.getString(errorObj, "error_code");
							if ("1".equals(errorCode)) {
								// 未开通服务
								new AlertDialog(activity).builder().setTitle(LoginActivity.this.getString(R.string.dialog_title)).setMsg("该账号尚未开通服务，请先申请开通")
										.setPositiveButton("确认", null).show();
							} else if ("2".equals(errorCode)) {
								// 密码错误，弹出选择框
								showChoiceDialog(getString(R.string.dialog_content_errorpwd), getString(R.string.reset_password), getString(R.string.dialog_reinput));
							}
						}
					}
				});

	}

	/**
	 * 缓存登录结果并跳转到对应页面
	 *
	 * @param loginResult 登录结果
	 */
	private void handleLoginResult(LoginBody.ResultEntity loginResult) {
		// The committed pwdstate is read back below to decide whether the user must reset the
		// password first.
		mSharedPrefUtil.putBoolean("first", true);
		mSharedPrefUtil.putInt("pwdstate", loginResult.getPwdstate());// 密码是否已经重置
		mSharedPrefUtil.putString("password", loginResult.getUserpwd());// 密码
		mSharedPrefUtil.putString("usertype", loginResult.getUsertype());
		mSharedPrefUtil.putString("unique_code", loginResult.getUnique_code());
		mSharedPrefUtil.commit();

		// 存doctorList,id
		BaseDataInfoUtil.putDoctorList(activity, new Gson().toJson(loginResult.getDoctorlist()));
		// 判断是否是同一个账号
		BaseDataInfoUtil.putIsSameUser(activity, loginResult.getOrcode().equals(BaseDataInfoUtil.getDoctorOrceode(activity)));
		// The same-user flag above has to be computed before saveDoctorInfo stores the new
		// doctor's orcode, because it compares against the value left by the previous login.
		BaseDataInfoUtil.putDocMainId(activity, loginResult.getUserid());

		// For usertype "3" the account itself is inserted at index 0 so it becomes the doctor
		// cached below; the doctor list was already serialized above, so the stored list does not
		// contain this entry. Other types use the first doctor the server sent, so the list needs
		// at least one entry.
		if ("3".equals(loginResult.getUsertype())) {
			DoctorBean bean = new DoctorBean();
			bean.setId(loginResult.getUserid());
			bean.setDoctorname(loginResult.getUsername());
			loginResult.getDoctorlist().add(0, bean);
		}

		// 存缓初始化的首个医生信息供使用
		saveDoctorInfo(loginResult.getDoctorlist().get(0));


		// Value 0 sends the user to the reset page with the typed phone; otherwise usertype "3"
		// and "4" open their Weex pages and any other type just closes this screen.
		if (mSharedPrefUtil.getInt("pwdstate", 0) == 0) {
			// 跳转到重置密码页面
			startActivity(ResetActivity.getIntent(activity, phoneEdit.getText().toString()));
			finish();
		} else {
			if ("3".equals(loginResult.getUsertype())) {
				startActivity(WeexFeatureVisitListActivity.class);
				finish();
			} else if ("4".equals(loginResult.getUsertype())) {
				startActivity(WeexDoctorPlusAssistantActivity.class);
				finish();
			} else {
				finish();
			}
		}
	}

	/**
	 * 存缓初始化的医生信息供使用
	 *
	 * @param doctorInfo 要缓存的医生信息
	 */
	private void saveDoctorInfo(DoctorBean doctorInfo) {
		// Concatenating with the empty string turns the id into a string whatever type the getter
		// returns.
		mSharedPrefUtil.putString("doctoruid", "" + doctorInfo.getId());// doctorID
		mSharedPrefUtil.putString("doctoruname", doctorInfo.getDoctorname());// 医生姓名
		mSharedPrefUtil.putString("phone", phone);// 电话号码
		mSharedPrefUtil.putString("headimg", doctorInfo.getPictureurl());// 头像
		mSharedPrefUtil.putBoolean("islogin", true);// 登陆
		mSharedPrefUtil.putString("certno", doctorInfo.getCertno());// 证件唯一号
		mSharedPrefUtil.putString("hospitalname", doctorInfo.getHospitalname());// 所属医院
		mSharedPrefUtil.putString("deptname", doctorInfo.getDeptname());// 所属科室
		mSharedPrefUtil.putInt("ordercount", doctorInfo.getOrdercount());// 接诊量

		mSharedPrefUtil.putString("doctorrank", doctorInfo.getDoctorrank());// 职称
		mSharedPrefUtil.putString("pictureurl", doctorInfo.getPictureurl());// 头像
		mSharedPrefUtil.putString("DEPAETID", doctorInfo.getDeptuid());// 科室id

		mSharedPrefUtil.putInt("accesstype", doctorInfo.getAccesstype());// 权限类型
		mSharedPrefUtil.putString("idcard", doctorInfo.getIdcard()); // 身份证
		mSharedPrefUtil.putString("hospitalid", doctorInfo.getHospitalid());// 医院id
		mSharedPrefUtil.putString("hospitaluid", doctorInfo.getHospitaluid());// 唯一医院id
		mSharedPrefUtil.putString("hospitalname", doctorInfo.getHospitalname());// 医院名称
		mSharedPrefUtil.putString("deptuid", doctorInfo.getDeptuid());// 科室id
		mSharedPrefUtil.putString("deptname", doctorInfo.getDeptname());// 科室名称
		mSharedPrefUtil.commit();
		// This orcode is the value the next login compares against when it sets the same-user
		// flag.
		BaseDataInfoUtil.putDoctorOrceode(appContext, doctorInfo.getOrcode());
		BaseDataInfoUtil.putDoctorPosition(activity, doctorInfo.getPosition());// 职位
		BaseDataInfoUtil.putDoctorUHospitalId(activity, doctorInfo.getHospitaluid());// 唯一医院id
		BaseDataInfoUtil.putDoctorHospitalId(activity, doctorInfo.getHospitalid());// 医院id
		BaseDataInfoUtil.putDoctorUHospitalName(activity, doctorInfo.getHospitalname());// 医院名称
		BaseDataInfoUtil.putDoctorUDeptId(activity, doctorInfo.getDeptuid());// 科室id
		BaseDataInfoUtil.putDoctorUDeptName(activity, doctorInfo.getDeptname());// 所属科室
		BaseDataInfoUtil.putDoctorWxcode(appContext, doctorInfo.getWxcode());
		BaseDataInfoUtil.putMtcId(activity, doctorInfo.getMtcid());// 多学科会诊id
		// 存缓个人空间标志
		BaseDataInfoUtil.putIsSheQuDoctor(activity, "4".equals(doctorInfo.getHosptype()));

		BaseDataInfoUtil.putLoginDocId(activity, doctorInfo.getDoctorid());
		BaseDataInfoUtil.putDocValidatestate(activity, doctorInfo.getValidatestate());
	}

	public void forgetPwdClick(View v) {
		// Does nothing when offline, apart from the hint shown by the connectivity check.
		if (isNetConnectedWithHint()) {
			startActivity(new Intent(activity, ForgetPwdActivity.class));
		}
	}

	/**
	 * 提示对话框：取消、选择
	 *
	 * @param message 提示消息
	 * @param positiveText 右侧请示按钮文字
	 * @param negativeText 左侧取消按钮文字
	 */
	private void showChoiceDialog(String message, final String positiveText, final String negativeText) {
		new AlertDialog(activity).builder().setTitle(getString(R.string.dialog_title)).setMsg(message).setPositiveButton(positiveText, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The action is chosen by comparing the button text with string resources: the
				// how-to-register label opens the guide, and any other positive text, such as the
				// reset label from the wrong-password error, clears the password and opens the
				// forgot-password screen.
				if (positiveText.equals(getString(R.string.dialog_howregister))) {
					// 跳转激活教程页面
					startActivity(new Intent(activity, RegistrationGuideActivity.class));
				} else {
					// 跳转到重置密码页面
					passwordEdit.setText("");
					startActivity(new Intent(activity, ForgetPwdActivity.class));
				}
			}
		}).setNegativeButton(negativeText, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The phone is cleared only when the negative label is the cancel string; the
				// password is cleared on every negative click, so the wrong-password dialog's
				// re-enter button keeps the phone.
				if (negativeText.equals(getString(R.string.dialog_cancel))) {
					phoneEdit.setText("");
				}
				passwordEdit.setText("");
			}
		}).show();
	}

	public void doctorApplyOpenClick(View vw) {
		// Unlike the help link below, this opens the page without checking connectivity first.
		startWeexPage("注册", "https://weex.hospital.example/js/doctor-register-tip.js");
	}

	/**
	 * 使用帮助说明点击事件
	 */
	public void useHelpExplainClick(View v) {
		if (isNetConnectedWithHint()) {
			startActivity(SimpleWebViewActivity.getIntent(appContext,
					"https://m.hospital.example//m/doctorguide", "使用帮助说明"));
		}
	}

	public void onExamClick() {
		ExamQueryActivity.startAty(this, true);
	}



	// <editor-fold defaultstate="collapsed" desc="第三方登录">
	public void onQQLoginClick() {
		// Each platform click stores its sid code before showUser because onComplete reads
		// thirdPartyType later; removeAccount(true) drops any stored authorization so the user
		// authorizes again.
		thirdPartyType = 2;
		ShareSDK.initSDK(this);
		Platform platform = ShareSDK.getPlatform(QQ.NAME);
		platform.removeAccount(true);
		platform.setPlatformActionListener(this);
		platform.showUser(null);
	}

	public void onSinaWeiBoClick() {
		thirdPartyType = 3;
		ShareSDK.initSDK(this);
		Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
		platform.removeAccount(true);
		platform.setPlatformActionListener(this);
		platform.showUser(null);
	}

	public void onWeChatClick() {
		thirdPartyType = 1;
		ShareSDK.initSDK(this);
		Platform platform = ShareSDK.getPlatform(Wechat.NAME);
		platform.removeAccount(true);
		platform.setPlatformActionListener(this);
		platform.showUser(null);
	}

	@Override
	public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
		// Kept final so the error callback can hand the same id to the binding screen.
		final String openId = platform.getDb().getUserId();
		JsonObject jo = new JsonObject();
		jo.addProperty("sid", thirdPartyType);
		jo.addProperty("openid", openId);
		AgentClient.createService(AgentService.class).thirdLogin(jo.toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RespSubscriber<LoginBody.ResultEntity>(this) {
					@Override
					public void onSuccess(LoginBody.ResultEntity loginResult) {
						handleLoginResult(loginResult);
					}

					@Override
					public void onError(String errorMsg) {
						// 第三方登录失败时跳转绑定页面
						LoginBindActivity.startAty(activity, thirdPartyType, openId);
					}
				});
	}

	@Override
	public void onError(Platform platform, int i, Throwable throwable) {
		// Only a missing client gets a message; other failures and cancellations show nothing.
		if (throwable instanceof WechatClientNotExistException) {
			UIUtil.showToast(this, "请安装最新版本的微信客户端");
		}
	}

	@Override
	public void onCancel(Platform platform, int i) {

	}

	// </editor-fold>

	public void showExamButton() {
		JsonObject jo = new JsonObject();
		AgentClient.createService(AgentService.class).buttonState(jo.toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RespSubscriber<Integer>(this) {
					@Override
					public void onSuccess(Integer buttonState) {
						// A state of 1 shows the button, and nothing here hides it, so any other
						// value leaves the layout's default visibility.
						if (buttonState == 1) {
							examButton.setVisibility(View.VISIBLE);
						}
					}
				});
	}

	/**
	 * 返回按钮点击事件
	 */
	@Override
	public void backClick(View v) {
		finish();
	}


}
