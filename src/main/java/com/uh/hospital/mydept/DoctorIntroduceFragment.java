/*
 * Shows the department's doctors as a paged list loaded from the network. The list's refresh and
 * load-more callbacks both go through loadDoctorMsg, which reads the id saved under "DEPAETID",
 * requests the current page and passes the reply to onDoctorListLoaded. That method clears the
 * adapter on page 1, appends rows and sets loadMoreFlag from the page counts. The task's finally
 * hook then stops the list's loading state and chooses between the list and the watermark text.
 * pageIndex is shared by all three paths and is rolled back when a later page fails.
 */
package com.uh.hospital.mydept;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.fragment.BaseFragment;
import com.uh.hospital.booking.DoctorMainActivity;
import com.uh.hospital.mydept.adapter.DoctorIntroduceFragmentAdapter;
import com.uh.hospital.mydept.bean.SpecialDeptDoctorBean;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.ListViewHeight;
import com.uh.hospital.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 *    从病区进入我的科室
 *
 *    医生列表简介界面
 */
public class DoctorIntroduceFragment extends BaseFragment implements KJListView.KJListViewListener{
    private static final String tag = DoctorIntroduceFragment.class.getSimpleName();
    /**
     * Left package-private because the generated binding class assigns these two views directly.
     */
    KJListView mKJListView;
    TextView tv_waterwark;
    private DoctorIntroduceFragmentAdapter adapter;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    // 是否显示加载更多的尾部标识，页码
    private int loadMoreFlag;
    /**
     * 1-based page counter; refresh resets it to 1 and load-more raises it before the request is
     * built.
     */
    private int pageIndex = 1;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_doctor_introduce, container, false);
    }

    @Override
    public void init(View rootView, Bundle savedInstanceState) {
        adapter = new DoctorIntroduceFragmentAdapter(mContext, null);
        mKJListView.setAdapter(adapter);
        mKJListView.setKJListViewListener(this);
        mKJListView.setPullLoadEnable(true);
        mKJListView.setRefreshTime(timeFormat.format(new Date()));
        mKJListView.startRefresh();
        mKJListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The code treats the click position as one ahead of the adapter index, so it
                // subtracts one before reading the doctor id, which is passed on as a string.
                DoctorMainActivity.startAty(mActivity,false,adapter.getItem(position-1).getId()+"");
            }
        });
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadDoctorMsg();
    }

    @Override
    public void onLoadMore() {
        if (!isNetConnectedWithHint()) {
            mKJListView.stopRefreshData(loadMoreFlag);
            return;
        }
        pageIndex++;
        loadDoctorMsg();
    }

    public void loadDoctorMsg() {
        if (!isNetConnectedWithHint()) {
            mKJListView.stopRefreshData(loadMoreFlag);
            return;
        }
        stopBaseTask();
        String id = mSharedPrefUtil.getString("DEPAETID",null);
        String bodyJson = JSONObjectUtil.specialDeptDoctorListrBodyJson(id,pageIndex,20);
        // Captured so the finally hook can tell whether pageIndex has moved since this request was
        // sent.
        final int requestedPage = pageIndex;
        baseTask = new AbsBaseTask(mActivity, bodyJson, "https://api.hospital.example/Agent_Doctor/doctor/specialdept/queryDoctorList", tag) {
            private boolean loaded;

            @Override
            public void onResponse(String result) throws Exception {
               onDoctorListLoaded(result);
               loaded = true;
            }

            @Override
            public void doOnFinallyBlock() {
                // Rolls back a failed load-more: with pageIndex 3 and no parsed reply it returns
                // to 2, so the next load-more asks for page 3 again; page 1 is never decremented,
                // and a pageIndex changed by another load is left alone.
                if (!loaded && pageIndex == requestedPage && pageIndex > 1) {
                    pageIndex--;
                }
                mKJListView.setRefreshTime(timeFormat.format(new Date()));
                mKJListView.stopRefreshData(loadMoreFlag);
                if (!adapter.isEmpty()) {
                    tv_waterwark.setVisibility(View.GONE);
                    mKJListView.setVisibility(View.VISIBLE);
                } else {
                    tv_waterwark.setVisibility(View.VISIBLE);
                    mKJListView.setVisibility(View.GONE);
                }
            }
        };
        baseTask.executeShowDialog(true);
    }
    private void onDoctorListLoaded(String result) throws Exception {
        Gson gson = new Gson();
       SpecialDeptDoctorBean bean = gson.fromJson(result, SpecialDeptDoctorBean.class);
        // A reply is used only when its code equals the success constant and both nested result
        // levels are non-null.
        if (MyConst.DOWN_RESULT_SUCC.equals(bean.getCode())&&bean.getResult()!=null&&bean.getResult().getResult()!=null) {
            if (pageIndex == 1){
                adapter.clear();
            }
            // For example, page 2 of 5 sets the flag to 1 and page 5 of 5 sets it to -1; before
            // any reply the flag is 0.
            if (bean.getResult().getCurrentPageNo()<bean.getResult().getTotalPageCount()){
                loadMoreFlag = 1;
            }else {
                loadMoreFlag = -1;
            }
            adapter.addAll(bean.getResult().getResult());
            ListViewHeight.setListViewHeightBasedOnChildren(mKJListView);
        } else {
            // A rejected reply sets the flag to 1 and steps the page back; loaded still becomes
            // true afterwards, so the finally hook does not step it back a second time.
            loadMoreFlag = 1;
            if (pageIndex>1) {
                pageIndex--;
            }
        }
    }
}
