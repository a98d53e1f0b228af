/*
 * Shows a paged, pull-to-refresh list of hospitals for the city stored under "cityid", requesting
 * the hospital type "1". init binds a KJListView to a HospitalAdapter over the shared list and
 * starts a refresh on it. onRefresh resets the page to 1 and onLoadMore keeps it; both call load,
 * which cancels any running BaseTask and sends a request for 10 hospitals of page currpageno. The
 * response goes to analye, which replaces the list on page 1 and appends otherwise. Tapping a row
 * saves that hospital's id and name to preferences and opens HospitalDepartMentActivity1_5 with
 * it.
 */
package com.uh.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.adapter.HospitalAdapter;
import com.uh.hospital.base.fragment.BaseFragment;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.reservation.activity.HospitalDepartMentActivity1_5;
import com.uh.hospital.booking.bean.HosResultBean.HosBean;
import com.uh.hospital.booking.bean.HosResultBean;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.util.UtilToast;
import com.uh.hospital.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class FragmentHosComplex extends BaseFragment implements KJListView.KJListViewListener{
	private final String TAG = "FragmentHosComplex";
	private KJListView listView;
	/**
	 * Next page to request; a value of 1 makes the next successful response replace the list
	 * instead of appending to it.
	 */
	private int currpageno=1;
	/**
	 * hospitalAdapter is built over this same instance, so analye changes it in place.
	 */
	public List<HosBean> list=new ArrayList<HosBean>();
	private HospitalAdapter hospitalAdapter; 
	/**
	 * Item count of the last successful page, handed to stopRefreshData; it keeps its old value
	 * when a response fails or cannot be parsed.
	 */
	private int num;
	/**
	 * The request currently running, if any; stop cancels it before a new one is created.
	 */
	private BaseTask baseTask;
	public SharedPrefUtil mSharedPrefUtil;

	public static FragmentHosComplex newInstance() {        
		FragmentHosComplex f = new FragmentHosComplex();           
		return f;    
	}
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_hospital, container, false);

	}

	@Override
	protected void init(View container, Bundle savedInstanceState) {
		// Created before any request is sent, because load reads "cityid" from it.
		mSharedPrefUtil= new SharedPrefUtil(mContext,"loginUserSharedPref");
		listView=(KJListView) container.findViewById(R.id.listview);
		hospitalAdapter = new HospitalAdapter( list, mActivity);
		listView.setAdapter(hospitalAdapter);
		listView.setKJListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
		// Called last, after the adapter and listener are attached.
		listView.startRefresh();
	}

	@Override
	protected void setAdapter() {

	}

	@Override
	protected void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				// position 0 is the list header
				if (position -1>=0) {
					// The row at position 3 maps to list index 2; both values are written before a
					// single commit.
					mSharedPrefUtil.putString("hosId", list.get(position -1).getId());
					mSharedPrefUtil.putString("hosname", list.get(position -1).getHospitalname());
					mSharedPrefUtil.commit();
					Intent intent = new Intent(mActivity, HospitalDepartMentActivity1_5.class);
					Bundle bundle = new Bundle();
					// The whole hospital object is handed on as a Serializable extra under "hos".
					bundle.putSerializable("hos", list.get(position -1));
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
	}

	private void load() {
		try {
			// Logs a body built from the same arguments as the real request: page size 10, this
			// page, type "1", and the city, which is null when none is stored.
			DebugLog.debug(TAG,JSONObjectUtil.getJSONObjectUtil(mActivity)
					.HospitalTypeFormBodyJson(10, currpageno, "1",mSharedPrefUtil.getString("cityid", null)).toString());
			// Cancels the previous request so that only the newest one stays active.
			stop();


			baseTask = new BaseTask(mActivity, JSONObjectUtil.getJSONObjectUtil(mActivity)
									.HospitalTypeFormBodyJson(10, currpageno, "1",mSharedPrefUtil.getString("cityid", null)), MyUrl.SEARCH_BOOKINGHOSPITAL) {
								// The empty override means nothing runs here before the request
								// starts.
								@Override
								protected void onPreExecute() {
								}

								@Override
								protected void onPostExecute(String result) {
									// analye runs first so that num already holds this page's
									// count when stopRefreshData reads it.
									analye(result);
									listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
									listView.stopRefreshData(num);
								}
							};
			baseTask.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onRefresh() {
		// Going back to page 1 makes analye clear the list before it adds the fresh results.
		currpageno=1;
		load();

	}
	@Override
	public void onLoadMore() {
		// Requests currpageno as it stands, which is one past the last page that loaded.
		load();
	}
	/**
	 * Does nothing when no task is held; nulling the field makes a second call a no-op.
	 */
	public void stop() {
		if (baseTask != null) {
			baseTask.cancel(true);
			baseTask = null;
		}
	}
	private void analye(String result) {
		try {
			// The reply is a JSON object whose "body" and "head" are Base64 text of UTF-8 JSON. A
			// missing key or a value that is not an object throws, and the catch below leaves the
			// list as it was.
			JSONTokener jsonParser = new JSONTokener(result);
			JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
			String body = jsonObject.getString("body");
			String head = jsonObject.getString("head");
			DebugLog.debug(TAG,new String(Base64.decode(body), "UTF-8"));
			DebugLog.debug(TAG,new String(Base64.decode(head),"UTF-8"));
			JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
			String bodyCode = ((JSONObject)jsonBody.nextValue()).getString("code");
			if(bodyCode.equals(MyConst.DOWN_RESULT_SUCC)){
				// After a refresh, page 1 replaces the list; page 2 and later append to it.
				if(currpageno==1){
					list.clear();
				}
				Gson gson=new Gson();
				HosResultBean bodyMianBean=gson.fromJson(new String(Base64.decode(body),"UTF-8"),HosResultBean.class);
				DebugLog.debug(TAG, bodyMianBean.getCode()+"");
				// A count of 10 is a full page; a count of 0 shows the readnull toast below.
				num=bodyMianBean.getResult().getResult().size();
				list.addAll(bodyMianBean.getResult().getResult());
				
				hospitalAdapter.setList(list);
				hospitalAdapter.notifyDataSetChanged();
				// Only a successful page advances the counter, so a failed page is requested again
				// on the next load-more.
				currpageno++;
				if (num==0) {
					UIUtil.showToast(mActivity, R.string.readnull);
				}	
			}else if (bodyCode.equals(MyConst.DOWN_RESULT_FAIL)) {
				Gson gson=new Gson();
				FailBody failBody=gson.fromJson(new String(Base64.decode(body), "UTF-8"),FailBody.class);
				DebugLog.debug("TAG", failBody.getResult());
				UtilToast.showToast(mContext, failBody.getResult());

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
