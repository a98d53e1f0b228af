/*
 * Collects a feedback text and submits it together with the stored doctor uid and name. A tap on
 * the submit button runs feedBack, which checks connectivity and a non-empty text before post
 * builds and runs a BaseTask. The callback decodes the Base64 "body" field of the JSON reply and,
 * on the success code, shows a toast and finishes the screen. The back area just closes the
 * screen, and onResume and onPause report the page to Baidu Mobile Stats.
 */
package com.uh.hospital.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.NetUtil;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.util.UIUtil;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 意见反馈界面
 */
public class FeedbackActiviy extends BaseActivity {

	private EditText opinionEt;// 意见
	private Button feedBtn;// 提交
	private RelativeLayout backRl;
	/**
	 * Opened on the "loginUserSharedPref" store in init; feedBack reads doctoruid and doctoruname
	 * from it, and each is null when not stored.
	 */
	public SharedPrefUtil sharedPrefUtil;
	private final String TAG = "FeedbackActiviy";

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_feedbackz);
		((MyApplication) getApplication()).activityList.add(this);
	}

	@Override
	public void init(Bundle savedInstanceState) {

		opinionEt = (EditText) findViewById(R.id.feedback_et);
		feedBtn = (Button) findViewById(R.id.feedback_btn);
		backRl = (RelativeLayout) findViewById(R.id.feedback_back);
		sharedPrefUtil = new SharedPrefUtil(this, "loginUserSharedPref");
	}

	@Override
	public void setListener() {
		// Both views share one listener, which dispatches on the view id.
		feedBtn.setOnClickListener(onClickListener);
		backRl.setOnClickListener(onClickListener);
	}

	/**
	 * 提交服务端
	 */
	private void post(String str) {
		BaseTask task = new BaseTask(FeedbackActiviy.this, str,
				MyUrl.FEED_BACK) {
			@Override
			protected void onPostExecute(String result) {
				// Here super runs outside the try, so an exception thrown by it is not caught in
				// this method.
				super.onPostExecute(result);
				try {
					JSONTokener jsonParser = new JSONTokener(result);  
					JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
					String body=jsonObject.getString("body");
					String head=jsonObject.getString("head");
					DebugLog.debug(TAG, new String(Base64.decode(body),"UTF-8"));
					DebugLog.debug(TAG, new String(Base64.decode(head),"UTF-8"));
					JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body),"UTF-8")); 
					// Only a body code equal to the success constant gives the success toast and
					// closes the screen; any other code shows the server's message.
					String bodyCode = ((JSONObject)jsonBody.nextValue()).getString("code");
					DebugLog.debug(TAG, bodyCode);
					Gson gson = new Gson();
					// FailBody is parsed before the code is checked, so a body that Gson cannot
					// map to FailBody ends in the catch even when the code means success.
					FailBody bodyMianBean= gson.fromJson(new String(Base64.decode(body),"UTF-8"), FailBody.class);
					if (MyConst.DOWN_RESULT_SUCC.equals(bodyCode)) {
						UIUtil.showToast(FeedbackActiviy.this, R.string.feedback_submit_success);
						FeedbackActiviy.this.finish();
					} else {
						UIUtil.showToast(FeedbackActiviy.this, bodyMianBean.getMsg());
					}
				} catch (Exception e) {
					// 异常提示
					e.printStackTrace();
					DebugLog.debug(TAG, e.getMessage());
				}
			}
		};
		task.execute();

	}

	private final View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A view id other than these two falls through the switch with no action.
			switch (v.getId()) {
			case R.id.feedback_back:
				finish();
				break;
			case R.id.feedback_btn:
				feedBack();
				break;
			}
		}
	};
	
	@Override
	public void onResume() {
		super.onResume();
		// Paired with StatService.onPause below, so the stats service sees both the start and the
		// end of each visit.
		StatService.onResume(this);
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	
	private void feedBack() {
		// The checks run in order: with no network the netiswrong toast is shown, then an empty
		// text gives regist_opinion, and only when both pass is anything sent. Text made only of
		// spaces counts as non-empty.
		if (NetUtil.getConnectState(this) == NetUtil.NetWorkState.NONE) {
			UIUtil.showToast(this, R.string.netiswrong);
		} else if (TextUtils.isEmpty(opinionEt.getText().toString())) {
			UIUtil.showToast(this, R.string.regist_opinion);
		} else {
			try {			
				// Uses the static jsonObjectUtil field rather than getJSONObjectUtil; any
				// exception while building or starting the request is only printed and no toast
				// appears.
				post(JSONObjectUtil.jsonObjectUtil.FeedBackFormBodyJson(
						sharedPrefUtil.getString("doctoruid", null),
						sharedPrefUtil.getString("doctoruname", null),
						opinionEt.getText().toString()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
