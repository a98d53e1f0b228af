/*
 * Shows one institution's page: a header with its picture, name, address and phone, and three tabs
 * (doctors, introduction, evaluations) above a pull-to-refresh list. init builds the header and
 * fetches the institution details by the id carried in callIntent's extra. It then selects tab 0.
 * switchTab reuses the single list view for every tab by giving it a new adapter and refresh
 * listener. Only the doctor tab loads rows, paging through loadDoctors and parseDoctorPage, which
 * share pageIndex and loadMoreState. Tapping a doctor saves its details to shared preferences and
 * opens DoctorDetailActivity.
 */
package com.uh.hospital.booking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.HospitalResult;
import com.uh.hospital.booking.bean.DoctoPage;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.util.ViewUtil;
import com.uh.hospital.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

public class SheQuMainActivity extends BaseActivity {
	private static final String TAG = SheQuMainActivity.class.getSimpleName();
	private TopHeadLayoutHolder topHeadHolder;
	private KJListView listView;
	/**
	 * Formats the "last refreshed" label on the list as hours and minutes, for example 14:05.
	 */
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
	private HospitalResult hospitalResult;
	private RequestOptions requestOptions;
	/**
	 * Starts at -1, not at a tab index, so that the first switchTab(0) in init passes the
	 * inequality check and actually builds the doctor tab.
	 */
	private int currentTab = -1;

	/**
	 * init and loadDoctors both read the hospital id back under this same extra key. A change here
	 * must be matched in both places.
	 */
	public static Intent callIntent(Context context, String hosUid) {
		Intent in = new Intent(context, SheQuMainActivity.class);
		in.putExtra("com.uh.jiankangtaiyuan.home.familydoctor_hospitalId", hosUid);
		return in;
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_she_qu_main);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		// Built before the hospital request is sent, because the response handler applies these
		// options when it loads the picture.
		initRequestOptions();
		listView = (KJListView) findViewById(R.id.activity_she_qu_main_listview);
		// The header is inflated without a parent. It is then added to the list as a header that
		// cannot be selected, so taps on it are not delivered as item clicks.
		View headView = LayoutInflater.from(appContext).inflate(R.layout.activity_she_qu_main_top, null);

		// The holder must be bound before switchTab, since switchTab and the response handler both
		// touch its views.
		topHeadHolder = new TopHeadLayoutHolder(headView);
		listView.addHeaderView(headView, null, false);
		requestHospitalInfo(getIntent().getStringExtra("com.uh.jiankangtaiyuan.home.familydoctor_hospitalId"));
		switchTab(0);
		headView.findViewById(R.id.activity_she_qu_main_top_zhuan_jia_lie_biao)
				.setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						switchTab(0);
					}
				});
		headView.findViewById(R.id.activity_she_qu_main_top_ji_gou_jie_shao)
				.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						switchTab(1);
					}
				});
		headView.findViewById(R.id.activity_she_qu_main_top_ji_gou_ping_jia)
				.setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						switchTab(2);
					}
				});
	}

	/**
	 * Does nothing if index is already the current tab. Otherwise it recolours the three tab
	 * labels, puts the matching adapter and listener on the list, and shows only the underline for
	 * the chosen tab. The intro text appears only on tab 1 and the no-evaluation text only on tab
	 * 2. An index outside 0 to 2 is still stored but changes nothing on screen.
	 */
	private void switchTab(int index) {
		if (currentTab != index) {
			currentTab = index;
			if (index == 0) {
				setTabTextColors(getResources().getColor(R.color.blue),
						getResources().getColor(R.color.text_color_content),
						getResources().getColor(R.color.text_color_content));
				showDoctorList();
				ViewUtil.hideView(topHeadHolder.mSheQuJieShao, true);
				ViewUtil.hideView(topHeadHolder.mIvNoPingJiaData, true);
				ViewUtil.showView(topHeadHolder.zhuanJiaLieBiaoLine);
				ViewUtil.hideView(topHeadHolder.jiGouJieShaoLine, false);
				ViewUtil.hideView(topHeadHolder.jiGouPingJiaLine, false);
			} else if (index == 1) {
				setTabTextColors(getResources().getColor(R.color.text_color_content),
						getResources().getColor(R.color.blue),
						getResources().getColor(R.color.text_color_content));
				showIntroList();
				ViewUtil.showView(topHeadHolder.mSheQuJieShao);
				ViewUtil.hideView(topHeadHolder.mIvNoPingJiaData, true);
				ViewUtil.hideView(topHeadHolder.zhuanJiaLieBiaoLine, false);
				ViewUtil.showView(topHeadHolder.jiGouJieShaoLine);
				ViewUtil.hideView(topHeadHolder.jiGouPingJiaLine, false);
			} else if (index == 2) {
				setTabTextColors(getResources().getColor(R.color.text_color_content),
						getResources().getColor(R.color.text_color_content),
						getResources().getColor(R.color.blue));
				showEvaluationList();
				ViewUtil.showView(topHeadHolder.mIvNoPingJiaData);
				ViewUtil.hideView(topHeadHolder.mSheQuJieShao, true);
				ViewUtil.hideView(topHeadHolder.zhuanJiaLieBiaoLine, false);
				ViewUtil.hideView(topHeadHolder.jiGouJieShaoLine, false);
				ViewUtil.showView(topHeadHolder.jiGouPingJiaLine);
			}
		}
	}

	/**
	 * The arguments go, in order, to the doctor, introduction and evaluation tab labels. The
	 * selected tab gets blue and the others get the content colour.
	 */
	private void setTabTextColors(int doctorTextColor, int introTextColor, int evaluationColor) {
		topHeadHolder.zhuanJiaLieBiao.setTextColor(doctorTextColor);
		topHeadHolder.jiGouJieShao.setTextColor(introTextColor);
		topHeadHolder.jiGouPingJia.setTextColor(evaluationColor);
	}

	private void initRequestOptions() {
		requestOptions = new RequestOptions();
		requestOptions
				.placeholder(R.drawable.defaulthos)
				.error(R.drawable.defaulthos);
	}

	private void requestHospitalInfo(String hospitalid) {
		// When offline, no request is made and the header keeps its layout defaults.
		if (!isNetConnectedWithHint()) {
			return;
		}
		// Any running base task is stopped before baseTask is replaced with the new request.
		stopBaseTask();
		baseTask = new AbsBaseTask(appContext, JSONObjectUtil.BookIngHospitalkFormBodyJson_From_id(hospitalid),
				"https://infdoctor.sxyygh.com/Agent_Doctor/app/harsHospitalinfo/queryForHosById", TAG) {

			@Override
			public void onResponse(String response) throws Exception {
				// The response is parsed first only to check that it has a result and a success
				// code. Only then is it parsed again into hospitalResult and shown in the header.
				HospitalResult result = new Gson().fromJson(response, HospitalResult.class);

				if (result.getResult() != null) {
					if (MyConst.DOWN_RESULT_SUCC.equals(result.getCode())) {
						hospitalResult = new Gson().fromJson(response, HospitalResult.class);
						if (hospitalResult.getResult() != null) {
							setMyActTitle(hospitalResult.getResult().getHospitalname());
							Glide.with(activity).load(hospitalResult.getResult().getPictureurl())
									.apply(requestOptions)
									.into(topHeadHolder.sheQuImg);
							topHeadHolder.sheQuAddress.setText(hospitalResult.getResult().getAddress());
							topHeadHolder.sheQuName.setText(hospitalResult.getResult().getHospitalname());
							topHeadHolder.sheQutel.setText(hospitalResult.getResult().getTelephoneno());
							// When the institution has no info text, the intro view shows a
							// placeholder line instead. It also gets a watermark drawable above
							// the text, centred gravity and the watermark text colour.
							if (!TextUtils.isEmpty(hospitalResult.getResult().getInfo())) {
								topHeadHolder.mSheQuJieShao.setText(hospitalResult.getResult().getInfo());
							} else {
								topHeadHolder.mSheQuJieShao.setText("暂无相关介绍");
								// 设置水印图片
								topHeadHolder.mSheQuJieShao
										.setCompoundDrawablesWithIntrinsicBounds(0,
												R.drawable.watermark_no_data, 0, 0);
								topHeadHolder.mSheQuJieShao.setGravity(Gravity.CENTER);
								topHeadHolder.mSheQuJieShao
										.setTextColor(getResources().getColor(R.color.water_tv_color));
							}

						}
					}
				}
			}

		};
		baseTask.executeAndAddTaskList(baseTaskList);
	}

	/**
	 * The introduction tab uses an adapter with layout id 0 that never receives any items. Both
	 * pull actions just update the time and stop at once with -1, the same state parseDoctorPage
	 * sets on the last page.
	 */
	private void showIntroList() {
		MyQuickAdapter<String> adapter = createIntroAdapter(activity, 0);
		listView.setAdapter(adapter);
		listView.setKJListViewListener(new KJListView.KJListViewListener() {
			@Override
			public void onRefresh() {
				listView.setRefreshTime(timeFormat.format(new Date()));
				listView.stopRefreshData(-1);
			}

			@Override
			public void onLoadMore() {
				listView.setRefreshTime(timeFormat.format(new Date()));
				listView.stopRefreshData(-1);
			}
		});
		listView.setPullLoadEnable(true);
		listView.setRefreshTime(timeFormat.format(new Date()));
		listView.startRefresh();
	}


	private void showEvaluationList() {
		MyQuickAdapter<String> adapter = createEvaluationAdapter(activity, 0);
		listView.setAdapter(adapter);
		listView.setKJListViewListener(new KJListView.KJListViewListener() {
			@Override
			public void onRefresh() {
				listView.setRefreshTime(timeFormat.format(new Date()));
				listView.stopRefreshData(-1);
			}

			@Override
			public void onLoadMore() {
				listView.setRefreshTime(timeFormat.format(new Date()));
				listView.stopRefreshData(-1);
			}
		});
		listView.setPullLoadEnable(true);
		listView.setRefreshTime(timeFormat.format(new Date()));
		listView.startRefresh();
	}


	/**
	 * The adapter is captured as final so the refresh listener can pass it to loadDoctors. A
	 * refresh resets to page 1, and load-more moves to the next page. Both are rolled back if
	 * loading fails.
	 */
	private void showDoctorList() {
		final MyQuickAdapter<DoctoPage.DoctorPageResult.DoctorPageListBean> adapter = createDoctorAdapter(activity,
				R.layout.adapter_she_qu_main_doctor_list);
		listView.setAdapter(adapter);
		listView.setKJListViewListener(new KJListView.KJListViewListener() {
			@Override
			public void onRefresh() {
				// Page 1 also tells parseDoctorPage to clear the old rows before adding the new
				// ones.
				pageIndex = 1;
				loadDoctors(adapter);
			}

			@Override
			public void onLoadMore() {
				++pageIndex;
				loadDoctors(adapter);
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item is read through the list's own adapter using the raw click position,
				// rather than from the local adapter variable.
				DoctoPage.DoctorPageResult.DoctorPageListBean doctorPageListBean = (DoctoPage.DoctorPageResult.DoctorPageListBean) parent
						.getAdapter().getItem(position);
				// The doctor and hospital details are written under fixed keys and committed
				// before the detail screen is started.
				mSharedPrefUtil.putString("hosId", doctorPageListBean.getHospitaluid());
				mSharedPrefUtil.putString("hosname", doctorPageListBean.getHospitalname());
				mSharedPrefUtil.putString("doctorname", doctorPageListBean.getDoctorname());
				mSharedPrefUtil.putString("doctorid", doctorPageListBean.getId());
				mSharedPrefUtil.putString("doctorrank", doctorPageListBean.getDoctorrank());
				mSharedPrefUtil.putString("doctorimg", doctorPageListBean.getPictureurl());
				mSharedPrefUtil.commit();
				startActivity(
						DoctorDetailActivity.getIntent(SheQuMainActivity.this, false, doctorPageListBean.getId() + ""));
			}
		});
		listView.setPullLoadEnable(true);
		listView.setRefreshTime(timeFormat.format(new Date()));
		listView.startRefresh();
	}


	/**
	 * Holds the header views. Its fields are package-visible because the generated binding class
	 * assigns them directly.
	 */
	static class TopHeadLayoutHolder {
		@BindView(R.id.activity_she_qu_main_top_booking)
		TextView bookingLabel;
		@BindView(R.id.activity_she_qu_main_top_she_qu_img)
		ImageView sheQuImg;
		@BindView(R.id.activity_she_qu_main_top_she_qu_address)
		TextView sheQuAddress;
		@BindView(R.id.activity_she_qu_main_top_she_qu_name)
		TextView sheQuName;
		@BindView(R.id.activity_she_qu_main_top_she_qu_tel)
		TextView sheQutel;
		@BindView(R.id.activity_she_qu_main_top_zhuan_jia_lie_biao)
		TextView zhuanJiaLieBiao;
		@BindView(R.id.activity_she_qu_main_top_ji_gou_ping_jia)
		TextView jiGouPingJia;
		@BindView(R.id.activity_she_qu_main_top_ji_gou_jie_shao)
		TextView jiGouJieShao;
		@BindView(R.id.activity_she_qu_main_top_zhuan_jia_lie_biao_view)
		View zhuanJiaLieBiaoLine;
		@BindView(R.id.activity_she_qu_main_top_ji_gou_ping_jia_view)
		View jiGouPingJiaLine;
		@BindView(R.id.activity_she_qu_main_top_ji_gou_jie_shao_view)
		View jiGouJieShaoLine;
		@BindView(R.id.activity_she_qu_main_she_qu_jieshao)
		TextView mSheQuJieShao;
		@BindView(R.id.activity_she_qu_main_no_ping_jia)
		TextView mIvNoPingJiaData;

		TopHeadLayoutHolder(View headView) {
			// The Unbinder returned here is not kept, so these bindings are never cleared.
			ButterKnife.bind(this, headView);
		}
	}

	/**
	 * This value is passed to the list's stopRefreshData. It is 1 while more pages remain and -1
	 * once the last page has loaded. Failures reset it to 1.
	 */
	private int loadMoreState = 1;
	/**
	 * Pages are numbered from 1. Load-more raises this value before the request, and a failed load
	 * lowers it again.
	 */
	private int pageIndex = 1;

	private MyQuickAdapter<DoctoPage.DoctorPageResult.DoctorPageListBean> createDoctorAdapter(Context ctx,
																							  int layoutId) {
		// Each adapter builds its own image options in an instance initializer, so every doctor
		// photo falls back to the doctor logo while loading and on error.
		return new MyQuickAdapter<DoctoPage.DoctorPageResult.DoctorPageListBean>(ctx, layoutId) {
			RequestOptions doctorImageOptions = new RequestOptions();

			{
				doctorImageOptions
						.placeholder(R.drawable.doctor_logo)
						.error(R.drawable.doctor_logo);
			}

			@Override
			public void convert(BaseAdapterHelper helper, DoctoPage.DoctorPageResult.DoctorPageListBean item,
								int position) {
				bindDoctor((MyBaseAdapterHelper) helper, item, position);
			}

			protected void bindDoctor(MyBaseAdapterHelper helper, DoctoPage.DoctorPageResult.DoctorPageListBean item,
									  int position) {
				ImageView photoImg = helper.getView(R.id.adapter_she_qu_doctor_list_head);
				// The photo view is null-checked because the row layout may not contain it.
				if (photoImg != null) {
					Glide.with(activity).load(item.getPictureurl())
							.apply(doctorImageOptions)
							.into(photoImg);
				}
				helper.setText(R.id.adapter_she_qu_doctor_list_doctor_name, item.getDoctorname());
				String rank = item.getDoctorrank();
				String dept = item.getDeptname();
				View rankView = helper.getView(R.id.adapter_she_qu_doctor_list_rank);
				// The rank and department views are each shown only when their text is non-empty,
				// and hidden otherwise.
				if (!TextUtils.isEmpty(rank)) {
					ViewUtil.showView(rankView);
					helper.setText(R.id.adapter_she_qu_doctor_list_rank, item.getDoctorrank());
				} else {
					ViewUtil.hideView(rankView, true);
				}
				View deptView = helper.getView(R.id.adapter_she_qu_doctor_list_dept);
				if (!TextUtils.isEmpty(dept)) {
					ViewUtil.showView(deptView);
					helper.setText(R.id.adapter_she_qu_doctor_list_dept, item.getDeptname());
				} else {
					ViewUtil.hideView(deptView, true);
				}
				View blueDividerView = helper.getView(R.id.adapter_she_qu_doctor_list_blue_divider);
				// The divider sits between rank and department, so it shows only when both are
				// present. For example, a rank with an empty department shows the rank alone, with
				// no divider.
				if (TextUtils.isEmpty(rank) || TextUtils.isEmpty(dept)) {
					ViewUtil.hideView(blueDividerView, true);
				} else {
					ViewUtil.showView(blueDividerView);
				}
				View skillView = helper.getView(R.id.adapter_she_qu_doctor_list_skill);
				if (!TextUtils.isEmpty(item.getSkill())) {
					ViewUtil.showView(skillView);
					// Skill text gets a fixed label prefix before being shown.
					helper.setText(R.id.adapter_she_qu_doctor_list_skill, "特色专长：" + item.getSkill());
				} else {
					ViewUtil.hideView(skillView, true);
				}

			}
		};
	}

	/**
	 * The intro adapter is given no items and its bind method does nothing, so the list shows only
	 * the header on this tab.
	 */
	private MyQuickAdapter<String> createIntroAdapter(Context ctx, int layoutId) {
		return new MyQuickAdapter<String>(ctx, layoutId) {
			@Override
			public void convert(BaseAdapterHelper helper, String item, int position) {
				bindIntro((MyBaseAdapterHelper) helper, item, position);
			}

			protected void bindIntro(MyBaseAdapterHelper helper, String item, int position) {
			}
		};
	}


	private MyQuickAdapter<String> createEvaluationAdapter(Context ctx, int layoutId) {
		return new MyQuickAdapter<String>(ctx, layoutId) {
			@Override
			public void convert(BaseAdapterHelper helper, String item, int position) {
				bindEvaluation((MyBaseAdapterHelper) helper, item, position);
			}

			protected void bindEvaluation(MyBaseAdapterHelper helper, String item, int position) {
			}
		};
	}
	/**
	 * When offline, a load-more's page increment is undone so the next attempt asks for the same
	 * page. For example, pageIndex 3 goes back to 2. Page 1 is left as it is. The refresh
	 * indicator is stopped with the current loadMoreState.
	 */
	private void loadDoctors(final MyQuickAdapter<DoctoPage.DoctorPageResult.DoctorPageListBean> adapter) {
		if (!isNetConnectedWithHint()) {
			if (pageIndex > 1) {
				--pageIndex;
			}
			listView.stopRefreshData(loadMoreState);
			return;
		}
		// Requests 20 doctors for page pageIndex, filtered by the hospital id from the intent. The
		// other filters are passed as null.
		baseTask = new AbsBaseTask(appContext, JSONObjectUtil
				.SearchDoctorFormBodyJson(pageIndex, 20, null,
						getIntent().getStringExtra("com.uh.jiankangtaiyuan.home.familydoctor_hospitalId"),
				null, null, null),
				"https://infdoctor.sxyygh.com/Agent_Doctor/app/doctorwork/querypage", TAG) {
			@Override
			public void onResponse(String jsonData) throws Exception {
				parseDoctorPage(jsonData, adapter);
			}

			// Updates the refresh time and hands loadMoreState, as set while parsing, to
			// stopRefreshData.
			@Override
			public void doOnFinallyBlock() {
				listView.setRefreshTime(timeFormat.format(new Date()));
				listView.stopRefreshData(loadMoreState);
			}
		};
		baseTask.executeAndAddTaskList(baseTaskList);
	}

	private void parseDoctorPage(String jsonData, MyQuickAdapter<DoctoPage.DoctorPageResult.DoctorPageListBean> adapter)
			throws JSONException {
		DoctoPage doctorPage = new Gson().fromJson(jsonData, DoctoPage.class);
		// Success needs a success code and both the page object and its list to be non-null.
		// Anything else goes to the failure branch.
		if (MyConst.DOWN_RESULT_SUCC.equals(doctorPage.getCode()) && doctorPage.getResult() != null
				&& doctorPage.getResult().getResult() != null) {
			List<DoctoPage.DoctorPageResult.DoctorPageListBean> doctorList = doctorPage.getResult().getResult();
			// On page 1 the old rows are cleared so a refresh replaces the list. Later pages are
			// appended to it.
			if (pageIndex == 1) {
				adapter.clear();
			}
			// If more pages remain, loadMoreState becomes 1. For example, page 2 of 5 gives 1,
			// while page 5 of 5 gives -1.
			if (doctorPage.getResult().getCurrentPageNo() < (doctorPage.getResult().getTotalPageCount())) {
				loadMoreState = 1;
			} else {
				loadMoreState = -1;
			}

			adapter.addAll(doctorList);
		} else {
			// On failure, load-more stays available and the page number steps back so the same
			// page is fetched again. A download hint toast is shown.
			loadMoreState = 1;
			if (pageIndex > 1) {
				--pageIndex;
			}
			UIUtil.showToast(appContext, R.string.download_hint);

		}
	}
}
