/*
 * Lists a hospital's departments page by page, for a hospital passed in through the intent.
 * Pull-to-refresh resets pageNumber to 1 and load-more increments it, and both call
 * loadDepartments, which requests 20 items and merges them into departs, the same list the adapter
 * draws. refreshState tells the list view whether more pages remain. Tapping a row saves the
 * department id and name in shared preferences and opens DoctorActivity.
 */
package com.uh.hospital.booking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.booking.adapter.HosDepartAdapter1_5;
import com.uh.hospital.booking.bean.HosResultBean;
import com.uh.hospital.booking.bean.HosdepBeanResult1_5;
import com.uh.hospital.booking.bean.HospitalDepartListBean;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 各医院科室
 *
 */
public class HospitalDepartMentActivity1_5 extends BaseActivity implements KJListView.KJListViewListener{
	private static final String tag = HospitalDepartMentActivity1_5.class.getSimpleName();
	private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	private HosResultBean.HosBean hospitalBean;//传过来的数据，跳转过时候，需要用
	private HosDepartAdapter1_5 adapter;//适配器
	private TextView titleView;//标题
	private TextView noDataView;//没有数据显示
	private KJListView listView;//列表
	/**
	 * The adapter receives this same list instance in init, so clearing it or adding to it and
	 * then notifying the adapter updates the rows.
	 */
	private List<HosdepBeanResult1_5.HosdepRresultListBean1_5.HosdepBean1_5> departs = new ArrayList<>();
	private List<HospitalDepartListBean> hospitalDeparts = new ArrayList<>();
	/**
	 * One-based page index; it is bumped before a load-more request and stepped back when that
	 * request cannot complete.
	 */
	private int pageNumber = 1;//页码
	/**
	 * Passed to stopRefreshData: 1 while more pages remain and -1 once the last page has arrived.
	 */
	private int refreshState = 1;//刷新类型
	private String hospitalId;

	/**
	 * 获取科室intent
	 */
	public static Intent getIntent(Context context, boolean isFromYlt,
								   HosResultBean.HosBean hospitalBean) {
		// init reads the bean back under the same long key, and isFromYlt is forwarded unchanged
		// to DoctorActivity on a row tap.
		Intent intent = new Intent(context, HospitalDepartMentActivity1_5.class);
		intent.putExtra("com.uh.hospital.booking.HospitalDepartMentActivity1_5_hospitalBean", hospitalBean);
		intent.putExtra("isFromYlt", isFromYlt);
		return intent;
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_hosdepart1_5);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		noDataView = (TextView) findViewById(R.id.dep_no);
		// If the bean is absent, the title keeps its layout text and hospitalId stays null, so
		// requests are built with a null id.
		hospitalBean = (HosResultBean.HosBean) getIntent().getSerializableExtra(
				"com.uh.hospital.booking.HospitalDepartMentActivity1_5_hospitalBean");
		titleView = (TextView) findViewById(R.id.title);
		listView = (KJListView) findViewById(R.id.listView);
		if (hospitalBean != null) {
			hospitalId = hospitalBean.getId();
			titleView.setText(hospitalBean.getHospitalname());//设置标题名称
		}
		adapter = new HosDepartAdapter1_5(this, departs);
		listView.setAdapter(adapter);
		listView.setKJListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setRefreshTime(timeFormat.format(new Date()));
		listView.startRefresh();
	}

	@Override
	public void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads position - 1, so the row the view reports as position 1 maps to
				// departs.get(0); reported positions are offset by one from the list.
				mSharedPrefUtil.putString("departid", departs.get(position - 1)
						.getId());//科室ID
				mSharedPrefUtil.putString("departname", departs.get(position - 1)
						.getDeptname());//科室名称
				// Committed before DoctorActivity starts, so the saved id and name are already
				// stored when that screen opens.
				mSharedPrefUtil.commit();
				DoctorActivity.startAct(HospitalDepartMentActivity1_5.this,
						getIntent().getBooleanExtra("isFromYlt", false));
			}
		});
	}

	/**
	 * 医院详情
	 */
	public void HopitalDetailClick(View view) {
		String hosptype = hospitalBean != null ? hospitalBean.getHosptype() : null;
		// Comparing from the constant side sends a null hosptype to the detail screen instead of
		// throwing.
		if ("4".equals(hosptype)) {
			startActivity(SheQuMainActivity.callIntent(appContext, hospitalId));
		}else{
			startActivity(HospitalDetailActivity.class);
		}
	}

	// 获得各医院科室
	private void loadDepartments() {
		// When offline, the load-more increment is undone so a retry asks for the same page, and
		// stopRefreshData ends the spinner.
		if (!isNetConnectedWithHint()) {
			if (pageNumber > 1)
				pageNumber--;
			listView.stopRefreshData(refreshState);
			return;
		}
		// Any earlier request is stopped first, so responses for two pages do not both land in
		// departs.
		stopBaseTask();
		baseTask = new AbsBaseTask(this, JSONObjectUtil.FromHospital_toDepart_FormBodyJson1_5(20, pageNumber, hospitalId), "https://api.hospital.example/Agent_Doctor/app/dept/querypage", tag) {
			@Override
			public void onResponse(String response) throws Exception {
				JSONObject jsonObject = (JSONObject) new JSONTokener(response).nextValue();
				if (jsonObject.getString("code").equals(MyConst.DOWN_RESULT_SUCC)) {
					HosdepBeanResult1_5 res = new Gson().fromJson(response, HosdepBeanResult1_5.class);
					// With 3 pages in total, pages 1 and 2 set 1, which keeps load-more open, and
					// page 3 sets -1.
					if (pageNumber < res.getPage().getTotalPageCount()) {
						refreshState = 1;
					} else {
						refreshState = -1;
					}
					// 刷新第一页时先清空旧数据
					if (pageNumber == 1) {
						departs.clear();
					}
					String hosptype = hospitalBean != null ? hospitalBean.getHosptype() : null;
					// Hospitals whose type is not "4" get a synthetic "全部科室" row at the top of
					// page 1, but only when that page returned results.
					if (!"4".equals(hosptype)) {
						if (isNetConnectedWithHint() && res.getPage().getResult().size() > 0) {
							if (pageNumber == 1) {
								HosdepBeanResult1_5.HosdepRresultListBean1_5.HosdepBean1_5 hosdepBean1_5 = new
										HosdepBeanResult1_5.HosdepRresultListBean1_5.HosdepBean1_5("全部科室");
								departs.add(hosdepBean1_5);
							}
						}
					}
					departs.addAll(res.getPage().getResult());
					adapter.setList(departs);
					adapter.notifyDataSetChanged();
				} else {// 没数据了
					// A non-success code keeps load-more enabled, rolls the page back so the same
					// page is requested next time, and shows a hint.
					refreshState = 1;
					if (pageNumber > 1)
						pageNumber--;
					UIUtil.showToast(HospitalDepartMentActivity1_5.this, R.string.download_hint);
				}
			}

			@Override
			public void doOnFinallyBlock() {
				// Runs after each response, whatever the outcome; an empty departs list hides the
				// list and shows the no-data text.
				listView.setRefreshTime(timeFormat.format(new Date()));
				listView.stopRefreshData(refreshState);
				if (departs.size() == 0) {
					listView.setVisibility(View.GONE);
					noDataView.setVisibility(View.VISIBLE);
				} else {
					listView.setVisibility(View.VISIBLE);
					noDataView.setVisibility(View.GONE);
				}

			}
		};
		// The task is recorded in baseTaskList before it starts.
		baseTaskList.add(baseTask);
		baseTask.execute();
	}

	@Override
	public void onRefresh() {
		// Resetting to page 1 makes the response clear departs before adding rows.
		pageNumber = 1;
		loadDepartments();
	}

	@Override
	public void onLoadMore() {
		pageNumber++;
		loadDepartments();
	}

	@Override
	public boolean isAdd2ActivityList1() {
		return true;
	}

	@Override
	public boolean isAdd2ActivityList2() {
		return true;
	}

}
