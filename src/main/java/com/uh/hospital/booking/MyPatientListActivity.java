/*
 * Lists the common patients linked to the doctor uid stored in preferences and returns the one
 * tapped to the caller. The list is fetched again on each resume with an AbsBaseTask; the response
 * replaces patientList, which is then handed to the adapter, and the finally hook switches between
 * the list and the empty message. Tapping a row puts that patient under "comPeople" in a Bundle
 * stored as "bun", sets RESULT_OK and finishes.
 */
package com.uh.hospital.booking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.booking.adapter.MyPatientListAdapter;
import com.uh.hospital.booking.bean.CommDoctorBodyListBean;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 我的就诊人listView
 *
 */
public class MyPatientListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private static final String TAG = MyPatientListActivity.class
			.getSimpleName();


	

	private ListView listView;
	/**
	 * Replaced by reference on each successful load; onItemClick indexes this same list that the
	 * adapter receives.
	 */
	private List<CommDoctorBodyListBean.CommPatientBodyBean> patientList = new ArrayList<CommDoctorBodyListBean.CommPatientBodyBean>();
	private MyPatientListAdapter adapter;
	private TextView emptyView;
	ImageView ivAddPeople;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_patientlist);

		listView = (ListView) findViewById(R.id.activity_patientlist_listview);
		emptyView = (TextView) findViewById(R.id.no_patient);
		adapter = new MyPatientListAdapter(patientList, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		ivAddPeople = (ImageView) findViewById(R.id.iv_add_people);
		// The add-patient area is made visible only when the validation state is "1"; for other
		// states it keeps the layout's own visibility.
		if ("1".equals(BaseDataInfoUtil.getDocValidatestate(activity))) {
			((View) ivAddPeople.getParent()).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setListener() {
	}


	public void back(View v) {
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		this.loadPatientList();
	}

	/**
	 * Request code for the add screen. The list reloads in onResume anyway when that screen
	 * returns.
	 */
	private static final int RQF_ADD_COMM_PATIENT = 1;

	public void addCommPeople(View v) {
		startActivityForResult(AddCommPatientActivity20111126.callIntent(appContext), RQF_ADD_COMM_PATIENT);
	}

	private void loadPatientList() {
		if (!this.isNetConnectedWithHint())
			return;
		this.stopBaseTask();
		DebugLog.debug(TAG,
				JSONObjectUtil
						.CommonFormBodyJson(mSharedPrefUtil.getString(
								"doctoruid", null)));

		// The request body is built from the stored "doctoruid", the same JSON that is logged just
		// above.
		baseTask = new AbsBaseTask(MyPatientListActivity.this,
				JSONObjectUtil
						.CommonFormBodyJson(mSharedPrefUtil.getString(
								"doctoruid", null)),
				"https://infdoctor.booking.example/Agent_Doctor/app/commonpeople/getCommonpeoplesByharsuserId", TAG) {
			@Override
			public void onResponse(String strJson) throws Exception {
				MyPatientListActivity.this.handleListResponse(strJson);
			}

			@Override
			public void doOnFinallyBlock() {
				// Shows the empty message when patientList has no entries and the list otherwise,
				// so a response that did not replace patientList keeps the previous state.
				if (patientList.size() > 0) {
					emptyView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);

				} else {
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}
			}
		};
		baseTask.executeShowDialog(true, baseTaskList);
	}

	private void handleListResponse(String strJson) throws JSONException,
			IOException {
		// Only the "code" field is read first, to pick a branch before the whole body is mapped
		// with Gson.
		JSONObject jObject = (JSONObject) new JSONTokener(strJson).nextValue();
		String code = jObject.getString("code");
		if (code.equals(MyConst.DOWN_RESULT_SUCC)) {
			CommDoctorBodyListBean commDoctorBodyListBean = null;
			Gson gson = new Gson();

			commDoctorBodyListBean = gson.fromJson(strJson,
					CommDoctorBodyListBean.class);

			patientList.clear();

			// The result list takes the place of the cleared one, and setList passes the same
			// reference to the adapter so row positions match patientList.
			patientList = commDoctorBodyListBean.getResult();
			adapter.setList(patientList);
			adapter.notifyDataSetChanged();

		} else if (code.equals(MyConst.DOWN_RESULT_FAIL)) {

			FailBody failBody = null;
			Gson gson = new Gson();

			failBody = gson.fromJson(strJson, FailBody.class);

			DebugLog.debug(TAG, failBody.getCode() + "");

		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The position refers to patientList, which is the same list the adapter shows after
		// setList.
		CommDoctorBodyListBean.CommPatientBodyBean patientBodyBean = patientList.get(position);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("comPeople", patientBodyBean);

		intent.putExtra("bun", bundle);

		setResult(RESULT_OK, intent);

		finish();
	}
}
