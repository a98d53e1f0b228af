/*
 * Activity that fetches a text for the given parentId and shows it in an LJWebView. onCreate sets
 * up the layout, registers the activity in the application's activityList, wires the back button
 * and calls load with the parentId extra from the launching Intent. load runs a BaseTask against
 * MyUrl.BOOKING_INFORMATION, and onPostExecute reads the reply's Base64 body and head fields. It
 * decodes the body as UTF-8 JSON and compares its code with MyConst.DOWN_RESULT_SUCC. On a match,
 * Gson maps the body to BookingNotesBean and its result is loaded; any other code shows a toast.
 */
package com.uh.hospital.reservation.bean;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.LJWebView;

import org.json.JSONObject;
import org.json.JSONTokener;

public class BookingNotes extends Activity implements View.OnClickListener{
	private final String TAG="BookingNotes";
	private LJWebView bookingNotes;
	private RelativeLayout commdoctor_back;
	private String bookingnotes;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView; requesting a window feature after content is added
		// throws AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bookingnotes);
		((MyApplication) getApplication()).activityList.add(this);
		bookingNotes = (LJWebView) findViewById(R.id.bookingNotes);
		commdoctor_back=(RelativeLayout) findViewById(R.id.commdoctor_back);
		commdoctor_back.setOnClickListener(this);
		String parentId = getIntent().getStringExtra("parentId");
		load(parentId);
	}
	private void load(String parentId) {
		DebugLog.debug(TAG, JSONObjectUtil.getJSONObjectUtil(BookingNotes.this).Booking_INformation(parentId));
		BaseTask baseTask = new BaseTask(BookingNotes.this,
				JSONObjectUtil.getJSONObjectUtil(BookingNotes.this).Booking_INformation(parentId),
				MyUrl.BOOKING_INFORMATION) {
			// Overriding with an empty body means BaseTask's own onPreExecute is not run.
			@Override
			protected void onPreExecute() {
			}

			@Override
			protected void onPostExecute(String result) {
				// Failures are caught and only printed, so the screen stays empty. These include a
				// null result, a reply that is not a JSON object, a missing body or code key, and
				// invalid Base64.
				try {
					super.onPostExecute(result);
					JSONTokener jsonParser = new JSONTokener(result);
					JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
					String body = jsonObject.getString("body");
					String head = jsonObject.getString("head");
					DebugLog.debug(TAG, new String(Base64.decode(body),"UTF-8"));
					DebugLog.debug(TAG, new String(Base64.decode(head),"UTF-8"));
					JSONTokener jsonBody=new JSONTokener(new String(Base64.decode(body),"UTF-8"));
					JSONObject jsonBodyData=(JSONObject) jsonBody.nextValue();
					String bodyCode=jsonBodyData.getString("code");
					DebugLog.debug(TAG, bodyCode);
					if(bodyCode.equals(MyConst.DOWN_RESULT_SUCC)){
						Gson gson=new Gson();
						BookingNotesBean hosdep=gson.fromJson(new String(Base64.decode(body),"UTF-8"), BookingNotesBean.class);
						DebugLog.debug(TAG, hosdep.getCode()+"");
						bookingnotes = hosdep.getResult();
						bookingNotes.loadText(bookingnotes);
					}else{
						UIUtil.showToast(BookingNotes.this, "下载数据失败，请重试");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		baseTask.execute();
	}
	@Override
	public void onResume(){
	    super.onResume();
	    // Reports the page start to Baidu mobile statistics; onPause reports the matching end.
	    StatService.onResume(this);
	}
	@Override
	public void onPause(){
	    super.onPause();
	    StatService.onPause(this);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.commdoctor_back:
			//返回之前的界面
			finish();
			break;
		}
	}
}
