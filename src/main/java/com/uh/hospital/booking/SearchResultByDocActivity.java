/*
 * Shows a paged list of doctors that match a typed name or pinyin initials, and opens a doctor's
 * page when a row is tapped. The keyword is kept in searchName, which a text watcher updates on
 * every edit. The search button, the keyboard's search action and pull-to-refresh all set pageNo
 * to 1 and call loadSearchResults, while load-more increments pageNo first. Each response clears
 * the adapter on page 1, appends the rows and records in refreshState whether more pages remain.
 * The finishing hook then passes that state to the list and chooses between showing the list and
 * the empty-state text.
 */
package com.uh.hospital.booking;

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

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.booking.adapter.SearchResultByDocAdapter;
import com.uh.hospital.booking.bean.SearchResult;
import com.uh.hospital.db.DBManager;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.push.DateUtil;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.SoftInputMethodUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.ClearEditText;
import com.uh.hospital.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 *      <p>Title:医生搜索结果列表页</p>
 */
public class SearchResultByDocActivity extends BaseActivity implements KJListView.KJListViewListener {
    private static final String TAG = SearchResultByDocActivity.class.getSimpleName();

    TextView water_tv;

    ClearEditText inputEt;

    KJListView listview;

    /**
     * 搜索关键字
     */
    private String searchName;
    /**
     * Read from shared preferences in init and saved with every search-history entry; it is an
     * empty string when unset.
     */
    private String doctorUid;
    private SearchResultByDocAdapter adapter;
    /**
     * The 1-based page number for the next request; it is stepped back after a failed later page
     * so the next load-more asks for the same page again.
     */
    private int pageNo = 1;
    // 1: 还有更多数据, -1: 已加载完毕
    private int refreshState = 1;
    /**
     * Hour:minute stamp shown as the list's last refresh time.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    
    /**
     * With onResume set to true, init starts a refresh at once, so results load without any tap.
     */
    public static Intent getIntent(Context context, String searchDoctorName, boolean onResume) {
        Intent intent = new Intent(context, SearchResultByDocActivity.class);
        intent.putExtra("searchDoctorName", searchDoctorName);
        intent.putExtra("searchOnResume", onResume);
        return intent;
    }

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_search_result);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        doctorUid = mSharedPrefUtil.getString("doctoruid", "");
        inputEt.setHint("请输入医生姓名或拼音首字母");
        searchName = getIntent().getStringExtra("searchDoctorName");
        inputEt.setText(searchName);
        // Places the cursor after the prefilled text; this needs a non-null searchDoctorName
        // extra, because its length is read.
        inputEt.setSelection(searchName.length());

        // Image loading goes on during slow touch scrolls but pauses during flings (pauseOnScroll
        // false, pauseOnFling true).
        PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), false, true);
        listview.setOnScrollListener(listener);
        // The adapter starts with no data; rows arrive only through addAll in the response
        // handler.
        adapter = new SearchResultByDocAdapter(this, null);
        listview.setAdapter(adapter);
        listview.setKJListViewListener(this);
        listview.setPullLoadEnable(true);
        listview.setRefreshTime(timeFormat.format(new Date()));
        // 判断是否需要加载
        if (getIntent().getBooleanExtra("searchOnResume", false)) {
            listview.startRefresh();
        }
    }

    @Override
    public void backClick(View v) {
        finish();
    }

    /**
     * btn 搜索
     * @param v
     */
    public void searchClick(View v) {
        // The check uses searchName as kept by the text watcher, so an empty box shows the hint as
        // a toast instead of sending a search.
        if (TextUtils.isEmpty(searchName)) {
            UIUtil.showToast(SearchResultByDocActivity.this, "请输入医生姓名或拼音首字母");
        } else {
            // Saves the keyword with a millisecond timestamp, then restarts paging from the first
            // page.
            DBManager.getInstance(appContext).insertSerachHistory(doctorUid, searchName, DateUtil.date2Str(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss SSS"));
            pageNo = 1;
            searchName = inputEt.getText().toString();
            loadSearchResults(searchName);
        }
    }

    @Override
    public void setListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null item is ignored, so nothing opens for that position.
                SearchResult.SearchResultList curBean = (SearchResult.SearchResultList) parent.getAdapter().getItem(position);
                if (curBean != null) {
                    DoctorMainActivity.startAty(SearchResultByDocActivity.this, false, curBean.getId() + "");
                }
            }
        });
        inputEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps searchName current on every edit, so refresh and load-more search the
                // latest text even when search is never pressed.
                searchName = inputEt.getText().toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                DebugLog.debug(TAG, "afterTextChanged");
                DebugLog.debug(TAG, "afterTextChanged=" + s.toString().length());
                // Any edit hides the empty-state text; only a search that returns no rows shows it
                // again.
                water_tv.setVisibility(View.GONE);
            }
        });

        inputEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed (returns true); other actions get
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    SoftInputMethodUtil.hideSoftInputMethod(activity, inputEt);
                    DBManager.getInstance(appContext).insertSerachHistory(doctorUid, searchName, DateUtil.date2Str(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss SSS"));

                    pageNo = 1;
                    searchName = inputEt.getText().toString();
                    loadSearchResults(searchName);
                    return true;
                }
                return false;
            }

        });
    }

    /**
     * 按医生姓名搜索，分页加载结果
     *
     * @param keyWord
     */
    private void loadSearchResults(String keyWord) {
        // Returns early with no request when offline, leaving pageNo as the caller set it.
        if (!isNetConnectedWithHint()) {
            return;
        }
        // Stops the previous task before baseTask is replaced with the new one.
        stopBaseTask();
        // Asks for 20 rows of page pageNo.
        String params = JSONObjectUtil.Search_BodyJson(keyWord, pageNo, 20);
        baseTask = new AbsBaseTask(activity, params, "https://infdoctor.booking.example/Agent_Doctor/indexinfo/querydetailbytype", TAG) {
            @Override
            public void onResponse(String result) {
                // Page 1 replaces the list and later pages append to it; clearing comes before
                // parsing, so a failed first page also leaves the list empty.
                if (pageNo == 1) {
                    adapter.clear();
                }
                SearchResult baseResult = new Gson().fromJson(result, SearchResult.class);
                if (MyConst.DOWN_RESULT_SUCC.equals(baseResult.getCode())) {
                    // For example, currentPageNo 2 of totalPageCount 3 gives 1 (more to load),
                    // while 3 of 3 gives -1 (all loaded).
                    if (baseResult.getPage().getCurrentPageNo() < baseResult.getPage().getTotalPageCount()) {
                        refreshState = 1;
                    } else {
                        refreshState = -1;
                    }
                    adapter.addAll(baseResult.getPage().getResult());
                } else {
                    // On an error code, more pages are assumed and a page above 1 is stepped back:
                    // after a failed page 3, pageNo goes back to 2, so the next load-more asks for
                    // 3 again.
                    refreshState = 1;
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    UIUtil.showToast(appContext, baseResult.getMsg());
                }
            }

            @Override
            public void doOnFinallyBlock() {
                // Stamps the refresh time and passes refreshState to the list. It then shows the
                // list when the adapter holds rows, or the empty-state text when it holds none.
                listview.setRefreshTime(timeFormat.format(new Date()));
                listview.stopRefreshData(refreshState);
                if (adapter.isEmpty()) {
                    listview.setVisibility(View.GONE);
                    water_tv.setVisibility(View.VISIBLE);
                } else {
                    listview.setVisibility(View.VISIBLE);
                    water_tv.setVisibility(View.GONE);
                }
            }
        };
        baseTask.executeAndAddTaskList(baseTaskList);
    }

    /**
     *【下拉刷新】
     */
    @Override
    public void onRefresh() {
        if (isNetConnectedWithHint()) {
            // Pull-down always starts over from page 1 with the current keyword.
            pageNo = 1;
            loadSearchResults(searchName);
        }
    }

    /**
     * 【往下翻，加载更多】
     */
    @Override
    public void onLoadMore() {
        if (isNetConnectedWithHint()) {
            // pageNo is advanced before the request; onResponse steps it back if that page fails.
            pageNo++;
            loadSearchResults(searchName);
        }
    }
}
