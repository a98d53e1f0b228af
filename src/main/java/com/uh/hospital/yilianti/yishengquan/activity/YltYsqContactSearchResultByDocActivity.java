/*
 * Searches the doctors of one group, whose id arrives as the "mtcid" extra, by name or pinyin
 * initials, and shows the results in a paged pull-to-refresh list where a tap opens the doctor's
 * main page. The search button, the keyboard search key, pull-to-refresh and load-more all set
 * pageNo and then call searchDoctors. searchDoctors posts one page request. Its onResponse clears
 * the list on page 1, passes the page's doctors to IMUtil.processContacts, appends the results and
 * sets refreshState. doOnFinallyBlock then stops the list's refresh and shows either the list or
 * the no-result text. pageNo, doctorName and refreshState are shared by all of these paths.
 */
package com.uh.hospital.yilianti.yishengquan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.booking.DoctorMainActivity;
import com.uh.hospital.booking.adapter.SearchResultByDocAdapter;
import com.uh.hospital.booking.bean.SearchResult;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.IMUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.SoftInputMethodUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.ClearEditText;
import com.uh.hospital.view.KJListView;
import com.uh.hospital.yygt.bean.ZZGWBEAN;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class YltYsqContactSearchResultByDocActivity extends BaseActivity implements
		KJListView.KJListViewListener {

	private static final String TAG = YltYsqContactSearchResultByDocActivity.class.getSimpleName();
	/**
	 * searchOnResume decides whether init starts a refresh at once, and mtcId is read again from
	 * the intent on every request.
	 */
	public static Intent getIntent(Context context, String doctorName, boolean searchOnResume,String mtcId) {
		Intent intent = new Intent(context, YltYsqContactSearchResultByDocActivity.class);
		intent.putExtra("searchDoctorName", doctorName);
		intent.putExtra("searchOnResume", searchOnResume);
		intent.putExtra("mtcid", mtcId);
		return intent;
	}

	@BindView(R.id.water_tv)
	TextView water_tv;
	@BindView(R.id.search_et)
	ClearEditText inputEt;
	@BindView(R.id.search_listview)
	KJListView listview;

	private String doctorName;

	/**
	 * One-based page index. onLoadMore raises it before requesting, and a failed reply steps it
	 * back.
	 */
	private int pageNo = 1;
	/**
	 * Passed to stopRefreshData: 1 while more pages remain or after a failed reply, -1 once the
	 * current page reaches the total. For example, page 2 of 3 gives 1, and page 3 of 3 gives -1.
	 */
	private int refreshState = 1;
	private SearchResultByDocAdapter adapter;
	/**
	 * Formats the last-refresh label shown by the list as hours and minutes.
	 */
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm",Locale.CHINA);

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_search_result);
	}

	@Override
	public boolean isAdd2ActivityList1() {
		return true;
	}

	@Override
	public void init(Bundle savedInstanceState) {
		doctorName = getIntent().getStringExtra("searchDoctorName");
		inputEt.setHint("请输入医生姓名或拼音首字母");
		water_tv.setText("请输入医生姓名或拼音首字母");
		inputEt.setText(doctorName);
		// Puts the cursor after the prefilled name, so the "searchDoctorName" extra must be
		// non-null because its length is read here.
		inputEt.setSelection(doctorName.length());

		ImageLoader imageLoader = ImageLoader.getInstance();
		// With pauseOnScroll false and pauseOnFling true, image loading pauses only while the list
		// is flung.
		PauseOnScrollListener listener = new PauseOnScrollListener(imageLoader, false, true);
		listview.setOnScrollListener(listener);
		adapter = new SearchResultByDocAdapter(YltYsqContactSearchResultByDocActivity.this, null);
		listview.setAdapter(adapter);
		listview.setKJListViewListener(this);
		listview.setPullLoadEnable(true);
		listview.setRefreshTime(timeFormat.format(new Date()));
		// Without searchOnResume the refresh indicator is stopped and the list stays hidden until
		// the first search.
		if (getIntent().getBooleanExtra("searchOnResume", false)) {
			listview.startRefresh();
		} else {
			listview.stopRefreshData(refreshState);
			listview.setVisibility(View.GONE);
		}
	}

	public void searchClick(View view) {
		// The field text is read again here, so the search uses what is typed now and not the name
		// passed in the intent. An empty term is refused with a toast.
		doctorName = inputEt.getText().toString();
		if (TextUtils.isEmpty(doctorName)) {
			UIUtil.showToast(this, "请输入医生姓名或拼音首字母");
			return;
		}
		pageNo = 1;
		searchDoctors(doctorName);
	}

	@Override
	public void setListener() {
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
				SearchResult.SearchResultList searchResultList = (SearchResult.SearchResultList)parent.getAdapter().getItem(position);
				DoctorMainActivity.startAty(activity, true, String.valueOf(searchResultList.getId()));
			}
		});
		inputEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any edit clears the results shown and hides both the list and the hint, so old
				// results never stay beside changed text. Nothing happens while the adapter is
				// already empty.
				if (!adapter.isEmpty()) {
					adapter.clear();
					listview.setVisibility(View.GONE);
					water_tv.setVisibility(View.GONE);
				}
			}
		});
		inputEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the search action is handled, after the keyboard is hidden. Unlike
				// searchClick, an empty term is sent as typed. Returning false lets other actions
				// keep their default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					SoftInputMethodUtil.hideSoftInputMethod(activity, inputEt);
					pageNo = 1;
					doctorName = inputEt.getText().toString();
					searchDoctors(doctorName);
					return true;
				}
				return false;
			}
		});
	}

	private void searchDoctors(String search) {
		if (!isNetConnectedWithHint()) {
			return;
		}
		// Called before baseTask is replaced by the new request.
		stopBaseTask();
		// The body carries the group id from the intent, the term, the current pageNo and a page
		// size of 20.
		String bodyJson = JSONObjectUtil.yltYsqSearch_BodyJson(getIntent().getStringExtra("mtcid"),search,pageNo,20);
		baseTask = new AbsBaseTask(activity, bodyJson,
				"https://api.example/Agent_Doctor/indexinfo/querymtcdoctor",
				TAG) {
			@Override
			public void onResponse(String response) {
				// A first page replaces the list, and later pages append to it.
				if(pageNo==1){
					adapter.clear();
				}
				SearchResult searchResultInfo = new Gson().fromJson(response, SearchResult.class);
				// Six fields of each result are copied into a ZZGWBEAN.ResultEntity, the type that
				// IMUtil.processContacts takes.
				List<ZZGWBEAN.ResultEntity> list = new ArrayList<>();
				// This reads getPage().getResult() before the code is checked, so it is skipped
				// when an error reply has no page, and the saved contacts are then left as they are.
				for(int i=0;searchResultInfo.getPage()!=null && i<searchResultInfo.getPage().getResult().size();i++){
					ZZGWBEAN.ResultEntity resultEntity = new ZZGWBEAN.ResultEntity();
					resultEntity.setDeptname(searchResultInfo.getPage().getResult().get(i).getDeptname());
					resultEntity.setHospitalname(searchResultInfo.getPage().getResult().get(i).getHospitalname());
					resultEntity.setDoctorname(searchResultInfo.getPage().getResult().get(i).getDoctorname());
					resultEntity.setDoctorrank(searchResultInfo.getPage().getResult().get(i).getDoctorrank());
					resultEntity.setId(searchResultInfo.getPage().getResult().get(i).getId());
					resultEntity.setPictureurl(searchResultInfo.getPage().getResult().get(i).getPictureurl());
					list.add(i,resultEntity);
				}
				/*
				将联系人保存到联系人列表
				 */
				try {
					// null is passed when the reply has no page. Any exception is swallowed, so
					// saving contacts cannot stop the list update below.
					IMUtil.processContacts(searchResultInfo.getPage()==null ? null : list, YltYsqContactSearchResultByDocActivity.this.activity, YltYsqContactSearchResultByDocActivity.TAG);
				}catch (Exception e){

				}
				// The success branch reads getPage() without a null check, so a success reply is
				// expected to carry a page.
				if (MyConst.DOWN_RESULT_SUCC.equals(searchResultInfo.getCode())) {
					if (searchResultInfo.getPage().getCurrentPageNo() < searchResultInfo.getPage().getTotalPageCount()) {
						refreshState = 1;
					} else {
						refreshState = -1;
					}
					adapter.addAll(searchResultInfo.getPage().getResult());
				} else {
					// A failure keeps load-more enabled and undoes the page step, so the next
					// load-more asks for the same page again. For example, if page 3 fails, pageNo
					// goes back to 2 and the next onLoadMore requests 3.
					refreshState = 1;
					if (pageNo > 1) {
						pageNo--;
					}
					UIUtil.showToast(YltYsqContactSearchResultByDocActivity.this.appContext, searchResultInfo.getMsg());
				}
			}

			@Override
			public void doOnFinallyBlock() {
				// Refreshes the time label and ends the indicator with the refreshState set above.
				// An empty adapter then swaps the list for the "no doctor found" text.
				listview.setRefreshTime(timeFormat.format(new Date()));
				listview.stopRefreshData(refreshState);
				// 数据为空，显示提示文字
				if (adapter.isEmpty()) {
					listview.setVisibility(View.GONE);
					water_tv.setVisibility(View.VISIBLE);
					water_tv.setText("没有找到医生，请重新搜索");
				} else {
					listview.setVisibility(View.VISIBLE);
					water_tv.setVisibility(View.GONE);
				}
			}
		};
		baseTask.executeAndAddTaskList(baseTaskList);
	}

	@Override
	public void onRefresh() {
		if (isNetConnectedWithHint()) {
			pageNo = 1;
			searchDoctors(doctorName);
		}
	}

	@Override
	public void onLoadMore() {
		if (isNetConnectedWithHint()) {
			// Incremented before the request, and rolled back in onResponse if the reply is not a
			// success.
			pageNo++;
			searchDoctors(doctorName);
		}
	}

}
