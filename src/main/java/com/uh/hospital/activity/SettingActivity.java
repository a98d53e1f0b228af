/*
 * Settings screen whose rows open the system settings, help and about screens, check for an
 * update, or log out. init binds to XXService, and onDestroy unbinds it. When the service
 * connects, this screen registers as its status callback and logs in with the stored account if
 * the service is not yet authenticated. Logging out clears a database table and the stored login
 * data, then logs out and stops the service if it is bound. It then finishes every activity in the
 * application's list and opens the login screen.
 */
package com.uh.hospital.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.login.LoginActivity;
import com.uh.hospital.chat.IConnectionStatusCallback;
import com.uh.hospital.chat.PreferenceUtils;
import com.uh.hospital.chat.XXService;
import com.uh.hospital.db.DBManager;
import com.uh.hospital.util.ActivityUtil;
import com.uh.hospital.util.AlertDialog;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.util.UpdateUtil;

public class SettingActivity extends BaseActivity implements
		IConnectionStatusCallback {

	private LinearLayout system_settings;
	private RelativeLayout set_update;
	private SharedPrefUtil sharedPrefUtil;
	private LinearLayout about;
	private RelativeLayout set_feedback;
	SharedPreferences preferences;
	/**
	 * Name of the preferences file opened into preferences in init.
	 */
	private static final String SHAREDPREFERENCES_NAME = "first_pref";
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_settingz);
		((MyApplication) getApplication()).activityList.add(this);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		// Login data kept under "loginUserSharedPref"; the logout button clears and commits it.
		sharedPrefUtil = new SharedPrefUtil(this, "loginUserSharedPref");
		preferences = getSharedPreferences(SHAREDPREFERENCES_NAME,
				MODE_PRIVATE);
		// BIND_AUTO_CREATE starts the service if it is not running; this binding must be matched
		// by the unbindService call in onDestroy.
		bindService(new Intent(this, XXService.class), mServiceConnection,
				BIND_AUTO_CREATE);
	}

	@Override
	public void onDestroy() {
		// Unbinds before super.onDestroy, pairing with the bind made in init.
		unbindService(mServiceConnection);
		super.onDestroy();
	}

	@Override
	public void setListener() {
		// Views are looked up here rather than in init; one listener handles every row by
		// switching on the view id.
		system_settings = (LinearLayout) findViewById(R.id.system_settings);//系统设置
		findViewById(R.id.return_interface).setOnClickListener(clickListener);//返回
		set_update = (RelativeLayout) findViewById(R.id.set_update);//检查更新
		set_feedback = (RelativeLayout) findViewById(R.id.set_feedback);//使用帮助
		((Button) findViewById(R.id.my_exsit)).setOnClickListener(clickListener);
		about = (LinearLayout) findViewById(R.id.about);//关于我们
		system_settings.setOnClickListener(clickListener);
		set_update.setOnClickListener(clickListener);
		set_feedback.setOnClickListener(clickListener);
		about.setOnClickListener(clickListener);
	}

	private final View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.return_interface:// 返回
				finish();
				break;
			case R.id.system_settings:// 系统设置
				startActivity(new Intent(SettingActivity.this,
						ContentSystemActivity.class));
				break;
			case R.id.set_feedback:// 使用帮助
				startActivity(new Intent(SettingActivity.this,
						FeedbackActiviy.class));
				break;
			case R.id.set_update: {// 检查更新
				// serverVersion and update_content come from the application object; when
				// serverVersion is null no check runs and the user is told they have the latest
				// edition.
				MyApplication myApplication = (MyApplication) getApplication();
				UpdateUtil updateUtil = new UpdateUtil(SettingActivity.this,
						myApplication.serverVersion);
				if (myApplication.serverVersion != null) {
					updateUtil.checkVersion(myApplication.serverVersion,
							myApplication.update_content);
				} else {
					UIUtil.showToast(SettingActivity.this, R.string.latest_edition);
				}
				break;
			}
			case R.id.about:// 关于我们
				startActivity(new Intent(SettingActivity.this,
						AboutUsActivity.class));
				break;
			case R.id.my_exsit: // 退出登录
				showDialog();
				break;
			default:
				break;
			}
		}
	};

	private void showDialog() {
		new AlertDialog(this)
				.builder()
				.setTitle(getString(R.string.current_account))
				.setMsg(" ")
				.setPositiveButton("确认退出", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Removes every "workrank" row through DBManager, using the activity
						// reference from the base class.
						DBManager dbManager = new DBManager(activity);
						dbManager.deleteAllOrderDetial("workrank");
						// clear alone is not saved; commit writes the emptied preferences.
						sharedPrefUtil.clear();
						sharedPrefUtil.commit();
						// mXxService is set once the service bound in init connects; until then
						// it is still null here.
						if (mXxService != null) {
							mXxService.logout();
							mXxService.stopSelf();
						}

						// Finishes each activity registered in activityList, this one included,
						// before the login screen is started.
						ActivityUtil
								.finishActivity(((MyApplication) getApplication()).activityList);
						startActivity(LoginActivity.class);
					}
				}).setNegativeButton(getString(R.string.cancle), new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				}).show();
	}

	/** 聊天服务 */
	private XXService mXxService;
	/**
	 * Runs on bind in init; mXxService stays null until onServiceConnected and is reset to null on
	 * disconnect.
	 */
	ServiceConnection mServiceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The binder is cast to XXService.XXBinder to reach the service object itself.
			mXxService = ((XXService.XXBinder) service).getService();
			// 注册监听
			mXxService.registerConnectionStatusCallback(SettingActivity.this);
			// Logs in only when not already authenticated, using the stored account and password,
			// which default to empty strings when absent.
			if (!mXxService.isAuthenticated()) {
				String usr = PreferenceUtils.getPrefString(
						SettingActivity.this, "account", "");
				String password = PreferenceUtils.getPrefString(
						SettingActivity.this, "password", "");
				mXxService.Login(usr, password);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// The status callback is removed before the reference is cleared.
			mXxService.unRegisterConnectionStatusCallback();
			mXxService = null;
		}

	};
	@Override
	public void connectionStatusChanged(int connectedState, String reason) {

	}

}
