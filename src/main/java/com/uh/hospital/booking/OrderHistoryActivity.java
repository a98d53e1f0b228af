/*
 * Shows the signed-in doctor's appointment history as a paged list, optionally filtered by a
 * search keyword. Every trigger (search button, keyboard search action, emptied or cleared search
 * box, row deletion, pull-to-refresh, load-more, resume) sets the shared pageIndex and calls
 * loadHistory, which requests 20 items for that page. parseHistoryResponse replaces historyList on
 * page 1 or appends to it on later pages, and sets loadMoreFlag. The task's finally block then
 * stops the list indicator with that flag and swaps between the list and the empty-state layout.
 * setListener dereferences views and the adapter assigned in init, so init has to run first.
 */
package com.uh.hospital.booking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import cn.campusapp.router.Router;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.booking.adapter.OrderAdapter;
import com.uh.hospital.booking.bean.HistoryResultBean;
import com.uh.hospital.booking.bean.HistoryResultBean.HistoryListBean.HistoryBean;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.SoftInputMethodUtil;
import com.uh.hospital.util.UtilToast;
import com.uh.hospital.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class OrderHistoryActivity extends BaseActivity implements
        KJListView.KJListViewListener {
    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }


    @Override
    public boolean isAdd2ActivityList2() {
        return true;
    }

    /**
     * One-based page number sent with each request. It is reset to 1 for a new search or refresh
     * and incremented by onLoadMore. parseHistoryResponse reads it to decide whether to clear old
     * rows.
     */
    private int pageIndex = 1;

    private KJListView listView;
    private LinearLayout historyLayout;
    /**
     * The adapter is built on this exact list, so it is only mutated in place (clear, addAll,
     * remove) and never reassigned. Rows change on screen after notifyDataSetChanged.
     */
    private final List<HistoryBean> historyList = new ArrayList<>();

    private EditText searchEditText;
    private ImageButton clearButton;
    private OrderAdapter adapter;
    private Button so;
    private View bgView;
    private RelativeLayout home_head;
    private static final String TAG = OrderHistoryActivity.class.getSimpleName();

    /**
     * The flag is read into fromPageFlag in init and decides what the header tap and the back key
     * do.
     */
    public static Intent getIntent(Context context, String fromPageFlag) {
        Intent intent = new Intent(context, OrderHistoryActivity.class);
        intent.putExtra("fromPageFlag", fromPageFlag);
        return intent;
    }

    private String fromPageFlag;

    @Override
    public void setListener() {
        searchEditText.setHint(getResources().getString(R.string.search));
        clearButton = (ImageButton) findViewById(R.id.search_clear);
        home_head.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // "1" just closes this screen, and "2" opens the main route without finishing. Any
                // other value, including null, makes the header tap do nothing.
                if ("1".equals(fromPageFlag)) {
                    finish();
                } else if ("2".equals(fromPageFlag)) {
                    Router.open("activity://health.sx/main");
                }

            }
        });
        so.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // An empty box only shows a toast and sends no request. Whitespace-only text is
                // not empty and is searched as typed.
                if (searchEditText.getText().toString().equals("")) {
                    UtilToast.showToast(activity, "请输入搜索内容");
                } else {
                    SoftInputMethodUtil.hideSoftInputMethod(activity, searchEditText);
                    // Going back to page 1 makes parseHistoryResponse clear the previous results
                    // before adding the search hits.
                    pageIndex = 1;
                    loadHistory(searchEditText.getText().toString());
                }

            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Typing does not search by itself. Emptying the box to length 0 immediately
                // reloads page 1 with no keyword, so deleting the last character brings back the
                // full list.
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);

                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                    pageIndex = 1;
                    loadHistory(null);
                }
                // The search_clear_word view always mirrors the clear button's visibility.
                findViewById(R.id.search_clear_word).setVisibility(clearButton.getVisibility());

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchEditText.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only the IME search action is consumed by returning true. Other actions return
                // false so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SoftInputMethodUtil.hideSoftInputMethod(activity, searchEditText);
                    if (searchEditText.getText().toString().equals("")) {
                        UtilToast.showToast(activity, "请输入搜索内容");
                    } else {
                        pageIndex = 1;
                        loadHistory(searchEditText.getText().toString());
                    }
                    return true;
                }
                return false;
            }

        });

        clearButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing a non-empty box also fires the TextWatcher's empty branch, which resets
                // pageIndex and calls loadHistory(null) before this line's own call.
                searchEditText.getText().clear();
                SoftInputMethodUtil.hideSoftInputMethod(activity, searchEditText);
                loadHistory(null);
            }
        });
        adapter.setCallBack(new OrderAdapter.ICallBack() {
            @Override
            public void delete(int position) {
                // The row is dropped locally first so it disappears at once. Page 1 is then
                // reloaded without a keyword to resync with the server. position must be a valid
                // index into historyList.
                historyList.remove(position);
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                loadHistory(null);
            }
        });
    }

    /**
     * Holds 1 while more pages remain and -1 on the last page, and is passed to stopRefreshData.
     * It keeps its last parsed value, so a failed or skipped request reuses the previous one.
     */
    private int loadMoreFlag = 1;

    /**
     * A null keyword means no filter. The page size is fixed at 20, and the doctor uid comes from
     * shared preferences, defaulting to null.
     */
    private void loadHistory(String keyword) {
        if (!isNetConnectedWithHint()) {
            // With no network, no request is sent. The list's refresh or load-more indicator is
            // still stopped so it does not spin forever.
            listView.stopRefreshData(loadMoreFlag);
            return;
        }
        stopBaseTask();
        baseTask = new AbsBaseTask(activity, JSONObjectUtil
                .Booking_History(20, pageIndex,
                        mSharedPrefUtil.getString("doctoruid", null), keyword),
                "https://api.booking.example/Agent_Doctor/doctor/myappointments",
                TAG) {
            @Override
            public void onResponse(String response) throws Exception {
                parseHistoryResponse(response);
            }

            /*
             * 异步任务结束
             */
            @Override
            public void doOnFinallyBlock() {
                // Runs after the response handling. It updates the refresh-time label, stops the
                // indicator and shows the empty-state layout whenever historyList is empty,
                // including when page 1 returned nothing.
                listView.setRefreshTime(new SimpleDateFormat("HH:mm")
                        .format(new Date()));
                listView.stopRefreshData(loadMoreFlag);
                if (historyList.size() == 0) {
                    listView.setVisibility(View.GONE);
                    historyLayout.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    historyLayout.setVisibility(View.GONE);
                }
            }
        };
        baseTask.executeShowDialog(false, baseTaskList);

    }

    private void parseHistoryResponse(String response) throws Exception {
        // Only the code field is read first. The full Gson parse happens only for a success code,
        // and any other code leaves historyList and loadMoreFlag untouched.
        String retcode = ((JSONObject) new JSONTokener(response).nextValue())
                .getString("code");
        if (MyConst.DOWN_RESULT_SUCC.equals(retcode)) {
            if (pageIndex == 1) {
                historyList.clear();
            }
            HistoryResultBean bean = new Gson().fromJson(response, HistoryResultBean.class);
            int totalPage = bean.getResult().getTotalPageCount();
            // Example: with totalPage 3, pageIndex 2 gives 1 (more to load) and pageIndex 3 gives
            // -1. A total of 0 also gives -1, because 1 < 0 is false.
            if (pageIndex < totalPage) {
                loadMoreFlag = 1;
            } else {
                loadMoreFlag = -1;
            }
            List<HistoryBean> list = bean.getResult().getResult();
            historyList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // Unlike the search-box paths, this passes the current text, so an empty box sends ""
        // rather than null.
        pageIndex = 1;
        loadHistory(searchEditText.getText().toString());
    }

    @Override
    public void onLoadMore() {
        // Increments before the request, so the next page's items are appended by
        // parseHistoryResponse, since pageIndex is no longer 1.
        pageIndex = pageIndex + 1;
        loadHistory(searchEditText.getText().toString());
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_history);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // 默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        so = (Button) findViewById(R.id.searchbtn);
        historyLayout = (LinearLayout) findViewById(R.id.history);
        searchEditText = (EditText) findViewById(R.id.query);
        clearButton = (ImageButton) findViewById(R.id.search_clear);
        bgView = findViewById(R.id.viewBg);
        listView = (KJListView) findViewById(R.id.lv);
        // The adapter receives historyList itself plus bgView, so deletions and reloads share one
        // list.
        adapter = new OrderAdapter(historyList, this, bgView);
        listView.setAdapter(adapter);
        listView.setKJListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
        listView.startRefresh();
        home_head = (RelativeLayout) findViewById(R.id.home_head);
        // The header and back handlers read fromPageFlag only when tapped, so reading it after
        // they are built in setListener is fine.
        fromPageFlag = getIntent().getStringExtra("fromPageFlag");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a refresh each time the activity resumes, so the list is reloaded whenever the
        // screen comes back to the foreground.
        listView.startRefresh();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Delegating to super still lets the default back handling run after this.
            if ("1".equals(fromPageFlag)) {
                finish();
            } else if ("2".equals(fromPageFlag)) {
                Router.open("activity://health.sx/main");
            }
        }
        return super.onKeyDown(keyCode, event);
    }


}
