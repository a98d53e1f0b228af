/*
 * Lists booking history for the doctor stored under "doctoruid", with paging, pull-to-refresh and
 * an optional text filter. init binds a KJListView to an AfterAdvisoryAdapter over the shared list
 * and starts a refresh. Refresh, load-more, the search button and clearing the query field all
 * call Loading, which cancels the previous BaseTask and requests 10 records of currentPageNo.
 * analyze decodes the Base64 body, clears the list on page 1, appends the records, records
 * listSize and advances the page. The adapter's delete callback removes a row from the local list
 * only.
 */
package com.uh.hospital.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.reservation.adapter.AfterAdvisoryAdapter;
import com.uh.hospital.booking.bean.HistoryResultBean.HistoryListBean.HistoryBean;
import com.uh.hospital.booking.bean.HistoryResultBean;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.UtilToast;
import com.uh.hospital.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/* 
 *修诊记录（咨询历史）
 */
public class HistoryActivity extends BaseActivity implements KJListView.KJListViewListener {
	private KJListView listView;
	private EditText query;
	/**
	 * Page to request next; 1 makes analyze clear the list before it adds the results.
	 */
	private int currentPageNo = 1;
	private ImageButton clearSearch;
	private InputMethodManager inputMethodManager;
	private LinearLayout history;
	private RelativeLayout home_head;
	private BaseTask baseTask;
	private final String TAG = "HistoryActivity";
	/**
	 * Final and shared with the adapter, so it is only changed in place.
	 */
	private final List<HistoryBean> list = new ArrayList<HistoryBean>();
	private AfterAdvisoryAdapter adapter;
	private Button searchbtn;
	/**
	 * Record count of the last parsed page, passed to stopRefreshData.
	 */
	private int listSize = 0;

	@Override
	protected void setContentView() {
		// Besides setting the layout, registers this activity in the application's activityList.
		this.setContentView(R.layout.activity_history);
		((MyApplication) getApplication()).activityList.add(this);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		// Keeps the soft keyboard closed when the screen opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		searchbtn = (Button) findViewById(R.id.searchbtn);
		history = (LinearLayout) findViewById(R.id.history);
		query = (EditText) findViewById(R.id.query);
		clearSearch = (ImageButton) findViewById(R.id.search_clear);
		inputMethodManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		listView = (KJListView) findViewById(R.id.lv);
		adapter = new AfterAdvisoryAdapter(list, activity);
		listView.setAdapter(adapter);

		listView.setKJListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));

		listView.startRefresh();
		home_head = (RelativeLayout) findViewById(R.id.home_head);
	}

	@Override
	public void setListener() {
		String strSearch = getResources().getString(R.string.search);
		query.setHint(strSearch);
		clearSearch = (ImageButton) findViewById(R.id.search_clear);

		home_head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		searchbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty query only shows a toast; any other text restarts from page 1 with that
				// text as the filter.
				if (query.getText().toString().equals("")) {
					UtilToast.showToast(activity, "请输入搜索内容");
				} else {
					currentPageNo = 1;
					Loading(query.getText().toString());
				}
			}
		});
		query.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// When the field becomes empty, for example through the clear button, the page
				// resets and Loading(null) reloads without a filter.
				if (s.length() > 0) {
					clearSearch.setVisibility(View.VISIBLE);
				} else {
					clearSearch.setVisibility(View.INVISIBLE);
					currentPageNo = 1;
					Loading(null);
				}
				// Keeps search_clear_word shown or hidden together with the clear button.
				findViewById(R.id.search_clear_word).setVisibility(clearSearch.getVisibility());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		clearSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing the text fires onTextChanged with an empty string, which triggers the
				// unfiltered reload.
				query.getText().clear();
			}

		});
		adapter.setCallBack(new AfterAdvisoryAdapter.ICallBack() {

			@Override
			public void delete(int position) {
				// Removes the row at the adapter's position from the local list; no request is
				// sent here.
				list.remove(position);
				adapter.notifyDataSetChanged();
			}
		});
	}

	void hideSoftKeyboard() {
		// Hides the keyboard only when the soft input mode is not state-hidden and some view has
		// focus.
		if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (activity.getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(activity
						.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Cancels the previous request first. name is passed through as given: null after the field is
	 * cleared, or the field text otherwise.
	 */
	private void Loading(String name) {
		stop();
		baseTask = new BaseTask(
				activity,
				JSONObjectUtil
						.getJSONObjectUtil(this)
						.Booking_History(
								10,
								currentPageNo,
								mSharedPrefUtil.getString("doctoruid", null),
								name), MyUrl.BOOK_HISTORY) {
			@Override
			protected void onPostExecute(String result) {
				// Runs BaseTask's own post-execute step before parsing.
				super.onPostExecute(result);
				analyze(result);
				listView.setRefreshTime(new SimpleDateFormat("HH:mm")
						.format(new Date()));
				// analyze has already set listSize, so this uses the count of the page just
				// received.
				listView.stopRefreshData(listSize);
			}
		};
		baseTask.execute();
	}

	private void analyze(String result) {
		try {
			JSONTokener jsonParser = new JSONTokener(result);
			JSONObject jsonObject = (JSONObject) jsonParser.nextValue();

			String body = jsonObject.getString("body");
			String head = jsonObject.getString("head");
			DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
			DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
			JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(
					body), "UTF-8"));
			String bodyCode = ((JSONObject) jsonBody.nextValue())
					.getString("code");
			// The code is only logged; the body is parsed as HistoryResultBean whatever its value.
			DebugLog.debug(TAG, bodyCode);
			if (currentPageNo == 1) {
				list.clear();
				// Notified at once, so the adapter sees the emptied list even if the parse below
				// throws.
				adapter.notifyDataSetChanged();
			}
			Gson gson = new Gson();
			HistoryResultBean historyResultBean = gson
					.fromJson(
							new String(Base64.decode(body),
									"UTF-8"), HistoryResultBean.class);
			// A full page gives 10; fewer records tell the list view that the end was reached.
			listSize = historyResultBean.getResult().getResult().size();
			list.addAll(historyResultBean.getResult().getResult());
			adapter.notifyDataSetChanged();
			// Advanced after each parsed page; a parse failure leaves the page and listSize
			// unchanged.
			currentPageNo++;
			// Runs when both the old list and this page are empty.
			if (list.size() == 0) {
				listView.setVisibility(View.VISIBLE);
				history.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Without a held task this does nothing; after cancelling, the field is cleared.
	 */
	public void stop() {
		if (baseTask != null) {
			baseTask.cancel(true);
			baseTask = null;
		}
	}

	@Override
	public void onRefresh() {
		// Reloads from page 1, using the current query text as the filter; an empty field sends ""
		// here, not null.
		currentPageNo = 1;
		Loading(query.getText().toString());
	}

	@Override
	public void onLoadMore() {
		// Fetches the next page with the same query text.
		Loading(query.getText().toString());
	}


}
