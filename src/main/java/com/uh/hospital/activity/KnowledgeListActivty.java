/*
 * Shows a knowledge list for one category entry: onCreate reads the category code, parent id and
 * title from the launching intent, derives a request key, and load fetches the entries on a worker
 * thread. The worker parses the reply into the shared jsonArray field and signals the handler with
 * message 100, which builds the adapter on the main thread. The field tocde is used by both the
 * request and the adapter, so it is set before load runs.
 */
package com.uh.hospital.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.adapter.KnowledgeAdapter;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.HttpUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.b569648152.nwz.util.MD5;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.util.UUIDActivity;
import com.uh.hospital.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

public class KnowledgeListActivty extends Activity implements
		KJListView.KJListViewListener {
	private final String TAG = "KnowledgeActivty";
	private ListView knowlist;
	private RelativeLayout fan;
	private TextView texttime;
	private JSONArray jsonArray;
	private KnowledgeAdapter knowledgeAdapter;
	private SharedPrefUtil mSharedPrefUtil;
	private LinearLayout medicine;
	private LinearLayout operation;
	private LinearLayout formula;
	private LinearLayout disease;
	private LinearLayout manual;
	String tocde;
	/**
	 * Runs on the main thread. It reads jsonArray only after the worker has assigned it and sent
	 * what 100, so the adapter is built from a finished list. Other message codes are ignored.
	 */
	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				knowledgeAdapter = new KnowledgeAdapter(
						KnowledgeListActivty.this, jsonArray,tocde);
				knowlist.setAdapter(knowledgeAdapter);
				break;
			default:
				break;
			}
		}
	};

	/** The list under the entry pid of the category tocde, titled name. */
	public static Intent callIntent(Context context, String tocde, String pid, String name) {
		return new Intent(context, KnowledgeListActivty.class).putExtra("tocde", tocde)
				.putExtra("pid", pid).putExtra("name", name);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_knowlistz);
		((MyApplication) getApplication()).activityList.add(this);

		knowlist = (ListView) findViewById(R.id.knowlist);
		fan = (RelativeLayout) findViewById(R.id.fan);
		fan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Intent intent = getIntent();
		tocde  = intent.getStringExtra("tocde");
		String pid = intent.getStringExtra("pid");
		String name = intent.getStringExtra("name");
		texttime = (TextView) findViewById(R.id.texttime);
		texttime.setText(name);
		DebugLog.debug(TAG, tocde);
		// The key joins the device id, the fixed user string, today's date as eight digits (year,
		// month, day) and the category code, then hashes the result with MD5, so the key differs
		// per day and per category.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		Date curDate = new Date(System.currentTimeMillis());
		String dateStr = formatter.format(curDate);
		String uuid = UUIDActivity.id(KnowledgeListActivty.this);
		DebugLog.debug(TAG, uuid);
		DebugLog.debug(TAG, dateStr);
		DebugLog.debug(TAG, pid);
		load(MD5.GetMD5Code(uuid + "app_user_placeholder" + dateStr + tocde), tocde,
				pid, "app_user_placeholder", uuid);

	}

	private void load(final String key, final String tocde, final String pid,
			final String user, final String uuid) {
		new Thread() {
			public void run() {
				String jsonBodyString = JSONObjectUtil.getJSONObjectUtil(
						KnowledgeListActivty.this).KnowledgeBodyJson(key, tocde,
						pid, user, uuid);

				// This is a blocking network call, which is why load runs off the main thread.
				String jsonRe = HttpUtil.URLConn(MyUrl.KNOWLEDGE, jsonBodyString);
				// strip the JSONP-style parentheses around the array
				jsonRe = jsonRe.trim();
				// For example, a reply of "([{...}])" becomes "[{...}]". A reply that lacks either
				// parenthesis is parsed unchanged.
				if (jsonRe.startsWith("(") && jsonRe.endsWith(")")) {
					jsonRe = jsonRe.substring(1, jsonRe.length() - 1);
				}
				// If the text is not a JSON array, the exception is printed and no message is
				// sent, so the list keeps whatever adapter it had, or none.
				try {
					JSONTokener jsonParser = new JSONTokener(jsonRe);
					jsonArray = new JSONArray(jsonParser);
					DebugLog.debug("TAG", "" + jsonArray.length());

					Message msg = new Message();
					msg.what = 100;
					handler.sendMessage(msg);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				DebugLog.debug("TAG", jsonRe);
			}
		}.start();

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

}
