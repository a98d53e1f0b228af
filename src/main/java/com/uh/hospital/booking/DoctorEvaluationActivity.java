/*
 * Shows a doctor's patient comments in a pull-to-refresh list, fetched page by page from a remote
 * endpoint. onRefresh and onLoadMore choose pageIndex and then call loadEvaluations. Its task
 * parses the response, replaces the list on page 1 or appends to it otherwise, and records the
 * page in loadedPage. Its finally step stops the list's refresh state and switches between the
 * list and an empty-state view. The evaluations list is shared with the adapter, which redraws it
 * after each successful page.
 */
package com.uh.hospital.booking;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.booking.adapter.DoctorEvaluationAdapter;
import com.uh.hospital.booking.bean.DoctoPage;
import com.uh.hospital.booking.bean.DoctorDicssBean;
import com.uh.hospital.booking.bean.DoctorDicssResultBean;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DoctorEvaluationActivity extends BaseActivity implements KJListView.KJListViewListener {
    private final static String TAG = DoctorEvaluationActivity.class
            .getSimpleName();
    /**
     * pageIndex is the page being requested, loadedPage is the last page applied, and resultCount
     * is the item count of the last applied page; resultCount is not reset before a request, so
     * after a failed load stopRefreshData gets the previous page's count.
     */
    private int pageIndex = 1, resultCount = 0, loadedPage = 0;
    private KJListView kjListView;
    private DoctoPage.DoctorPageResult.DoctorPageListBean doctorBean;
    /**
     * It is final so the adapter built in init and this activity always share one list instance.
     */
    private final List<DoctorDicssBean> evaluations =new ArrayList<>();
    private DoctorEvaluationAdapter adapter;
    private LinearLayout historyView;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_doctor_evaluation);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        historyView= (LinearLayout) findViewById(R.id.historyview);
        kjListView= (KJListView) findViewById(R.id.listview);
        // The key "dcotorBean" must match, spelling included, the key the caller used when putting
        // the extra.
        doctorBean= (DoctoPage.DoctorPageResult.DoctorPageListBean) getIntent().getSerializableExtra("dcotorBean");
        adapter=new DoctorEvaluationAdapter(activity,evaluations);
        kjListView.setAdapter(adapter);
        kjListView.setKJListViewListener(this);
        kjListView.setPullLoadEnable(true);
        // The refresh label shows the current time as hours and minutes, for example 14:05.
        kjListView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
        kjListView.startRefresh();
    }

    private void loadEvaluations() {
        if (!isNetConnectedWithHint()) {
            return;
        }
        stopBaseTask();
        // Each request asks for 20 items of pageIndex for the doctor id saved under "doctorid" in
        // shared preferences.
        DebugLog.debug(TAG,JSONObjectUtil.DicussDoctorFormBodyJson(pageIndex,20,mSharedPrefUtil.getString("doctorid",null)));
        baseTask = new AbsBaseTask(activity, JSONObjectUtil.DicussDoctorFormBodyJson(pageIndex,20,mSharedPrefUtil.getString("doctorid",null)), "https://api.example/Agent_Doctor/app/harsUserComment/queryDoctorPage", TAG) {
            @Override
            public void onResponse(String response) throws Exception {
                JSONTokener jsonTokener = new JSONTokener(response);
                // The cast throws if the body is a JSON array or a bare value instead of an
                // object.
                JSONObject json = (JSONObject) jsonTokener.nextValue();
                // fails early when the response has no "code" field
                json.getString("code");
                DoctorDicssResultBean dicssBean= new Gson().fromJson(response, DoctorDicssResultBean.class);
                // On any other code both the list and loadedPage stay as they were.
                if (MyConst.DOWN_RESULT_SUCC.equals(dicssBean.getCode())) {
                    // Page 1 replaces the list, so a pull to refresh does not duplicate entries
                    // already shown.
                    if(pageIndex==1){
                        evaluations.clear();
                    }
                    // resultCount is the size of this page, for example 20 for a full page or 7
                    // for a partial last one, and it is passed to stopRefreshData.
                    resultCount=dicssBean.getResult().getResult().getResult().size();
                    evaluations.addAll(dicssBean.getResult().getResult().getResult());
                    // loadedPage advances only after success, so a failed load-more is retried
                    // with the same page number.
                    loadedPage = pageIndex;
                    adapter.setList(evaluations);
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void doOnFinallyBlock() {
                kjListView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
                kjListView.stopRefreshData(resultCount);
                  // An empty list, including page 1 returning no items, hides the list and shows
                  // historyView instead.
                  if(evaluations.size()==0) {
                    kjListView.setVisibility(View.GONE);
                    historyView.setVisibility(View.VISIBLE);
                }else{
                    kjListView.setVisibility(View.VISIBLE);
                    historyView.setVisibility(View.GONE);
                }
            }
        };
        baseTask.executeAndAddTaskList(baseTaskList);
    }
    @Override
    public void setListener() {

    }

    @Override
    public void onRefresh() {
        pageIndex=1;
        loadEvaluations();
    }

    @Override
    public void onLoadMore() {
        // The next page is based on loadedPage, not pageIndex: after page 2 loads, load-more
        // requests 3, and if page 3 fails, loadedPage is still 2, so the next load-more asks for 3
        // again.
        pageIndex = loadedPage + 1;
        loadEvaluations();
    }
}
