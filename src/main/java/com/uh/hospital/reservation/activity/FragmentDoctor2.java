/*
 * Shows a paged, pull-to-refresh list of doctors filtered by the fixed rank id "4" plus the
 * hospital, department, work date and city saved in shared preferences. Both onRefresh and
 * onLoadMore go through load, which cancels any running task, posts a search for page currpageno
 * with page size 10, and hands the reply to analyze. analyze decodes the Base64 body, appends the
 * rows to the list shared with the adapter and advances currpageno. A refresh resets the page to
 * 1, so the next successful reply replaces the rows. Tapping a row saves that doctor's fields to
 * preferences and opens the detail screen.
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

public class FragmentDoctor2 extends BaseFragment implements KJListView.KJListViewListener {

    private final String          TAG          = "FragmentDoctor2";
    /**
     * Next page number to request; analyze advances it after each successful reply and onRefresh
     * sets it back to 1.
     */
    public int                    currpageno   = 1;
    private BaseTask              baseTask;
    /**
     * Sent as the rank filter in every search request.
     */
    private final String          doctorrankid = "4";
    private KJListView            listview;
    private FliterDoctorAdapter   adapter;
    /**
     * The same instance is handed to the adapter in init, so analyze's clear and addAll change
     * what the adapter shows.
     */
    private List<DoctorPageListBean> list;
    /**
     * Row count of the last successful page, passed to stopRefreshData; a request without network
     * leaves it at its old value.
     */
    private int                   num          = 0;
    private ImageButton           btn_top;
    private String workdate;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_filterdoctor, container, false);
        return view;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        this.list = new ArrayList<DoctorPageListBean>();
        btn_top = (ImageButton) view.findViewById(R.id.top);

        listview = (KJListView) view.findViewById(R.id.doctor_listview);
        adapter = new FliterDoctorAdapter(list, mActivity);
        listview.setAdapter(adapter);
        listview.setKJListViewListener(this);
        listview.setPullLoadEnable(true);
        listview.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
        // Enters the refresh state only after this fragment is registered as listener, so any
        // callback the view makes reaches it.
        listview.startRefresh();
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void setListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is not a data row; row n maps to list index n-1, so position 3 reads
                // list.get(2).
                if (position - 1 >= 0) {
                    mSharedPrefUtil.putString("hosId", list.get(position - 1).getHospitaluid()); //保存当前界面选择到的医院的医院ID
                    mSharedPrefUtil.putString("hosname", list.get(position - 1).getHospitalname()); //保存当前选择的医院的名称
                    mSharedPrefUtil.putString("departid", list.get(position - 1).getDeptuid());  //保存选择的科室ID号
                    mSharedPrefUtil.putString("departname", list.get(position - 1).getDeptname());//保存当前选择的医生的 科室的名称
                    mSharedPrefUtil.putString("doctorname", list.get(position - 1).getDoctorname()); //保存当前选择的医生的名称
                    mSharedPrefUtil.putString("doctorid", list.get(position - 1).getDoctorid());  //保存当前选择的医生的ID
                    mSharedPrefUtil.putString("doctorrank", list.get(position - 1).getDoctorrank());//保存当前选择的医生的等级
                    // Committed before the detail activity starts and the host activity finishes.
                    mSharedPrefUtil.commit();
                    Intent intent = new Intent(mContext, DoctorDetaileActivity1_5.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DoctorDean", (Serializable) list.get(position - 1));
                    intent.putExtras(bundle);
                    startActivity(intent);
                    mActivity.finish();
                }
            }
        });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            boolean flag = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // Shows the back-to-top button once scrolling stops on the last row.
                        if (listview.getLastVisiblePosition() == (listview.getCount() - 1)) {
                            btn_top.setVisibility(View.VISIBLE);
                        }
                        // Checked after the line above, so when every row fits on screen (first
                        // visible 0 and last visible the last row) the button ends up hidden.
                        if (view.getFirstVisiblePosition() == 0) {
                            btn_top.setVisibility(View.GONE);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                DebugLog.debug(TAG, firstVisibleItem + "," + visibleItemCount + "," + totalItemCount + "|" + listview.getFirstVisiblePosition() + "," + listview.getLastVisiblePosition());
                // totalItemCount counts any header and footer rows the list view adds; flag is
                // true only above 12.
                if (totalItemCount > 12) {
                    flag = true;
                } else {
                    flag = false;
                }
            }
        });
    }

    void load() {
        // With no connection nothing is sent, and the refresh state is ended with the previous
        // page size.
        if (NetUtil.getConnectState(mActivity) == NetUtil.NetWorkState.NONE) {
            UIUtil.showToast(mActivity, R.string.netiswrong);
            listview.stopRefreshData(num);
        } else {
            // Cancels a request still running so an older reply is not applied on top of this one.
            stop();
            workdate = mSharedPrefUtil.getString("workdate", null);
            // Same body as the task below: page currpageno, 10 rows, then department, hospital,
            // work date, rank and city.
            DebugLog.debug(TAG, JSONObjectUtil.getJSONObjectUtil(mActivity).SearchDoctorFormBodyJson(currpageno, 10, mSharedPrefUtil.getString("departid", null),mSharedPrefUtil.getString("hosId", null), workdate, doctorrankid, mSharedPrefUtil.getString("cityid", null)));
            baseTask = new BaseTask(mActivity, JSONObjectUtil.getJSONObjectUtil(mActivity).SearchDoctorFormBodyJson(currpageno, 10, mSharedPrefUtil.getString("departid", null),mSharedPrefUtil.getString("hosId", null), workdate, doctorrankid, mSharedPrefUtil.getString("cityid", null)), MyUrl.SEARCH_BOOKINGDOCTOR) {
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // analyze runs first so num holds the new page size when the refresh state is
                    // stopped.
                    analyze(result);
                    listview.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
                    listview.stopRefreshData(num);
                }

            };
            baseTask.execute();
        }
    }

    @Override
    public void onRefresh() {
        // Page 1 makes analyze clear the old rows, but only once a successful reply arrives, so a
        // failed refresh keeps them.
        currpageno = 1;
        load();
    }

    @Override
    public void onLoadMore() {
        // Uses currpageno as advanced by the last successful reply; after a first page it asks for
        // page 2.
        load();
    }

    public void stop() {
        if (baseTask != null) {
            baseTask.cancel(true);
            baseTask = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    /**
     * Parses one search reply and, on the success code, merges its rows into list; called from the
     * task's onPostExecute.
     */
    private void analyze(String result) {
        try {
            JSONTokener jsonParser = new JSONTokener(result);
            JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
            String body = jsonObject.getString("body");
            // head is only logged, but a missing key still throws and abandons the whole reply.
            String head = jsonObject.getString("head");
            DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
            DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

            // The body is Base64 of a UTF-8 JSON object whose code field decides success.
            JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
            JSONObject bodyPerson = (JSONObject) jsonBody.nextValue();
            String bodyCode = bodyPerson.getString("code");
            DebugLog.debug(TAG, bodyCode + "");
            if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
                if (currpageno == 1) {
                    list.clear();
                }
                Gson gson = new Gson();
                DoctoPage queryDoctoPage = gson.fromJson(new String(Base64.decode(body), "UTF-8"), DoctoPage.class);
                DebugLog.debug(TAG, queryDoctoPage.getCode() + "");
                DebugLog.debug(TAG, queryDoctoPage.getResult().getResult().size() + "");
                num = queryDoctoPage.getResult().getResult().size();
                // Rows are appended, so load-more pages accumulate behind earlier ones.
                list.addAll(queryDoctoPage.getResult().getResult());

                adapter.setList(list);
                adapter.notifyDataSetChanged();
                currpageno++;
                // Runs after currpageno is advanced, so an empty page still moves the next request
                // forward.
                if (queryDoctoPage.getResult().getResult().size() <= 0) {
                    UIUtil.showToast(mActivity, R.string.readnull);
                }

            } else {
                UIUtil.showToast(mActivity, R.string.download_hint);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
