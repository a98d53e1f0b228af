/*
 * Shows a paged list of hospitals fetched from the server, with pull-to-refresh and load-more on
 * the list view. init binds the adapter to the shared list and starts a refresh. onRefresh resets
 * page to 1 before calling load, while onLoadMore calls load with the current page. load sends a
 * request for that page and hands the reply to analyze. analyze decodes the Base64 body, checks
 * its result code, and either replaces the rows (page 1) or appends them, then advances page.
 */
package com.uh.hospital.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.adapter.SelectHospitalsAdapter;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.SelectHospitalsBean;
import com.uh.hospital.bean.SelectHospitalsResultBean;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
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

/**
 * 选择医院
 * */
public class SelectHospitalsActivity extends BaseActivity implements
		KJListView.KJListViewListener {
	private final String TAG = "SelectHospitalsActivity";
	private KJListView Hospital_Depar;
	public SelectHospitalsAdapter selecthospitalsadapter;
	/**
	 * Shared with the adapter; analyze clears it only when page is 1 and otherwise appends each
	 * new page to the rows already shown.
	 */
	public List<SelectHospitalsResultBean> list = new ArrayList<SelectHospitalsResultBean>();
	private SharedPrefUtil mSharedPrefUtil;
	/**
	 * Next page to request. Starts at 1, onRefresh resets it, and analyze increments it only after
	 * a successful non-empty page; e.g. after pages 1 and 2 load it holds 3.
	 */
	public int page = 1;
	public RelativeLayout return_interface;
	/**
	 * Passed to every stopRefreshData call and never changed, so it is always 0.
	 */
	private final int num = 0;
	@Override
	protected void setContentView() {
		// Registering in the application's activityList lets SettingActivity's logout finish this
		// screen along with the others.
		setContentView(R.layout.activity_selecthospitalz);
		((MyApplication) getApplication()).activityList.add(this);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		return_interface = (RelativeLayout)findViewById(R.id.return_interface);//返回  键
		Hospital_Depar = (KJListView) findViewById(R.id.Hospital_Depar);
		// The adapter gets the same list instance that analyze fills; analyze also passes it again
		// through setList before notifying.
		selecthospitalsadapter = new SelectHospitalsAdapter(this, list);
		Hospital_Depar.setAdapter(selecthospitalsadapter);
		Hospital_Depar.setKJListViewListener(this);
		Hospital_Depar.setPullLoadEnable(true);
		// Refresh time shown as hours and minutes, e.g. "14:05".
		Hospital_Depar.setRefreshTime(new SimpleDateFormat("HH:mm")
				.format(new Date()));
		Hospital_Depar.startRefresh();
	}

	@Override
	public void setListener() {
		return_interface.setOnClickListener(onClickListener);
	}
	
	/**
	 * 返回键
	 */
	private final View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.return_interface://返回
				finish();
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	public void onRefresh() {
			// Resetting page makes analyze clear the old rows, so a refresh replaces the list
			// instead of appending to it.
			page = 1;
			load();
	}

	@Override
	public void onLoadMore() {
		// No reset here: the request uses the page left by the last successful load, and its rows
		// are appended.
		load();
	}

	private void load() {
		DebugLog.debug(TAG, JSONObjectUtil.getJSONObjectUtil(this)
				.HospitalBodyJson(1,10));
		// The request body is built from the current page and a page size of 10, and is posted to
		// the booking-hospital search URL.
		BaseTask baseTask = new BaseTask(SelectHospitalsActivity.this,
				JSONObjectUtil.getJSONObjectUtil(this).HospitalBodyJson(page,10),
				MyUrl.SEARCH_BOOKINGHOSPITAL) {
			// Runs when the task finishes. Any parse error is caught here, so the refresh time is
			// skipped, the refresh is still stopped and the list keeps its old rows.
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				try {
					analyze(result);
					Hospital_Depar.setRefreshTime(new SimpleDateFormat("HH:mm")
							.format(new Date()));
					Hospital_Depar.stopRefreshData(num);
				} catch (Exception e) {
					e.printStackTrace();
					Hospital_Depar.stopRefreshData(num);
					UIUtil.showToast(SelectHospitalsActivity.this, R.string.readnull);
				}
			}
		};
		baseTask.execute();
	}

	/***
	 * 解析字符串
	 * 
	 * @param result 服务器返回的字符串
	 * @throws JSONException
	 * @throws UnsupportedEncodingException
	 * @throws IOException
	 */
	private void analyze(String result) throws JSONException,
			UnsupportedEncodingException, IOException {
		// The reply must be a JSON object with "body" and "head" strings; a missing key or
		// non-object reply throws, and onPostExecute catches it.
		JSONTokener jsonParser = new JSONTokener(result);
		JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
		String body = jsonObject.getString("body");
		String head = jsonObject.getString("head");
		DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
		DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
		// The body is Base64-decoded as UTF-8 and parsed here only to read its "code".
		jsonParser = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
		jsonObject = (JSONObject) jsonParser.nextValue();
		String code = jsonObject.getString("code");
		DebugLog.debug(TAG, code);
		// Any other code shows the toast and leaves both list and page unchanged.
		if (code.equals(MyConst.DOWN_RESULT_SUCC)) {
			if (page == 1) {
				list.clear();
			}
			Gson gson = new Gson();
			// The same decoded body is parsed again by Gson into the full bean holding the result
			// rows.
			SelectHospitalsBean hospitalsBean = gson.fromJson(
					new String(Base64.decode(body), "UTF-8"),
					SelectHospitalsBean.class);
			DebugLog.debug(TAG, hospitalsBean.getCode() + "");
			// An empty page leaves page unchanged, so the next load-more asks for the same page
			// again.
			if (hospitalsBean.getResult().getResult().size() > 0) {
				list.addAll(hospitalsBean.getResult().getResult());
				selecthospitalsadapter.setList(list);
				selecthospitalsadapter.notifyDataSetChanged();
				page++;
			} else 
				UIUtil.showToast(this, R.string.readnull);
		}else {
			UIUtil.showToast(this, R.string.readnull);
		}
	}

}
