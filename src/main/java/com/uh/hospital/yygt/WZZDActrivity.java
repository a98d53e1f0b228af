/*
 * Shows a paged list of doctor-friend entries from the myrolloutfriends endpoint, driven by the
 * list view's pull-to-refresh and load-more callbacks. onRefresh resets pageIndex to 1 and
 * onLoadMore increments it, and both then call requestData. requestData posts the stored doctoruid
 * with pageIndex and passes the reply to parseResponse, which fills dataList and notifies the
 * adapter. When each request finishes, the list's refresh state is closed and either the list or
 * the empty layout is shown. Tapping a row opens the chat record for that entry.
 */
package com.uh.hospital.yygt;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.ask.ChatRecordActivity;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.KJListView;
import com.uh.hospital.yygt.adapter.ZZGWAdapter;
import com.uh.hospital.yygt.bean.ZZGWBEAN;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class WZZDActrivity extends BaseActivity implements KJListView.KJListViewListener {

	private static final String TAG = WZZDActrivity.class.getSimpleName();
	/**
	 * 1-based number of the page requested next; onRefresh sets it back to 1 and onLoadMore
	 * advances it before each request.
	 */
	int pageIndex = 1;
	ZZGWAdapter adapter;
	KJListView listView;
	TextView title;
	LinearLayout linearlayout;
	private List<ZZGWBEAN.ResultEntity> dataList = new ArrayList<>();
	/**
	 * Row count of the most recent successful page, handed to stopRefreshData when the request
	 * finishes.
	 */
	int resultCount;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_zzgw);
		ButterKnife.bind(this);
	}

	@Override
	public void init(Bundle savedInstanceState) {
	}


	@Override
	public void onRefresh() {
		pageIndex = 1;
		requestData();
	}

	@Override
	public void onLoadMore() {
		pageIndex++;
		requestData();
	}

	@Override
	public void backClick(View view) {
		finish();
	}

	@Override
	public void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked position is shifted down by one, so position 1 reads dataList index
				// 0; the code expects exactly one row ahead of the data.
				ZZGWBEAN.ResultEntity entity = dataList.get(position - 1);
				ChatRecordActivity.startAty(WZZDActrivity.this, "" + entity.getId(), entity.getDoctorname(), "1011");
			}
		});
	}

	private void requestData() {
		if (!isNetConnectedWithHint()) return;
		stopBaseTask();

		// A missing doctoruid is sent as "0"; the same body is logged and then posted.
		DebugLog.debug(TAG, JSONObjectUtil.DoctorToBodyJson(mSharedPrefUtil.getString("doctoruid", "0"), pageIndex));
		baseTask = new AbsBaseTask(activity, JSONObjectUtil.DoctorToBodyJson(mSharedPrefUtil.getString("doctoruid", "0"), pageIndex), "https://api.hospital.example/Agent_Doctor/doctor/myrolloutfriends", TAG) {
			@Override
			public void onResponse(String s) throws Exception {
				parseResponse(s);
			}

			@Override
			public void doOnFinallyBlock() {
				listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
				// Closes the refresh with the last page size, then shows the empty layout instead
				// of the list whenever dataList holds no rows.
				listView.stopRefreshData(resultCount);
				if (dataList.size() == 0) {
					linearlayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				} else {
					linearlayout.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
			}
		};
		baseTask.executeAndAddTaskList(baseTaskList);
	}

	private void parseResponse(String s) throws JSONException, IOException {
		JSONTokener jsonParser = new JSONTokener(s);
		JSONObject jsonObj = (JSONObject) jsonParser.nextValue();
		String code = jsonObj.getString("code");
		DebugLog.debug(TAG, code);
		if (code.equals(MyConst.DOWN_RESULT_SUCC)) {
			// Page 1 replaces the rows and later pages append: after pages 1 to 3 are loaded, a
			// refresh clears them all before adding the new first page.
			if (pageIndex == 1) {
				dataList.clear();
			}
			ZZGWBEAN zzgwBean = new Gson().fromJson(s, ZZGWBEAN.class);
			resultCount = zzgwBean.getResult().size();
			dataList.addAll(zzgwBean.getResult());
			adapter.notifyDataSetChanged();
		} else {
			// On a non-success code, dataList and resultCount keep their previous values and only
			// a toast is shown.
			UIUtil.showToast(this, R.string.readnull);
		}
	}

	@Override
	public boolean isAdd2ActivityList1() {
		return true;
	}
}
