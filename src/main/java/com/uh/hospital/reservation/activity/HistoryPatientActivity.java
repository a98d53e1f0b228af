/*
 * Lists the logged-in doctor's past patients and returns the tapped one to the calling activity as
 * a result. A pull-to-refresh or load-more runs load1(), which fetches the list 20 at a time, and
 * analyze1() appends each page and advances page. A mobile-number search from the keyboard runs
 * load() instead, and its analyze() replaces the list with the matches. Both requests go to the
 * same URL and share page, num and the list held by the adapter. The clear button beside the
 * search box empties the query and reloads the full list from page 1.
 */
package com.uh.hospital.reservation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.MySchedulingPreBean;
import com.uh.hospital.bean.MySchedulingPreResultBean;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.reservation.adapter.HistoryPatientAdapter;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.IDUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.KJListView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

@SuppressWarnings("unused")
public class HistoryPatientActivity extends BaseActivity implements
		KJListView.KJListViewListener {
	private final String TAG = "HistoryPatientActivity";
	// 历史患者listview
	private KJListView history_patient_listview;
	// 历史患者适配器
	public HistoryPatientAdapter historyadapter;
	// 历史患者listview数据
	public List<MySchedulingPreResultBean> list = new ArrayList<MySchedulingPreResultBean>();
	// 没有患者view
	private RelativeLayout nopatient;
	// 添加page
	public int page = 1;
	/**
	 * Preferences file "loginUserSharedPref", read for the "doctoruid" sent with every request.
	 */
	private SharedPrefUtil mSharedPrefUtil;
	// 查询编辑框
	private EditText etSearch;
	private ImageButton clear;
	/**
	 * Size of the last reply parsed, handed to the list view when each load ends; it is 0 when a
	 * reply is empty.
	 */
	private int num = 0;// 统计listviw数量，用来判断是否还有数据

	@Override
	protected void setContentView() {
		// Also adds this activity to the application's activityList.
		setContentView(R.layout.activity_history_patient1_5);
		((MyApplication) getApplication()).activityList.add(this);
	}

	public void init(Bundle savedInstanceState) {
		// The preferences must exist before the refresh started at the end of init, because every
		// load reads doctoruid from them.
		mSharedPrefUtil = new SharedPrefUtil(this, "loginUserSharedPref");
		history_patient_listview = (KJListView) findViewById(R.id.history_patient_listview);
		etSearch = (EditText) findViewById(R.id.query);
		clear = (ImageButton) findViewById(R.id.search_clear);
		etSearch.setHint("请输入手机号");
		nopatient = (RelativeLayout) findViewById(R.id.nopatient);
		historyadapter = new HistoryPatientAdapter(this, list);
		history_patient_listview.setAdapter(historyadapter);
		history_patient_listview.setKJListViewListener(this);
		history_patient_listview.setPullLoadEnable(true);
		history_patient_listview.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
		history_patient_listview.startRefresh();
	}

	public void setListener() {
		RelativeLayout back = (RelativeLayout) findViewById(R.id.history_patient_back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 設置點擊事件
		history_patient_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Position 0 is skipped and the others map to list index position - 1; the chosen
				// patient is sent back with RESULT_OK and this screen closes.
				if (position - 1 >= 0) {
					Intent intent = new Intent();
					intent.putExtra("HistoryPartientBean", list.get(position - 1));
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});

		etSearch.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				// The clear button appears as soon as there is text and is hidden in
				// afterTextChanged once the text becomes empty.
				if (s.length() > 0) {
					clear.setVisibility(View.VISIBLE);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}

			public void afterTextChanged(Editable s) {
				if (s.length() == 0) {
					clear.setVisibility(View.GONE);
				}
			}

		});
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action is handled and consumed by returning true;
				// other actions return false and keep their default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// 隐藏软键盘
					InputMethodManager imm = (InputMethodManager) etSearch
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					String selectValue = etSearch.getText().toString();
					// A query that isn't a valid mobile number only shows a toast and sends no
					// request.
					if (!IDUtil.isMobileNO(selectValue)) {
						UIUtil.showToast(HistoryPatientActivity.this, "手机号码不合法");
					} else {
						// Page 1 makes analyze() clear the list, so the matches replace what was
						// shown.
						page = 1;
						load(selectValue);
					}
					return true;
				}
				return false;
			}
		});

		clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Setting empty text triggers the watcher, which hides the clear button; the full
				// list is then reloaded from page 1.
				etSearch.setText("");
				page = 1;
				load1();
			}
		});
	}

	/**
	 * 按手机号查询历史病人信息
	 * 
	 * @param value
	 */
	private void load(String value) {

		DebugLog.debug(
				TAG,
				JSONObjectUtil
						.getJSONObjectUtil(activity)
						.SearchMySchedulingMessagePerBodyJson(
								mSharedPrefUtil.getString("doctoruid", null),
								value));
		// Searches by doctoruid and the typed number, with no page argument.
		BaseTask baseTask = new BaseTask(
				HistoryPatientActivity.this,
				JSONObjectUtil.getJSONObjectUtil(activity)
						.SearchMySchedulingMessagePerBodyJson(
								mSharedPrefUtil.getString("doctoruid", null),
								value), MyUrl.MYSCHEDULING_MESSAGE_PER) {
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				try {
					analyze(result);
					history_patient_listview.setRefreshTime(new SimpleDateFormat(
							"HH:mm").format(new Date()));
					// The refresh is ended here only when analyze() returns normally; an exception
					// skips straight to the catch.
					history_patient_listview.stopRefreshData(num);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		baseTask.execute();
	}

	/**
	 * 解析返回的JSON数据
	 * 
	 * @param result
	 * @throws UnsupportedEncodingException
	 * @throws JSONException
	 * @throws IOException
	 */
	private void analyze(String result) throws JSONException,
			UnsupportedEncodingException, IOException {
		// The reply carries Base64 "body" and "head" fields; the body decodes to UTF-8 JSON whose
		// "code" decides success.
		JSONTokener jsonParser = new JSONTokener(result);
		JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
		String body = jsonObject.getString("body");
		String head = jsonObject.getString("head");

		DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
		DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
		JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body),
				"UTF-8"));
		JSONObject persons = (JSONObject) jsonBody.nextValue();
		String code = persons.getString("code");
		DebugLog.debug(TAG, code);
		if (code.equals(MyConst.DOWN_RESULT_SUCC)) { // 判断状态码
			// Unlike analyze1(), this never advances page, so after a search page stays at 1.
			if (page == 1) {
				list.clear();
			}
			Gson gson = new Gson();
			MySchedulingPreBean myschedulingprebean = gson.fromJson(new String(
					Base64.decode(body), "UTF-8"), MySchedulingPreBean.class);
			num = myschedulingprebean.getResult().getResult().size();
			list.addAll(myschedulingprebean.getResult().getResult());
			historyadapter.setList(list);
			historyadapter.notifyDataSetChanged();
		} else {
			// A failed code shows the empty-result toast, and the list and num stay as they were.
			UIUtil.showToast(HistoryPatientActivity.this, R.string.readnull);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Baidu statistics page tracking, paired with StatService.onPause below.
		StatService.onResume(this);
	}

	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	/**
	 * 加载历史病人
	 */
	private void load1() {
		// The body holds the doctor uid, with "0" when none is stored, and the page to load, 20
		// patients a page.
		DebugLog.debug(
				TAG,
				JSONObjectUtil.getJSONObjectUtil(activity)
						.MyPatientFormBodyJson(mSharedPrefUtil.getString("doctoruid", "0"),
								null, null, page, 20));
		// Uses the same URL as the search in load(), but with the patient-list body.
		BaseTask baseTask = new BaseTask(
				activity,
				JSONObjectUtil.getJSONObjectUtil(activity)
						.MyPatientFormBodyJson(mSharedPrefUtil.getString("doctoruid", "0"),
								null, null, page, 20),
				MyUrl.MYSCHEDULING_MESSAGE_PER) {
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				try {
					analyze1(result);
					history_patient_listview.setRefreshTime(new SimpleDateFormat(
							"HH:mm").format(new Date()));
					history_patient_listview.stopRefreshData(num);
				} catch (Exception e) {
					e.printStackTrace();
					// The refresh is also ended on the failure path, so the list view leaves its
					// loading state even when the reply can't be parsed.
					history_patient_listview.stopRefreshData(num);
				}
			}
		};
		baseTask.execute();
	}

	/**
	 * 解析返回的JSON数据
	 * 
	 * @param result
	 * @throws UnsupportedEncodingException
	 * @throws JSONException
	 * @throws IOException
	 */
	private void analyze1(String result) throws JSONException,
			UnsupportedEncodingException, IOException {
		JSONTokener jsonParser = new JSONTokener(result);
		JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
		String body = jsonObject.getString("body");
		String head = jsonObject.getString("head");

		DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
		DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
		JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body),
				"UTF-8"));
		JSONObject persons = (JSONObject) jsonBody.nextValue();
		String code = persons.getString("code");
		DebugLog.debug(TAG, code);
		if (code.equals(MyConst.DOWN_RESULT_SUCC)) { // 判断状态码
			if (page == 1) {
				list.clear();
			}
			Gson gson = new Gson();
			MySchedulingPreBean myschedulingprebean = gson.fromJson(new String(
					Base64.decode(body), "UTF-8"), MySchedulingPreBean.class);
			// num is set before the empty check, so an empty page passes 0 to stopRefreshData.
			num = myschedulingprebean.getResult().getResult().size();
			// An empty page adds no rows and leaves page unchanged; on page 1 the list has already
			// been cleared.
			if (myschedulingprebean.getResult().getResult().size() > 0) {
				history_patient_listview.setVisibility(View.VISIBLE);
				list.addAll(myschedulingprebean.getResult().getResult());
				historyadapter.setList(list);
				historyadapter.notifyDataSetChanged();
				// Example: a first load of 20 patients moves page from 1 to 2, so the next
				// load-more requests page 2.
				page = page + 1;
			} else {
				UIUtil.showToast(activity, R.string.readnull);
			}
		} else {
			UIUtil.showToast(activity, R.string.readnull);
		}
	}

	@Override
	public void onRefresh() {
		// Page 1 makes analyze1() clear the list before adding the fresh rows.
		page = 1;
		load1();
	}

	@Override
	public void onLoadMore() {
		// Requests whichever page the last non-empty load1() reply left in page.
		load1();
	}
}
