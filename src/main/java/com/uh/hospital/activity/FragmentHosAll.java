/*
 * Lists every hospital for the stored city page by page in a KJListView; the type argument of the
 * request is left null. A refresh sets the page to 1 and a load-more keeps it; each then runs
 * load, which cancels the held task and starts a new BaseTask. When the reply arrives, analye
 * merges it and then the list's refresh state is stopped. analye fills the list shared with the
 * adapter and moves the page on, and a row tap saves the hospital to preferences and opens its
 * department screen.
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

/**
 * 查询页全部医院的碎片
 */
public class FragmentHosAll extends BaseFragment implements
		KJListView.KJListViewListener {
	private KJListView listView;// 医院列表
	public SharedPrefUtil mSharedPrefUtil;
	private HospitalAdapter hospitalAdapter;// 医院列表适配器
	private String cityid;
	/**
	 * Page to ask for next; it starts at 1, onRefresh resets it to 1, and it rises by one after
	 * each successful reply.
	 */
	private int currpageno = 1;// 读取列表页码
	private String Areaid;
	/**
	 * Rows in the last successful page; stopRefreshData receives it, and it stays unchanged when a
	 * reply fails.
	 */
	private int num;
	/**
	 * Shared with hospitalAdapter; rows are removed only when a page-1 reply succeeds.
	 */
	public List<HosBean> list = new ArrayList<HosBean>();// 医院列表
	private final String TAG = "FragmentHosAll";
	public SharedPrefUtil sharedPrefUtil;
	private BaseTask baseTask;

	public static FragmentHosAll newInstance() {
		FragmentHosAll f = new FragmentHosAll();
		return f;
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_hospital, container, false);
	}

	@Override
	protected void init(View container, Bundle savedInstanceState) {
		mSharedPrefUtil = new SharedPrefUtil(mContext,
				"loginUserSharedPref");
		listView = (KJListView) container.findViewById(R.id.listview);

		// 设置基本属性
		hospitalAdapter = new HospitalAdapter(list, mActivity);
		listView.setAdapter(hospitalAdapter);
		listView.setKJListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
		// Loading happens only through onRefresh and onLoadMore; init calls neither.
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
				// Row positions run one past the list indexes and position 0 is ignored, so
				// position 1 maps to list.get(0).
				if (position - 1 >= 0) {
					mSharedPrefUtil.putString("hosId", list.get(position - 1)
							.getId());
					mSharedPrefUtil.putString("hosname", list.get(position - 1)
							.getHospitalname());
					// Clears any stored department so that only the new hospital id and name
					// remain; commit writes everything before the activity starts.
					mSharedPrefUtil.putString("departid", null);
					mSharedPrefUtil.putString("departname", null);
					mSharedPrefUtil.commit();
					Intent i = new Intent(mActivity,
							HospitalDepartMentActivity1_5.class);
					Bundle b = new Bundle();
					b.putSerializable("hos", list.get(position - 1));
					i.putExtras(b);
					startActivity(i);
				}
			}
		});
	}

	/**
	 * 读取当前页的医院列表
	 */
	private void load() {
		try {
			// Logs a copy of the request body, which is built again below for sending.
			DebugLog.debug(
					TAG,
					JSONObjectUtil
							.getJSONObjectUtil(mActivity)
							.HospitalTypeFormBodyJson(
									10,
									currpageno,
									null,
									mSharedPrefUtil.getString(
											"cityid", null))
							.toString());
			// Before a new task starts, any held task is cancelled with interruption allowed and
			// its reference is cleared.
			stop();
			baseTask = new BaseTask(
					mActivity,
					JSONObjectUtil
							.getJSONObjectUtil(mActivity)
							.HospitalTypeFormBodyJson(
									10,
									currpageno,
									null,
									mSharedPrefUtil.getString(
											"cityid", null)),
					MyUrl.SEARCH_BOOKINGHOSPITAL) {
				// Empty and without super, so BaseTask's pre-execute behaviour does not run here.
				@Override
				protected void onPreExecute() {
				}

				@Override
				protected void onPostExecute(String result) {
					analye(result);
					listView.setRefreshTime(new SimpleDateFormat("HH:mm")
							.format(new Date()));
					// num comes from the analye call just above; when that call fails, the
					// previous page's count is passed.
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
		// With the page back at 1, a successful reply clears the list before the new rows are
		// added.
		currpageno = 1;
		load();
	}

	@Override
	public void onLoadMore() {
		load();
	}

	/**
	 * Public, so code outside the fragment can also cancel a load in flight.
	 */
	public void stop() {
		if (baseTask != null) {
			baseTask.cancel(true);
			baseTask = null;
		}
	}

	private void analye(String result) {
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
			// Any code other than the success or failure constant changes nothing and shows no
			// message.
			if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
				if (currpageno == 1) {
					// 第一页删除所有数据
					list.clear();
				}
				Gson gson = new Gson();
				HosResultBean bodyMianBean = gson.fromJson(new String(Base64
						.decode(body), "UTF-8"),
						HosResultBean.class);
				DebugLog.debug(TAG, "" + bodyMianBean.getCode());

				// Example: a reply with 10 hospitals sets num to 10, appends them and moves the
				// page from 1 to 2; a reply with 0 rows still advances the page and shows
				// readnull.
				num = bodyMianBean.getResult().getResult().size();

				list.addAll(bodyMianBean.getResult().getResult());
				hospitalAdapter.setList(list);
				hospitalAdapter.notifyDataSetChanged();
				currpageno++;
				if (num == 0) {
					UIUtil.showToast(mActivity, R.string.readnull);
				}

			} else if (bodyCode.equals(MyConst.DOWN_RESULT_FAIL)) {
				Gson gson = new Gson();
				FailBody body2 = gson.fromJson(
						new String(Base64.decode(body),
								"UTF-8"), FailBody.class);
				DebugLog.debug("TAG", body2.getResult());
				// The server's result field, not msg, is what the user sees on failure.
				UtilToast.showToast(mContext, body2.getResult());
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

}
