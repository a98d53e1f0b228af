/*
 * Shows a paged list of hospital messages for the logged-in doctor in a pull-to-refresh list, and
 * swaps to an empty-message layout when nothing arrives. init wires the list, adapter and
 * listener. Refresh resets the page counter to 1, load-more keeps it, and both post a request
 * through BaseTask. The response is Base64-decoded and parsed, and on success its items are
 * appended to Hospitalist, which the adapter also holds. currpageno, downlistsize and Hospitalist
 * are shared between the request and parse steps, so each load depends on the state the previous
 * one left.
 */
package com.uh.hospital.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.adapter.HospitalMessageAdapter;
import com.uh.hospital.base.fragment.BaseFragment;
import com.uh.hospital.bean.HospitalMessageBean;
import com.uh.hospital.bean.HospitalMessageResultBean;
import com.uh.hospital.net.BaseTask;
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

public class FragmentHosMesg extends BaseFragment implements
		KJListView.KJListViewListener {
	private final String TAG = "SavedoctorFragment";
	View view;
	private BaseTask baseTask;
	public SharedPrefUtil sharedPrefUtil;
	/**
	 * Static, so every instance shares it. The Context-taking constructor overwrites it, and init
	 * fills it from mActivity only while it is still null.
	 */
	private static Context context;
	private KJListView main_hospitmessage;
	private HospitalMessageAdapter hospitalmessageadapter;
	/**
	 * The adapter is built on this same list, so clearing or appending here changes what the
	 * adapter shows; notifyDataSetChanged is still needed to redraw.
	 */
	public List<HospitalMessageResultBean> Hospitalist = new ArrayList<HospitalMessageResultBean>();
	/**
	 * Item count of the last successful page, handed to stopRefreshData once parsing finishes; an
	 * earlier value stays if the response code is not a success.
	 */
	private int downlistsize;
	private LinearLayout nomsg;

	public FragmentHosMesg() {
	}

	public FragmentHosMesg(Context context) {
		FragmentHosMesg.context = context;
	}

	/**
	 * Passes the shared static context, which may still be null if no instance was built with one.
	 */
	public static FragmentHosMesg newInstance() {
		FragmentHosMesg f = new FragmentHosMesg(context);
		return f;
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_message, container, false);
		return view;
	}

	@Override
	protected void init(View container, Bundle savedInstanceState) {
		if (context == null) {
			context = mActivity;
		}
		sharedPrefUtil = new SharedPrefUtil(context, "loginUserSharedPref");
		nomsg = (LinearLayout) container.findViewById(R.id.nomsg);
		main_hospitmessage = (KJListView) container
				.findViewById(R.id.main_message);
		hospitalmessageadapter = new HospitalMessageAdapter(mActivity,
				Hospitalist);
		main_hospitmessage.setAdapter(hospitalmessageadapter);
		main_hospitmessage.setKJListViewListener(this);
		main_hospitmessage.setPullLoadEnable(true);
		main_hospitmessage.setRefreshTime(new SimpleDateFormat("HH:mm")
				.format(new Date()));
		// Arms the pull-to-refresh UI; the page-1 load itself runs through onRefresh.
		main_hospitmessage.startRefresh();
		init();
	}

	@Override
	protected void setAdapter() {

	}

	@Override
	protected void setListener() {

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Only checks connectivity and shows a toast when there is no network; it starts no request
	 * itself.
	 */
	private void init() {
		if (NetUtil.getConnectState(context) == NetUtil.NetWorkState.NONE) {
			UIUtil.showToast(context, getResources()
					.getString(R.string.netiswrong));
			return;
		}
	}

	/**
	 * Cancels the in-flight request, if any, and drops the reference so a repeat call does
	 * nothing.
	 */
	public void stop() {
		if (baseTask != null) {
			baseTask.cancel(true);
			baseTask = null;
		}
	}

	@Override
	public void onRefresh() {// 刷新
		// A refresh always restarts at page 1, so analyzeHosptal clears the list before adding.
		currpageno = 1;
		loadHosptal();
	}

	@Override
	public void onLoadMore() {// 加载更多
		loadHosptal();
	}

	/**
	 * Next page to request, starting at 1; it advances only after a page that returned items.
	 */
	private int currpageno = 1;

	private void loadHosptal() {
		DebugLog.debug(TAG, JSONObjectUtil.getJSONObjectUtil(mActivity)
				.HospitaMessageBodyJson(
						mSharedPrefUtil.getString("doctoruid", "0"), 10, 1));
		// Asks for 10 items per page. The doctor uid comes from the base class's mSharedPrefUtil,
		// defaulting to "0", not from the sharedPrefUtil field.
		baseTask = new BaseTask(mActivity,
				JSONObjectUtil.getJSONObjectUtil(mActivity)
						.HospitaMessageBodyJson(
								mSharedPrefUtil.getString("doctoruid", "0"),
								10, currpageno), MyUrl.HOSPITE_MESSAGE) {
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// Any parse or network-format error is caught here and printed, so the refresh
				// indicator is not stopped for that load.
				try {
					analyzeHosptal(result);
					main_hospitmessage.setRefreshTime(new SimpleDateFormat(
							"HH:mm").format(new Date()));
					main_hospitmessage.stopRefreshData(downlistsize);

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		};
		baseTask.execute();
	}

	private void analyzeHosptal(String result) throws JSONException,
			UnsupportedEncodingException, IOException {
		JSONTokener jsonParser = new JSONTokener(result);
		// The response wrapper holds Base64 strings under "body" and "head"; only the decoded body
		// drives the logic.
		JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
		String body = jsonObject.getString("body");
		String head = jsonObject.getString("head");
		DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
		DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
		JSONTokener jsonBody = new JSONTokener(new String(
				Base64.decode(body), "UTF-8"));
		JSONObject jsonObjectBody = (JSONObject) jsonBody.nextValue();
		String bodyCode = jsonObjectBody.getString("code");
		DebugLog.debug(TAG, bodyCode);
		// Any other code shows the read-empty toast and leaves the list, page counter and
		// downlistsize unchanged.
		if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
			if (currpageno == 1) {
				Hospitalist.clear();
			}
			Gson gson = new Gson();
			HospitalMessageBean hospitalmessageresult = gson.fromJson(
					new String(Base64.decode(body), "UTF-8"),
					HospitalMessageBean.class);
			DebugLog.debug(TAG, "" + hospitalmessageresult.getResult());
			// Gson parses the whole decoded body again, and the item list sits at
			// getResult().getResult().
			downlistsize = hospitalmessageresult.getResult().getResult().size();
			if (hospitalmessageresult.getResult().getResult().size() > 0) {
				Hospitalist.addAll(hospitalmessageresult.getResult()
						.getResult());
				hospitalmessageadapter.setList(Hospitalist);
				hospitalmessageadapter.notifyDataSetChanged();
				// Example: pages 1 and 2 return 10 items each, so currpageno becomes 3. If page 3
				// is then empty, the toast shows and currpageno stays 3, so the next load-more
				// asks for page 3 again.
				currpageno = currpageno + 1;
			} else {
				UIUtil.showToast(mActivity, R.string.readnull);
			}
			// Shows the empty layout only when nothing has been collected, for example when a
			// refresh returns zero items.
			if (Hospitalist.size() == 0) {
				nomsg.setVisibility(View.VISIBLE);
				main_hospitmessage.setVisibility(View.GONE);
			}
		} else {
			UIUtil.showToast(mActivity, R.string.readnull);
			return;
		}
	}
}
