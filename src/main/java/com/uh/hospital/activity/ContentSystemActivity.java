/*
 * Settings screen with a switch for whether messages are received and a button that clears the
 * app's internal cache. The switch reads its starting state from the "ringtone" preference in
 * init. Each change writes that preference and the "ispush" flag in the login preferences. The
 * cache button clears the cache at once and shows a progress dialog. A background thread waits
 * three seconds and then posts message 100 to handler, which closes the dialog and shows a
 * confirmation toast. setListener uses toggleButton, so init must have run before it.
 */
package com.uh.hospital.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.chat.PreferenceUtils;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.DataCleanManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 是否接收消息
 */
public class ContentSystemActivity extends BaseActivity {
	private final String TAG = "ContentSystemActivity";
	private ToggleButton toggleButton;
	/**
	 * Preferences file "loginUserSharedPref", created in init; the switch listener writes the
	 * "ispush" flag here.
	 */
	private SharedPrefUtil mSharedPrefUtil;
	AudioManager mAudioManager;
	Vibrator mVibrator;
	private LinearLayout cleanCushion;
	/**
	 * The click listener assigns this and the handler dismisses it, so the two must refer to the
	 * same dialog.
	 */
	private ProgressDialog pd;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_contentsystemz);
		((MyApplication) getApplication()).activityList.add(this);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		toggleButton = (ToggleButton) findViewById(R.id.switchButton);
		mSharedPrefUtil = new SharedPrefUtil(this, "loginUserSharedPref");
		// If "ringtone" was never saved, the switch starts on (default true). The change listener
		// is attached only in setListener, so if init runs first this initial setChecked writes
		// nothing back.
		toggleButton.setChecked(PreferenceUtils.getPrefBoolean(
				ContentSystemActivity.this, "ringtone", true));

	}

	@Override
	public void setListener() {
		toggleButton
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						DebugLog.debug(TAG, isChecked + "");
						// Both stores get the same value on every change: "ringtone" via
						// PreferenceUtils and "ispush" in the login preferences.
						PreferenceUtils.setPrefBoolean(ContentSystemActivity.this,
								"ringtone", isChecked);
						mSharedPrefUtil.putBoolean("ispush", isChecked);
						mSharedPrefUtil.commit();

					}
				});

		RelativeLayout returnInter = (RelativeLayout) findViewById(R.id.return_interface);
		returnInter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContentSystemActivity.this.finish();

			}
		});
		cleanCushion = (LinearLayout) findViewById(R.id.cleanCushion);
		cleanCushion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String namrID = (String) getApplicationContext().getResources()
						.getText(R.string.buffer_for);
				pd = ProgressDialog.show(ContentSystemActivity.this, "",
						namrID);
				// The user can close the dialog with back before the delay ends; the handler still
				// calls dismiss on it afterwards.
				pd.setCancelable(true);
				// Cleaning runs right here on the UI thread before the thread starts, so the
				// three-second wait below is a fixed display time, not the time the cleaning
				// takes.
				DataCleanManager.cleanInternalCache(getApplicationContext());

				// keep the progress dialog up for a moment, then report completion
				Thread loadingThread = new Thread() {
					public void run() {

						try {

							sleep(3000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						} finally {
							Message msgMessage = new Message();
							// 100 is the only what value handleMessage acts on; the two must
							// match.
							msgMessage.what = 100;
							handler.sendMessage(msgMessage);
						}

					}
				};
				loadingThread.start();

			}
		});

	}

	/**
	 * Created as a field while the activity is constructed on the main thread, so handleMessage
	 * runs on the UI thread, where dismissing a dialog and showing a toast are allowed.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				// pd was assigned by the click before the thread started, so it is non-null
				// whenever message 100 arrives.
				pd.dismiss();
				UIUtil.showToast(ContentSystemActivity.this,
						R.string.buffer_ok);
				break;

			}

		}
	};

	
	private void load(int ifgetmsg) {

		DebugLog.debug(
				"ContentSystemActivity",
				JSONObjectUtil.getJSONObjectUtil(ContentSystemActivity.this)
						.Whether_Accept_PushBodyJson(ifgetmsg,
								mSharedPrefUtil.getString("doctoruid", "0")));

		BaseTask baseTask = new BaseTask(
				ContentSystemActivity.this,
				JSONObjectUtil.getJSONObjectUtil(ContentSystemActivity.this)
						.Whether_Accept_PushBodyJson(ifgetmsg,
								mSharedPrefUtil.getString("doctoruid", "0")),
				MyUrl.WHETHER_ACCEPT_PUSH) {
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				try {
					analyze(result);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		baseTask.execute();

	}

	private void analyze(String result) throws JSONException,
			UnsupportedEncodingException, IOException {
		JSONTokener jsonParser = new JSONTokener(result);
		JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
		String body = jsonObject.getString("body");
		String head = jsonObject.getString("head");
		DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
		DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
		JSONTokener jsonBody;
		jsonBody = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
		String BodyCode = ((JSONObject) jsonBody.nextValue()).getString("code");
		DebugLog.debug(TAG, BodyCode);

	}

	private void setRingerMode(int hight) {

		// 获取音频管理器

		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, hight, -1);

		// 取消振动
		Vibrator mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		mVibrator.cancel();

	}
}
