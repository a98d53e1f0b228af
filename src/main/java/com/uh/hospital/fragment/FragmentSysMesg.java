/*
 * Shows a paged list of system messages fetched from the server in a pull-to-refresh KJListView.
 * init binds the adapter to the shared Systemlist, and onRefresh and onLoadMore both go through
 * load. load cancels any running task before starting a new one. The task's response is unwrapped
 * in analyzeSystem, which clears the list for page 1, appends the page and advances currpageno
 * only when the page held items. Tapping a row opens HospitalDepartMentActivity with that row's
 * bean.
 */
package com.uh.hospital.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.adapter.SystemMessageAdapter;
import com.uh.hospital.base.fragment.BaseFragment;
import com.uh.hospital.bean.SystemMessageBean;
import com.uh.hospital.bean.SystemMessageResultBean;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.reservation.activity.HospitalDepartMentActivity;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.NetUtil;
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

public class FragmentSysMesg extends BaseFragment implements KJListView.KJListViewListener {
	private final String TAG = "SavehispitalFragment";
	public SharedPrefUtil sharedPrefUtil;
	private Context context;
	private BaseTask baseTask;
	private LinearLayout nomsg;
	private KJListView main_message;
	/**
	 * Static, so it is shared by every instance; each init replaces it with an adapter over that
	 * instance's Systemlist.
	 */
	public static SystemMessageAdapter systemmessageadapter;
	/**
	 * Backing list handed to the adapter in init and again in analyzeSystem, so both always point
	 * at this same object.
	 */
	public List<SystemMessageResultBean> Systemlist = new ArrayList<SystemMessageResultBean>();
	/**
	 * Next page to request; onRefresh resets it to 1 and analyzeSystem advances it after each
	 * non-empty page.
	 */
	private int currpageno = 1;
	/**
	 * Item count of the last successful page, handed to stopRefreshData so the list can end its
	 * refresh or load-more state.
	 */
	private int downlistSize;

	public FragmentSysMesg() {
	}

	/**
	 * A context given here is used for preferences and the network check; otherwise init falls
	 * back to mActivity.
	 */
	public FragmentSysMesg(Context context) {
		this.context = context;

	}

	View view;

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_message, container, false);

		return view;
	}

	@Override
	protected void init(View view, Bundle savedInstanceState) {
		if (context == null) {
			context = mActivity;
		}
		sharedPrefUtil = new SharedPrefUtil(context, "loginUserSharedPref");
		nomsg = (LinearLayout) view.findViewById(R.id.nomsg);
		main_message = (KJListView) view.findViewById(R.id.main_message);
		systemmessageadapter = new SystemMessageAdapter(mActivity, Systemlist);
		main_message.setAdapter(systemmessageadapter);

		main_message.setKJListViewListener(this);
		main_message.setPullLoadEnable(true);
		main_message.setRefreshTime(new SimpleDateFormat("HH:mm")
				.format(new Date()));
		// Called after setKJListViewListener, so the refresh the list starts can reach this
		// fragment.
		main_message.startRefresh();
	}

	@Override
	protected void setAdapter() {

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void setListener() {
		main_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(),
						HospitalDepartMentActivity.class);
				Bundle bundle = new Bundle();
				DebugLog.debug(TAG, "" + position);
				// The chosen row's bean travels as a Serializable extra under "favoriteshispital".
				bundle.putSerializable("favoriteshispital", Systemlist.get(position));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

	}

	private void load() {
		// With no network only a toast is shown: no task starts and stopRefreshData is not called.
		if (NetUtil.getConnectState(context) == NetUtil.NetWorkState.NONE) {
			UIUtil.showToast(context, getResources().getString(R.string.netiswrong));
		} else {
			// Cancelling first keeps a single task at a time writing into Systemlist and
			// currpageno.
			stop();
			loadSystem();
		}
	}

	/**
	 * Cancels and drops the current task; with no task running it does nothing.
	 */
	public void stop() {
		if (baseTask != null) {
			baseTask.cancel(true);
			baseTask = null;
		}
	}



	@Override
	public void onRefresh() {
		// Page 1 makes analyzeSystem clear the list, so a refresh replaces the content instead of
		// appending to it.
		currpageno = 1;
		load();
	}

	@Override
	public void onLoadMore() {
		// Keeps currpageno, which analyzeSystem already moved past the last non-empty page.
		load();
	}

	private void loadSystem() {
		// Only logs a body built from "phone" and page 1; the request actually sent is built
		// below.
		DebugLog.debug(
				TAG,
				JSONObjectUtil.getJSONObjectUtil(mActivity)
						.SysMessageBodyJson(
								mSharedPrefUtil.getString("phone", "0"),
								10, 1));
		// The request body uses the "doctoruid" preference ("0" if absent), a page size of 10 and
		// currpageno.
		baseTask = new BaseTask(mActivity, JSONObjectUtil.getJSONObjectUtil(
				mActivity).HospitaMessageBodyJson(
				mSharedPrefUtil.getString("doctoruid", "0"), 10,
				currpageno), MyUrl.SYS_MESSAGE) {
			@Override
			protected void onPostExecute(String result) {
				try {
					// If anything in here throws, the stack trace is printed and the refresh time
					// and stopRefreshData are skipped.
					super.onPostExecute(result);
					analyzeSystem(result);
					main_message.setRefreshTime(new SimpleDateFormat("HH:mm")
							.format(new Date()));
					main_message.stopRefreshData(downlistSize);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		baseTask.execute();
	}

	// The response carries Base64-encoded JSON in its "body" and "head" fields
	private void analyzeSystem(String result) throws JSONException,
			UnsupportedEncodingException, IOException {
		JSONTokener jsonParser = new JSONTokener(result);
		JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
		String body = jsonObject.getString("body");
		String head = jsonObject.getString("head");
		DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
		DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
		// The body is decoded again and parsed only to read its "code" field.
		JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body),
				"UTF-8"));
		String bodyCode = ((JSONObject) jsonBody.nextValue())
				.getString("code");
		DebugLog.debug(TAG, bodyCode);
		if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
			if (currpageno == 1) {
				Systemlist.clear();
			}
			Gson gson = new Gson();
			SystemMessageBean systemmessageresultbean = gson.fromJson(
					new String(Base64.decode(body), "UTF-8"),
					SystemMessageBean.class);
			DebugLog.debug(TAG, "" + systemmessageresultbean.getResult());
			// Example: a full page of 10 sets downlistSize to 10 and moves currpageno from 1 to 2;
			// an empty page sets it to 0, shows a toast and leaves the page number unchanged.
			downlistSize = systemmessageresultbean.getResult().getResult()
					.size();
			if (systemmessageresultbean.getResult().getResult().size() > 0) {
				Systemlist.addAll(systemmessageresultbean.getResult()
						.getResult());
				systemmessageadapter.setList(Systemlist);
				systemmessageadapter.notifyDataSetChanged();
				currpageno++;
			} else {
				UIUtil.showToast(mActivity, R.string.readnull);
			}
			// When there are no messages at all, the empty-state layout takes the list's place.
			if (Systemlist.size() == 0) {
				nomsg.setVisibility(View.VISIBLE);
				main_message.setVisibility(View.GONE);
			}
		} else {
			// A non-success code gives the same toast as an empty page and leaves the list and
			// page number untouched.
			UIUtil.showToast(mActivity, R.string.readnull);
		}

	}



}
