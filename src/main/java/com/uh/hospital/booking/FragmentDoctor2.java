/*
 * Lists doctors of the fixed type "4" in pages of 20, with pull-to-refresh and load-more, using
 * department, hospital, work date and city filters from shared preferences. init binds the list to
 * an adapter over the doctors list and starts a refresh. Both list callbacks funnel into
 * loadDoctors; its task parses the reply in parseResponse, then doOnFinallyBlock passes
 * refreshState to the list and toggles the empty view. currpageno and refreshState hold paging
 * state between calls. A tap stores the chosen doctor's hospital, name, id and rank in shared
 * preferences and opens the detail screen.
 */
package com.uh.hospital.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.fragment.BaseFragment;
import com.uh.hospital.booking.adapter.FliterDoctorAdapter;
import com.uh.hospital.booking.bean.DoctoPage;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class FragmentDoctor2 extends BaseFragment implements KJListView.KJListViewListener{
	
	private static final String logTag = FragmentDoctor2.class.getSimpleName();
	/**
	 * While 1, the next successful reply replaces the list; otherwise it appends.
	 */
	public int currpageno = 1;
	private KJListView listView;
	private List<DoctoPage.DoctorPageResult.DoctorPageListBean> doctors;
	private FliterDoctorAdapter adapter;
	private boolean fromYlt;
	private LinearLayout emptyView;
	private String workDate;
	/**
	 * Sent as the doctor-type filter in every request from this fragment.
	 */
	private final String doctorType = "4";
	

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_filterdoctor, container, false);
	}

	@Override
	public void init(View parent, Bundle savedInstanceState) {
		// The host must be a DoctorActivity or this cast throws.
		fromYlt = ((DoctorActivity)mActivity).isFromYlt();
		doctors = new ArrayList<>();
		emptyView = (LinearLayout) parent.findViewById(R.id.linearlayout);
		listView = (KJListView) parent.findViewById(R.id.doctor_listview);
		// The adapter wraps the same doctors list that parseResponse later clears and extends.
		adapter = new FliterDoctorAdapter(doctors, mActivity);
		listView.setAdapter(adapter);
		listView.setKJListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
		listView.startRefresh();
	}
	
	/**
	 * Left empty because init already sets the adapter.
	 */
	@Override
	public void setAdapter() {
		
	}

	@Override
	public void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is not a doctor row; position 5, for example, reads doctors.get(4).
				int realPosition = position-1;
				if (realPosition < 0) {
					return;
				}
				mSharedPrefUtil.putString("hosId", doctors.get(realPosition).getHospitaluid());
				mSharedPrefUtil.putString("hosname", doctors.get(realPosition).getHospitalname());
				mSharedPrefUtil.putString("doctorname", doctors.get(realPosition).getDoctorname());
				mSharedPrefUtil.putString("doctorid", doctors.get(realPosition).getId());
				mSharedPrefUtil.putString("doctorrank", doctors.get(realPosition).getDoctorrank());
				// Commits before opening the detail screen; hosId saved here becomes the hospital
				// filter for later loads.
				mSharedPrefUtil.commit();
				startActivity(DoctorDetailActivity.getIntent(getActivity(),fromYlt,doctors.get(realPosition).getId()));
			}
		});
	}

	/**
	 * 得到门诊信息
	 */
	
	void loadDoctors() {
		// Runs before baseTask is assigned a new task below.
		stopBaseTask();
		if (!isNetConnectedWithHint()) {
			return;
		}
		// Re-read each load so the newest stored work date is used.
		workDate = mSharedPrefUtil.getString("workdate", null);
		DebugLog.debug(logTag, JSONObjectUtil.SearchDoctorFormBodyJson(currpageno, 20, 
				mSharedPrefUtil.getString("departid", null),
				mSharedPrefUtil.getString("hosId", null), 
				workDate, doctorType,mSharedPrefUtil.getString("cityid", null)));
		// Requests 20 doctors for page currpageno, built with the same arguments as the logged
		// body above.
		baseTask = new AbsBaseTask(mActivity,
				JSONObjectUtil.SearchDoctorFormBodyJson(currpageno, 20, 
				mSharedPrefUtil.getString("departid", null),
				mSharedPrefUtil.getString("hosId", null), 
				workDate, doctorType,mSharedPrefUtil.getString("cityid", null)),
				"https://api.example/Agent_Doctor/app/doctorwork/querypage", logTag) {

			@Override
			public void onResponse(String response) throws Exception {
				parseResponse(response);
			}

			@Override
			public void doOnFinallyBlock() {
				listView.setRefreshTime(new SimpleDateFormat("HH:mm")
						.format(new Date()));
				// Tells the list whether more pages remain, using the value parseResponse last
				// set.
				listView.stopRefreshData(refreshState);
				// Only a fully empty result shows the empty view.
				if (doctors.size()==0) {
					listView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
				}else{
					listView.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
				}
			}

		};

		baseTask.executeAndAddTaskList(baseTaskList);
	}

	// 1: more pages may follow, -1: last page reached
	private int refreshState = 1;

	@Override
	public void onRefresh() {
		// Resetting to 1 lets parseResponse drop old rows before adding the first page.
		currpageno = 1;
		loadDoctors();
	}

	@Override
	public void onLoadMore() {
		// Uses currpageno as left by the last success, which is already the following page.
		loadDoctors();
	}

	private void parseResponse(String response) throws Exception {
		JSONTokener tokener = new JSONTokener(response);
		// Assumes an object at the top level; a different JSON value throws ClassCastException
		// here.
		JSONObject object = (JSONObject) tokener.nextValue();
		String code = object.getString("code");
		DebugLog.debug(logTag, code);
		if (code.equals(MyConst.DOWN_RESULT_SUCC)) {
			if (currpageno == 1) {
				doctors.clear();
			}
			Gson gson = new Gson();
			DoctoPage page = gson.fromJson(response,
					DoctoPage.class);
			// Example: total 4 pages, page 3 gives 1, page 4 gives -1.
			if (currpageno < page.getResult().getTotalPageCount()) {
				refreshState = 1;
			} else {
				refreshState = -1;
			}
			doctors.addAll(page.getResult().getResult());
			adapter.setList(doctors);
			adapter.notifyDataSetChanged();
			// Only a successful reply moves to the next page.
			currpageno++;
		} else {
			// On a failure code the page number stays, so the next load asks for the same page
			// again, and more loading stays allowed.
			refreshState = 1;
			UIUtil.showToast(mActivity, R.string.download_hint);
		}
	}

}
