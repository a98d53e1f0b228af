/*
 * Shows a menu of five medical-knowledge categories. Tapping one opens KnowledgeListActivty with
 * an intent carrying a category code under "tocde", the pid "0|0" and a display title, and the
 * back area finishes the activity. A background loader posts a request to the knowledge URL and
 * parses the reply into KnowResultBean items collected in list. It then sends message 100 to the
 * handler, which opens KnowledgeListActivty with that list as a parcelable extra.
 */
package com.uh.hospital.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.uh.hospital.R;
import com.uh.hospital.knowledge.bean.KnowResult.KnowResultBean;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.HttpUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.util.UUIDActivity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class KnowledgeActivty extends Activity implements View.OnClickListener {
	private final String TAG = "KnowledgeActivty";
	private LinearLayout medicine;
	private LinearLayout operation;
	private LinearLayout manual;
	private LinearLayout disease;
	private LinearLayout formula;
	private RelativeLayout fan;
	/**
	 * Filled by the loader thread and read on the main thread once message 100 arrives; items are
	 * only added, so they build up across loads.
	 */
	private List<KnowResultBean> list;
	private SharedPrefUtil mSharedPrefUtil;// 配置文件

	UUIDActivity uuidactivity = new UUIDActivity();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_knowmainz);
		((MyApplication) getApplication()).activityList.add(this);
		list = new ArrayList<KnowResultBean>();
		medicine = (LinearLayout) findViewById(R.id.medicine);
		operation = (LinearLayout) findViewById(R.id.operation);
		manual = (LinearLayout) findViewById(R.id.manual);
		disease = (LinearLayout) findViewById(R.id.disease);
		formula = (LinearLayout) findViewById(R.id.formula);
		medicine.setOnClickListener(this);
		fan = (RelativeLayout) findViewById(R.id.fan1);
		fan.setOnClickListener(this);
		operation.setOnClickListener(this);
		manual.setOnClickListener(this);
		disease.setOnClickListener(this);
		formula.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent i = null;
		switch (v.getId()) {
		case R.id.fan1:
			finish();
			break;
		case R.id.medicine:
			i = new Intent(this, KnowledgeListActivty.class);
			// Every category sends the same three extras; only the code and the title differ, and
			// pid is always "0|0".
			i.putExtra("tocde", "Examination");
			i.putExtra("pid", "0|0");
			i.putExtra("name", "医学检查");
			startActivity(i);
			break;
		case R.id.operation:
			i = new Intent(this, KnowledgeListActivty.class);
			i.putExtra("tocde", "Skill");
			i.putExtra("pid", "0|0");
			i.putExtra("name", "操作规范");
			startActivity(i);
			break;
		case R.id.manual:
			i = new Intent(this, KnowledgeListActivty.class);
			i.putExtra("tocde", "Drug");
			i.putExtra("pid", "0|0");
			i.putExtra("name", "药物说明");
			startActivity(i);
			break;
		case R.id.disease:
			i = new Intent(this, KnowledgeListActivty.class);
			i.putExtra("tocde", "Disease");
			i.putExtra("pid", "0|0");
			i.putExtra("name", "疾病大全");
			startActivity(i);
			break;
		case R.id.formula:
			i = new Intent(this, KnowledgeListActivty.class);
			i.putExtra("tocde", "Formula");
			i.putExtra("pid", "0|0");
			i.putExtra("name", "医学公式");
			startActivity(i);
			break;
		default:
			break;
		}
	}

	private void load(final String key, final String tocde, final String pid,
			final String user, final String uuid) {
		// The network call and parsing run on a plain thread so the main thread is not blocked;
		// results reach the UI only through the handler.
		new Thread() {
			public void run() {

				// The reply comes wrapped in parentheses, which are stripped before it is parsed
				// as a JSON array. Parentheses inside the item text are kept.
				String result = HttpUtil
						.URLConn(MyUrl.KNOWLEDGE,
								JSONObjectUtil.getJSONObjectUtil(
										KnowledgeActivty.this)
										.KnowledgeBodyJson(key, tocde, pid,
												user, uuid))
						.trim();
				if (result.startsWith("(") && result.endsWith(")")) {
					result = result.substring(1, result.length() - 1);
				}

				try {
					JSONTokener jsonTokener = new JSONTokener(result);
					JSONArray jsonArray = new JSONArray(jsonTokener);

					// Each element needs "text" and "id" values. A missing one throws
					// JSONException, which skips the remaining elements and the message to the
					// handler, but items already added stay in list.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						String mendcion = jsonObject.getString("text");
						String id = jsonObject.getString("id");

						DebugLog.debug("TAG", mendcion);
						KnowResultBean knowResultBean = new KnowResultBean();
						knowResultBean.setText(mendcion);
						knowResultBean.setText(id);
						list.add(knowResultBean);
						DebugLog.debug("KnowledgeActivty", list.toString());
					}

					Message msg = new Message();
					// 100 is the only code the handler acts on.
					msg.what = 100;
					handler.sendMessage(msg);

				} catch (JSONException e) {
					e.printStackTrace();

				}
				// Logged whether or not parsing succeeded.
				DebugLog.debug("TAG", result);

			};
		}.start();
	}

	private void analyze(String result) throws JSONException,
			UnsupportedEncodingException, IOException {

		// 将json字符串转换为json对象
		JSONTokener jsonParser = new JSONTokener(result);
		JSONObject object = (JSONObject) jsonParser.nextValue();

		DebugLog.debug(TAG, jsonParser + "");

	}

	/**
	 * Created during construction on the main thread, so handleMessage runs there and may start an
	 * activity.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 100:
				Intent i = new Intent(KnowledgeActivty.this,
						KnowledgeListActivty.class);
				// The cast works because onCreate creates list as an ArrayList, and
				// putParcelableArrayListExtra requires KnowResultBean to be Parcelable.
				i.putParcelableArrayListExtra("list", (ArrayList<KnowResultBean>) list);
				startActivity(i);
				break;
			default:
				break;
			}
		};
	};

}
