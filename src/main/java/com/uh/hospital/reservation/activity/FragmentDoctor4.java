/*
 * Shows a paged list of doctors matching the search filters kept in shared preferences
 * (department, hospital, work date, city), plus a fixed rank value, and opens a doctor's detail
 * screen when a row is tapped. The list view drives loading through onRefresh and onLoadMore, both
 * of which call load(). load() posts the search request in a BaseTask, and its onPostExecute hands
 * the reply to analyze(), which fills the shared list that the adapter wraps. currpageno and num
 * carry paging state between these calls: analyze() advances the page, and num is handed back to
 * the list view each time a load ends.
 */
package com.uh.hospital.reservation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.fragment.BaseFragment;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.reservation.adapter.FliterDoctorAdapter;
import com.uh.hospital.booking.bean.DoctoPage;
import com.uh.hospital.booking.bean.DoctoPage.DoctorPageResult.DoctorPageListBean;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.NetUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.KJListView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class FragmentDoctor4 extends BaseFragment implements KJListView.KJListViewListener {
	/**
	 * Scroll-to-top button, shown or hidden only by the scroll listener when scrolling comes to
	 * rest.
	 */
	private ImageButton btn_top;
	// 异步线程
	private BaseTask baseTask;
	// 日志标签
	private final String TAG = "FragmentDoctor4";
	// listview
	private KJListView listview;
	// 适配器
	private FliterDoctorAdapter adapter;
	// 接受list
	private List<DoctorPageListBean> list;
	// 添加page
	public int currpageno = 1;
	// 排班日期
	private String workdate;
	// 科室 师 认证标识字段rank
	private final String doctorrankid = "13";
	/**
	 * Holds the size of the last page parsed, not the whole list; it stays 0 until the first
	 * successful reply and is not reset when a request fails.
	 */
	private int num = 0;// 统计listviw数量，用来判断是否还有数据

	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_filterdoctor, container, false);
		return view;
	}

	/**
	 * The adapter wraps the same list object that analyze() clears and appends to, so list changes
	 * show up once the adapter is notified. The last step asks the list view to start refreshing,
	 * and with this fragment as its listener the loads then run through onRefresh and onLoadMore.
	 */
	public void init(View container, Bundle savedInstanceState) {
		list = new ArrayList<DoctorPageListBean>();
		btn_top = (ImageButton) container.findViewById(R.id.top);
		listview = (KJListView) container.findViewById(R.id.doctor_listview);
		adapter = new FliterDoctorAdapter(list, mActivity);
		listview.setAdapter(adapter);
		listview.setKJListViewListener(this);
		listview.setPullLoadEnable(true);
		listview.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
		listview.startRefresh();
	}

	public void setAdapter() {
	}

	public void setListener() {
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is ignored and every other position is shifted down by one, so
				// position 1 opens list entry 0.
				if (position - 1 >= 0) {
					mSharedPrefUtil.putString("hosId", list.get(position - 1)
							.getHospitaluid());
					mSharedPrefUtil.putString("hosname", list.get(position - 1)
							.getHospitalname());
					mSharedPrefUtil.putString("departid", list.get(position - 1)
							.getDeptuid());
					mSharedPrefUtil.putString("departname", list.get(position - 1)
							.getDeptname());
					mSharedPrefUtil.putString("doctorname", list.get(position - 1)
							.getDoctorname());
					mSharedPrefUtil.putString("doctorid", list.get(position - 1)
							.getDoctorid());
					mSharedPrefUtil.putString("doctorrank", list.get(position - 1)
							.getDoctorrank());
					// The chosen doctor's hospital, department and doctor fields are committed
					// before the detail screen starts, and the hosting activity is then finished.
					mSharedPrefUtil.commit();
					Intent intent = new Intent(mContext,
							DoctorDetaileActivity1_5.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("DoctorDean", (Serializable) list.get(position - 1));
					intent.putExtras(bundle);
					startActivity(intent);
					mActivity.finish();
				}
			}
		});
		
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {

			boolean flag = false; // 设置标记位
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:

					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

					// Both checks run in this order, so when the whole list fits on screen (last
					// row visible and first row at 0) the second one wins and the button stays
					// hidden.
					if (listview.getLastVisiblePosition() == listview
							.getCount() - 1) {
						btn_top.setVisibility(View.VISIBLE);
					}
					if (view.getFirstVisiblePosition() == 0) {
						btn_top.setVisibility(View.GONE);
					}
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:

					break;

				}
			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				DebugLog.debug(TAG,
						firstVisibleItem + "," + visibleItemCount + ","
								+ totalItemCount + "|"
								+ listview.getFirstVisiblePosition() + ","
								+ listview.getLastVisiblePosition());

				if (totalItemCount > 12) { // 数目大于12时置标记
					flag = true;
				} else {
					flag = false;
				}
			}
		});
	}

	void load() {
		// With no network, a toast is shown and the refresh is ended at once with the current num,
		// and no request is sent.
		if (NetUtil.getConnectState(mActivity) == NetUtil.NetWorkState.NONE) {
			UIUtil.showToast(mActivity, R.string.netiswrong);
			listview.stopRefreshData(num);
			return;
		}
		// Cancels any request still pending so that only one reply reaches analyze() and the list.
		stop();
		workdate = mSharedPrefUtil.getString("workdate", null);
		
		DebugLog.debug(
				TAG,
				JSONObjectUtil.getJSONObjectUtil(mActivity)
						.SearchDoctorFormBodyJson(
								currpageno,
								10,
								mSharedPrefUtil.getString("departid", null),
								mSharedPrefUtil.getString("hosId", null),
								workdate, doctorrankid,mSharedPrefUtil.getString("cityid", null)));

		// The body asks for page currpageno with 10 doctors per page; any filter missing from
		// preferences is passed as null.
		baseTask = new BaseTask(
				mActivity,
				JSONObjectUtil.getJSONObjectUtil(mActivity)
						.SearchDoctorFormBodyJson(
								currpageno,
								10,
								mSharedPrefUtil.getString("departid", null),
								mSharedPrefUtil.getString("hosId", null),
								workdate, doctorrankid,mSharedPrefUtil.getString("cityid", null)),
				MyUrl.SEARCH_BOOKINGDOCTOR) {
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				analyze(result);
				listview.setRefreshTime(new SimpleDateFormat("HH:mm")
						.format(new Date()));
				// Runs after analyze() has updated num, so the list view ends its refresh or
				// load-more with the size of this reply.
				listview.stopRefreshData(num);
			}
		};
		baseTask.execute();
	}

	@Override
	public void onRefresh() {
		// 第一页
		currpageno = 1;
		// Resetting to page 1 first makes analyze() clear the list, so a refresh replaces the rows
		// instead of adding to them.
		load();
	}

	@Override
	public void onLoadMore() {
		// 加载数据
		load();
	}

	/**
	 * 关闭异步
	 */
	public void stop() {
		// Dropping the reference after cancelling means a second call does nothing.
		if (baseTask != null) {
			baseTask.cancel(true);
			baseTask = null;
		}
	}

	public void onResume() {
		super.onResume();
		// Baidu statistics page tracking, paired with StatService.onPause below.
		StatService.onResume(this);
	}

	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	/**
	 * 解析json数据
	 * 
	 * @param result
	 */
	@SuppressWarnings("unused")
	private void analyze(String result) {
		try {
			JSONTokener jsonParser = new JSONTokener(result);
			// The reply is a JSON object whose "body" and "head" fields are Base64 text; the body
			// decodes to UTF-8 JSON holding a "code".
			JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
			String body = jsonObject.getString("body");
			String head = jsonObject.getString("head");
			DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
			DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
			JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(
					body), "UTF-8"));
			JSONObject persons = (JSONObject) jsonBody.nextValue();
			String code = persons.getString("code");
			DebugLog.debug(TAG, code);

			if (code.equals(MyConst.DOWN_RESULT_SUCC)) { // 判断状态码
				// Only the first page clears the list; later pages are appended to it.
				if (currpageno == 1) {
					list.clear();
				}
				Gson gson = new Gson();
				DoctoPage querySearchPage = gson.fromJson(new String(
						Base64.decode(body), "UTF-8"), DoctoPage.class);
				DebugLog.debug(TAG,
						querySearchPage.getCode() + "" + "");
				DebugLog.debug(
						TAG,
						querySearchPage.getResult().getResult().size()
								+ "" + "");
				num = querySearchPage.getResult().getResult().size();
				list.addAll(querySearchPage.getResult()
						.getResult());
				adapter.setList(list);
				adapter.notifyDataSetChanged();
				// The page advances after every successful reply, even an empty one: after page 1
				// it becomes 2, and if page 2 comes back empty it still moves on to 3 and the
				// empty-result toast is shown.
				currpageno++;
				if (querySearchPage.getResult().getResult().size() <= 0) {
					UIUtil.showToast(mActivity, R.string.readnull);
				}
			} else {
				UIUtil.showToast(mActivity, R.string.download_hint);
			}

		} catch (Exception e) {
			// Any parse or decode failure leaves the list, currpageno and num as they were.
			e.printStackTrace();
		}
	}

}
