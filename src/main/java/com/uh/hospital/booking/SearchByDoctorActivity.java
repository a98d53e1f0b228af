/*
 * Entry screen for finding a doctor. It shows a horizontal row of nearby doctors fetched from the
 * server and a grid of past searches stored in the local database under the saved `doctoruid`.
 * Submitting text saves it to that history and opens `SearchResultByDocActivity`. `onResume`
 * reloads both lists each time the screen shows, so a search made before leaving appears on
 * return.
 */
package com.uh.hospital.booking;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.booking.adapter.BookingHistoryDoctorAdapter;
import com.uh.hospital.booking.adapter.BookingOrderSearchHistoryAdapter;
import com.uh.hospital.booking.bean.SearchBookingHistory;
import com.uh.hospital.db.DBManager;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.push.DateUtil;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.SoftInputMethodUtil;
import com.uh.hospital.util.UIUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SearchByDoctorActivity extends BaseActivity {
    private static final String TAG = SearchByDoctorActivity.class.getSimpleName();

    RecyclerView bookingHistoryRecyclerView;
    EditText inputEt;
    GridView gridview;
    LinearLayout linear_search_history_result;
    TextView tv_shuiyin;
    private BookingHistoryDoctorAdapter doctorAdapter;
    private BookingOrderSearchHistoryAdapter historyAdapter;
    private String searchText;
    /**
     * Read from shared preferences with an empty default; it keys both the stored history and the
     * nearby-doctor request.
     */
    private String doctorUid;
    /**
     * Replaced by `loadSearchHistory` with the list read from the database; grid clicks index into
     * it.
     */
    private List<String> searchHistory;//搜索历史


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_search_by_doctor);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        doctorUid = mSharedPrefUtil.getString("doctoruid", "");
    }

    @Override
    public void setListener() {
        //搜索历史点击事件
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // `position` indexes `searchHistory`, the same list last handed to the grid's
                // adapter.
                searchText = searchHistory.get(position);
                startActivity(SearchResultByDocActivity.getIntent(activity, searchText,true));
            }
        });

        //搜索编辑框监听
        inputEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //搜索，设置成3
                searchText = inputEt.getText().toString();

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SoftInputMethodUtil.hideSoftInputMethod(activity, inputEt);
                    doSearch();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void setAdapter() {
        //附近医生
        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false);
        bookingHistoryRecyclerView.setLayoutManager(layoutManager);
        bookingHistoryRecyclerView.setHasFixedSize(true);
        // Starts with no list; rows arrive through `setList` once the nearby-doctor request
        // succeeds.
        doctorAdapter = new BookingHistoryDoctorAdapter(null);
        bookingHistoryRecyclerView.setAdapter(doctorAdapter);
        doctorAdapter.setOnItemClickListener(new BookingHistoryDoctorAdapter.OnItemClickListener () {
            @Override
            public void onItemClick(View view, int position) {
                startActivity(DoctorDetailActivity.getIntent(activity, false, doctorAdapter.getList().get(position).getId() + ""));
            }
        });

        //历史搜索
        searchHistory = new ArrayList<String>();
        historyAdapter = new BookingOrderSearchHistoryAdapter(searchHistory, this);
        gridview.setAdapter(historyAdapter);
        // The adapter reports its remaining count; the history section is hidden when it reaches
        // 0.
        historyAdapter.setOncheckChanged(new BookingOrderSearchHistoryAdapter.OnMyCheckChangedListener() {
            @Override
            public void setSearchCount(int count) {
                if (count == 0) {
                    linear_search_history_result.setVisibility(View.GONE);
                }
            }
        });


    }

    //点击搜索按钮
    public void searchClick(View v) {
        searchText = inputEt.getText().toString();
        if (TextUtils.isEmpty(searchText)) {
            UIUtil.showToast(this,"请输入医生姓名或拼音首字母");
        }else {
            doSearch();
        }
    }

    //load附近医生列表
    private void loadNearDoctors(){
        // When offline, the current nearby list is left as it is.
        if (!isNetConnectedWithHint()) {
            return;
        }

        stopBaseTask();
        String body = JSONObjectUtil.searchBookingHistory(doctorUid);
        String url = "https://doctor.booking.example/Agent_Doctor/app/doctorwork/queryneardoctor";
        baseTask = new AbsBaseTask(activity, body, url, TAG) {
            @Override
            public void onResponse(String response) {
                SearchBookingHistory searchBookingHistory = new Gson().fromJson(response, SearchBookingHistory.class);

                // A null or empty result hides the row and shows the `tv_shuiyin` text instead.
                if(searchBookingHistory.getResult() != null && searchBookingHistory.getResult().size() > 0) {
                    doctorAdapter.setList(searchBookingHistory.getResult());
                    bookingHistoryRecyclerView.setVisibility(View.VISIBLE);
                    tv_shuiyin.setVisibility(View.GONE);
                }else {
                    bookingHistoryRecyclerView.setVisibility(View.GONE);
                    tv_shuiyin.setVisibility(View.VISIBLE);
                }
            }

        };
        baseTask.executeAndAddTaskList(baseTaskList);
    }

    private void loadSearchHistory(){
        // Reassigns the field, so the adapter and the grid click handler both use the freshly read
        // list.
        searchHistory = DBManager.getInstance(appContext).querySearchHistory(doctorUid);
        historyAdapter.setList(searchHistory, doctorUid);
        if (searchHistory.size() == 0) {
            linear_search_history_result.setVisibility(View.GONE);
        }else {
            linear_search_history_result.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the stored history for this user and the in-memory list, then hides the section.
     */
    public void clearHistory(View view){
        DBManager.getInstance(appContext).clearSearchHistory(doctorUid);
        searchHistory.clear();
        historyAdapter.setList(searchHistory,doctorUid);
        linear_search_history_result.setVisibility(View.GONE);
    }


    private void doSearch() {
        //插入数据库
        inputEt.setText("");
        DebugLog.debug(TAG, DateUtil.date2Str(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss SSS"));
        // The history entry is stamped with the current time to milliseconds.
        DBManager.getInstance(appContext).insertSerachHistory(doctorUid,
                searchText,
                DateUtil.date2Str(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss SSS"));

        startActivity(SearchResultByDocActivity.getIntent(activity, searchText,true));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both lists are reloaded on every resume.
        loadSearchHistory();
        loadNearDoctors();
    }

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }
}
