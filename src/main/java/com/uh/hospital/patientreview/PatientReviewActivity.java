/*
 * Shows a doctor's patient reviews in a pull-to-refresh list with paging. init wires the list and
 * starts a refresh. onRefresh resets to page 1 and onLoadMore advances the page; both go through
 * requestReviews, which stops the previous task and posts the page number, a page size of 20 and
 * the stored doctor uid. Replies go to parseReviews, which replaces or appends items and sets
 * refreshState. doOnFinallyBlock then rolls back the page if the reply was not handled, stops the
 * list's refresh and swaps between the list and the empty view.
 */
package com.uh.hospital.patientreview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.adapter.ReviewPatientsaAdapter;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.MydynamicNumBean;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.patientreview.bean.PatientReviewBean;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.view.KJListView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 患者评价页
 */
public class PatientReviewActivity extends BaseActivity implements KJListView.KJListViewListener {

	private final static String TAG = PatientReviewActivity.class.getSimpleName();

	private MydynamicNumBean dynamicNumBean;
	private LinearLayout noReviewView ;
	private TextView doctorAttitudeView;//医生态度
	private TextView treatmentEffectView;//治疗效果
	private KJListView patientCommentList;
	private ReviewPatientsaAdapter reviewAdapter;
	/**
	 * Shared with the adapter; a page 1 reply clears it and later pages append to it.
	 */
	public List<PatientReviewBean.PatientReviewResult.PatientReviewResultBean> list = new ArrayList<>();
	/**
	 * Raised before a load-more request and lowered again when it fails, so the next load-more
	 * retries that page. For example, if page 3 fails it goes back to 2, and the next load-more
	 * asks for 3 again.
	 */
	public int currentPageNo = 1;
	// 1: 还有更多数据, -1: 已全部加载
	private int refreshState = 1;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_patient_reviewz);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		noReviewView = (LinearLayout) findViewById(R.id.noreview);
		doctorAttitudeView = (TextView) findViewById(R.id.doctorattitude);
		treatmentEffectView = (TextView) findViewById(R.id.treatmenteffect);
		patientCommentList = (KJListView) findViewById(R.id.patientcomment);
		reviewAdapter = new ReviewPatientsaAdapter(this, list);
		patientCommentList.setAdapter(reviewAdapter);
		patientCommentList.setKJListViewListener(this);
		patientCommentList.setPullLoadEnable(true);
		patientCommentList.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
		patientCommentList.startRefresh();
	}

	@Override
	public void onRefresh() {
		currentPageNo = 1;
		requestReviews();
	}

	@Override
	public void onLoadMore() {
		currentPageNo++;
		requestReviews();
	}

	private void requestReviews() {
		if (!isNetConnectedWithHint()) {
			// Undo the load-more increment; page 1 is never lowered.
			if (currentPageNo > 1) {
				currentPageNo--;
			}
			patientCommentList.stopRefreshData(refreshState);
			return;
		}
		stopBaseTask();
		DebugLog.debug(TAG,JSONObjectUtil.PatientEvaluationBodyJson(currentPageNo,20,
				mSharedPrefUtil.getString("doctoruid", "0")));
		baseTask = new AbsBaseTask(this,
				JSONObjectUtil.PatientEvaluationBodyJson(currentPageNo,20,
						mSharedPrefUtil.getString("doctoruid", "0")),
				"https://api.example/Agent_Doctor/doctor/queryCommentPage", TAG) {
			// Set only when parseReviews returns without throwing. On a non-success code
			// parseReviews has already stepped the page back, so handled is true and the page is
			// not stepped back twice.
			private boolean handled;

			@Override
			public void onResponse(String res) throws Exception {
				parseReviews(res);
				handled = true;
			}

			@Override
			public void doOnFinallyBlock() {
				// Example: load-more to page 2 with a malformed reply leaves handled false, so the
				// page returns to 1.
				if (!handled && currentPageNo > 1) {
					currentPageNo--;
				}
				patientCommentList.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
				patientCommentList.stopRefreshData(refreshState);
				// Checked after every reply, so a failure before anything has loaded shows the
				// empty view.
				if(list.size() == 0){
					noReviewView.setVisibility(View.VISIBLE);
					patientCommentList.setVisibility(View.GONE);
				}else{
					noReviewView.setVisibility(View.GONE);
					patientCommentList.setVisibility(View.VISIBLE);
				}
			}
		};
		baseTask.executeAndAddTaskList(baseTaskList);
	}

	private void parseReviews(String res) throws JSONException, IOException {
		JSONObject jsonObject = (JSONObject) new JSONTokener(res).nextValue();
		String result = jsonObject.getString("code");
		if (result.equals(MyConst.DOWN_RESULT_SUCC)) {
			if (currentPageNo == 1) {
				list.clear();
			}
			// The whole reply is parsed a second time, with Gson, into the bean.
			PatientReviewBean feedback = new Gson().fromJson(res, PatientReviewBean.class);
			list.addAll(feedback.getResult().getResult());
			reviewAdapter.setList(list);
			reviewAdapter.notifyDataSetChanged();
			// With totalPageCount 3, page 2 gives 1 (more to load) and page 3 gives -1 (all
			// loaded); stopRefreshData receives this value.
			if (currentPageNo < feedback.getResult().getTotalPageCount()) {
				refreshState = 1;
			} else {
				refreshState = -1;
			}
		} else {
			// A non-success code keeps load-more enabled so the page can be tried again.
			refreshState = 1;
			if (currentPageNo > 1) {
				currentPageNo--;
			}
		}
	}

	/**
	 * On message 100 the two rating fields are filled from the first result entry of
	 * dynamicNumBean.
	 */
	private final Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 100:
					DebugLog.debug(TAG,",,,,,,,,"+dynamicNumBean.getResult().getResult().get(0).getDoctorattitude());
					doctorAttitudeView.setText(""+dynamicNumBean.getResult().getResult().get(0).getDoctorattitude());
					treatmentEffectView.setText(""+dynamicNumBean.getResult().getResult().get(0).getTreatmenteffect());
					break;
				default:
					break;
			}
		}
	};

	@Override
	public boolean isAdd2ActivityList1() {
		return true;
	}
	@Override
	public void setListener() {

	}
}
