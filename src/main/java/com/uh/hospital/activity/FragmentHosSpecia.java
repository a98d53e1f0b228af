/*
 * Lists hospitals of type "2" for the city stored under "cityid", using the same paging flow as a
 * pull-to-refresh list. init attaches a HospitalAdapter over the shared list and starts a refresh.
 * onRefresh sets the page back to 1 before calling load, while onLoadMore calls it directly. load
 * cancels any request still running and sends a new one for 10 hospitals of currpageno. analye
 * decodes the reply, clears the list when the page is 1, appends the results and moves to the next
 * page. A row tap saves the chosen hospital's id and name to preferences and opens
 * HospitalDepartMentActivity1_5 with the hospital as an extra.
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

public class FragmentHosSpecia extends BaseFragment implements KJListView.KJListViewListener{
	private final String TAG = "FragmentHosSpecia";
	private KJListView listView;
	/**
	 * Page to fetch next; the value 1 marks a reload that replaces the list.
	 */
	private int currpageno=1;
	/**
	 * The same instance backs hospitalAdapter, so every change here is made in place.
	 */
	public List<HosBean> list=new ArrayList<HosBean>();
	private HospitalAdapter hospitalAdapter; 
	/**
	 * Size of the last successful page, read by stopRefreshData after parsing.
	 */
	private int num;
	/**
	 * The active request; held so that stop can cancel it.
	 */
	private BaseTask baseTask;
	public SharedPrefUtil mSharedPrefUtil;

	public static FragmentHosSpecia newInstance() {        
		FragmentHosSpecia f = new FragmentHosSpecia();           
		return f;    
	}
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_hospital, container, false);

	}

	@Override
	protected void init(View container, Bundle savedInstanceState) {
		// Must exist before any request, since load reads "cityid" from it.
		mSharedPrefUtil= new SharedPrefUtil(mContext,"loginUserSharedPref");
		listView=(KJListView) container.findViewById(R.id.listview);
		hospitalAdapter = new HospitalAdapter( list, mActivity);
		listView.setAdapter(hospitalAdapter);
		listView.setKJListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
		// Triggered only after the adapter and listener are in place.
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
					// Position 1 is list index 0; the id and name are committed together.
					mSharedPrefUtil.putString("hosId", list.get(position -1).getId());
					mSharedPrefUtil.putString("hosname", list.get(position -1).getHospitalname());
					mSharedPrefUtil.commit();
					Intent intent = new Intent(mActivity, HospitalDepartMentActivity1_5.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("hos", list.get(position -1));
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
	}

	private void load() {
		try {
			DebugLog.debug(TAG,JSONObjectUtil.getJSONObjectUtil(mActivity)
					.HospitalTypeFormBodyJson(10, currpageno, "2",mSharedPrefUtil.getString("cityid", null)).toString());
			// Cancelling the old task first keeps a single request active.
			stop();


			// Page size 10, type "2" and the stored city; a missing city is passed as null.
			baseTask = new BaseTask(mActivity, JSONObjectUtil.getJSONObjectUtil(mActivity)
					.HospitalTypeFormBodyJson(10, currpageno, "2",mSharedPrefUtil.getString("cityid", null)), MyUrl.SEARCH_BOOKINGHOSPITAL) {
				// An empty body, so no work runs before the request.
				@Override
				protected void onPreExecute() {
				}

				@Override
				protected void onPostExecute(String result) {
					// Parsing must finish first so that num is current for stopRefreshData.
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
		// Resetting to 1 makes the next successful reply clear the list first.
		currpageno=1;
		load();

	}
	@Override
	public void onLoadMore() {
		// Continues from the page after the last one that succeeded.
		load();
	}
	/**
	 * Has no effect without a held task, and clears the field after cancelling.
	 */
	public void stop() {
		if (baseTask != null) {
			baseTask.cancel(true);
			baseTask = null;
		}
	}
	private void analye(String result) {
		try {
			// Both "body" and "head" must be present and hold Base64 of UTF-8 JSON; otherwise the
			// exception is caught and nothing changes.
			JSONTokener jsonParser = new JSONTokener(result);
			JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
			String body = jsonObject.getString("body");
			String head = jsonObject.getString("head");
			DebugLog.debug(TAG,new String(Base64.decode(body), "UTF-8"));
			DebugLog.debug(TAG,new String(Base64.decode(head),"UTF-8"));
			JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
			String bodyCode = ((JSONObject)jsonBody.nextValue()).getString("code");
			if(bodyCode.equals(MyConst.DOWN_RESULT_SUCC)){
				// Page 1 clears the old rows; page 3, for example, adds to pages 1 and 2.
				if(currpageno==1){
					list.clear();
				}
				Gson gson=new Gson();
				HosResultBean bodyMianBean=gson.fromJson(new String(Base64.decode(body),"UTF-8"),HosResultBean.class);
				DebugLog.debug(TAG, bodyMianBean.getCode()+"");
				// A count of 0 shows the readnull toast; 10 is a full page.
				num=bodyMianBean.getResult().getResult().size();
				list.addAll(bodyMianBean.getResult().getResult());

				hospitalAdapter.setList(list);
				hospitalAdapter.notifyDataSetChanged();
				// The counter moves forward only on success, so a failed page is retried on the
				// next load-more.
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
