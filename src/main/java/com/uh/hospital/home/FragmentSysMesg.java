/*
 * Shows the doctor's system notices as a paged pull-to-refresh list, ten items per request. init()
 * attaches the adapter and starts a refresh, which calls onRefresh(). onRefresh() resets
 * currentPage to 1, and onLoadMore() advances it by one; both then call requestMessages(). The
 * response goes through handleResponse(), which fills Systemlist and sets loadMoreState. The
 * task's finally hook hands loadMoreState back to the list and switches between the list and the
 * empty placeholder.
 */
package com.uh.hospital.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.adapter.SystemMessageAdapter;
import com.uh.hospital.base.fragment.BaseFragment;
import com.uh.hospital.bean.SystemMessageBean;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.KJListView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 系统消息
 */
public class FragmentSysMesg extends BaseFragment implements KJListView.KJListViewListener {
    private static final String TAG = FragmentSysMesg.class.getSimpleName();
    private LinearLayout emptyView;
    private KJListView listView;
    public SystemMessageAdapter systemmessageadapter;
    /**
     * Formats the last-refresh label shown by the list, for example "14:05".
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    /**
     * Backing list shared with the adapter: page 1 replaces its contents and later pages are
     * appended to it.
     */
    public List<SystemMessageBean.SystemMessageResult.SystemMessageResultBean> Systemlist = new ArrayList<>();
    private int currentPage = 1;
    /**
     * 1 while more pages remain and -1 once the last page is loaded; it is passed to
     * stopRefreshData() each time a request ends.
     */
    private int loadMoreState = 1;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    public void init(View root, Bundle savedInstanceState) {
        emptyView = (LinearLayout) root.findViewById(R.id.nomsg);
        listView = (KJListView) root.findViewById(R.id.main_message);
        systemmessageadapter = new SystemMessageAdapter(mActivity, Systemlist);
        listView.setAdapter(systemmessageadapter);
        listView.setKJListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(timeFormat.format(new Date()));
        listView.startRefresh();
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        requestMessages();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        requestMessages();
    }

    private void requestMessages() {
        // With no network, the page counter is rolled back so a failed load-more does not skip a
        // page, and the list's refresh or load indicator is stopped.
        if (!isNetConnectedWithHint()) {
            if (currentPage > 1) currentPage--;
            listView.stopRefreshData(loadMoreState);
            return;
        }
        stopBaseTask();
        DebugLog.debug(TAG, JSONObjectUtil.SysMessageBodyJson(mSharedPrefUtil.getString("phone", "0"), 10, 1));
        // Posts the doctor uid with a page size of 10 and the current page number; the stored uid
        // defaults to "0" when none is saved.
        baseTask = new AbsBaseTask(mActivity, JSONObjectUtil.HospitaMessageBodyJson(mSharedPrefUtil.getString("doctoruid", "0"), 10, currentPage), "https://infdoctor.service.example/Agent_Doctor/doctor/querynoticeinfo", TAG) {

            @Override
            public void onResponse(String result) throws Exception {
                FragmentSysMesg.this.handleResponse(result);
            }

            @Override
            public void doOnFinallyBlock() {
                // Runs after each request and decides visibility from the adapter's item count, so
                // an empty first page shows the placeholder instead of the list.
                if (systemmessageadapter.getCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
                listView.setRefreshTime(timeFormat.format(new Date()));
                listView.stopRefreshData(loadMoreState);
            }
        };
        baseTask.executeAndAddTaskList(baseTaskList);
    }

    private void handleResponse(String result) throws JSONException, IOException {
        JSONTokener jsonTokener = new JSONTokener(result);
        // Assumes the response's top-level value is a JSON object; any other value fails this
        // cast.
        JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
        String successOrFail = jsonObject.getString("code");
        DebugLog.debug(TAG, successOrFail);
        if (MyConst.DOWN_RESULT_SUCC.equals(successOrFail)) {
            // A refresh (page 1) clears old items first so they are replaced rather than
            // duplicated.
            if (currentPage == 1) Systemlist.clear();
            SystemMessageBean systemmessagebean = new Gson().fromJson(result, SystemMessageBean.class);
            // Sets the load-more state from the server's page total. For example, with
            // getTotalPageCount() of 3, pages 1 and 2 give 1 and page 3 gives -1.
            if (currentPage < systemmessagebean.getResult().getTotalPageCount()) {
                loadMoreState = 1;
            } else {
                loadMoreState = -1;
            }
            Systemlist.addAll(systemmessagebean.getResult().getResult());
            systemmessageadapter.setList(Systemlist);
            systemmessageadapter.notifyDataSetChanged();
        } else {
            // On an error code the page number is stepped back so the next load-more asks for the
            // same page again, and the server's msg is shown.
            loadMoreState = 1;
            if (currentPage > 1) currentPage--;
            UIUtil.showToast(mActivity, jsonObject.getString("msg"));
        }
    }
}
