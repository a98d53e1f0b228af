/*
 * Shows a paged, pull-to-refresh list of doctors from a doctor search and opens a doctor's detail
 * screen when a row is tapped. init wires the list view to this fragment as its refresh and
 * load-more listener, then starts a refresh. onRefresh resets the page to 1 and calls loadDoctors.
 * loadDoctors reads department, hospital, city and work date from shared preferences and posts a
 * 20-per-page search. handleResponse then replaces or extends the doctors list, which the adapter
 * shares. currpageno advances only after a page loads, so onLoadMore just asks for it again.
 */
package com.uh.hospital.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.fragment.BaseFragment;
import com.uh.hospital.booking.adapter.FliterDoctorAdapter;
import com.uh.hospital.booking.bean.DoctoPage;
import com.uh.hospital.booking.bean.DoctoPage.DoctorPageResult.DoctorPageListBean;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class FragmentDoctor4 extends BaseFragment implements KJListView.KJListViewListener {

    private static final String TAG = FragmentDoctor4.class.getSimpleName();
    private         LinearLayout           emptyLayout;
    private boolean                        fromYlt;
    private List<DoctorPageListBean>       doctors;
    private FliterDoctorAdapter            adapter;
    private KJListView                     listView;
    /**
     * Sent unchanged as the type argument of every search body.
     */
    private final String typeCode = "13";
    private String workDate;
    /**
     * Page the next request asks for, counted from 1; handleResponse raises it only after a page
     * loads, so it stays one past the last loaded page.
     */
    public int currpageno = 1;
    /**
     * Handed to stopRefreshData when a request ends: 1 while more pages remain, -1 once the last
     * page has loaded.
     */
    private int refreshState = 1;


    @Override
    public View createView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_filterdoctor,container,false);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void init(View view,Bundle savedInstanceState) {
        // The host activity must be a DoctorActivity, or this cast throws ClassCastException.
        fromYlt = (( DoctorActivity )mActivity).isFromYlt();
        doctors = new ArrayList<DoctorPageListBean>();
        emptyLayout = (LinearLayout) view.findViewById(R.id.linearlayout);
        listView = (KJListView) view.findViewById(R.id.doctor_listview);
        // The adapter is built on the same doctors list that handleResponse clears and appends to
        // in place.
        adapter = new FliterDoctorAdapter( doctors , mActivity );

        listView.setAdapter(adapter);
        listView.setKJListViewListener(this);
        listView.setPullLoadEnable(true);
        // The refresh label shows the current hour and minute, for example 09:05.
        listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
        listView.startRefresh();

    }

    @Override
    public void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions run one ahead of doctors indexes: position 3 maps to doctors index
                // 2, and position 0 gives -1 and is ignored.
                int realPosition = position - 1;
                if (realPosition < 0) {
                    return;
                }
                // The tapped doctor's hospital and identity go into preferences and are committed
                // together before the detail screen opens.
                mSharedPrefUtil.putString("hosId", doctors.get( realPosition ).getHospitaluid());
                mSharedPrefUtil.putString("hosname",doctors.get( realPosition ).getHospitalname());
                mSharedPrefUtil.putString("doctorname",doctors.get( realPosition ).getDoctorname());
                mSharedPrefUtil.putString("doctorid", doctors.get( realPosition ).getId());
                mSharedPrefUtil.putString("doctorrank", doctors.get( realPosition ).getDoctorrank());
                mSharedPrefUtil.commit();
                startActivity(DoctorDetailActivity.getIntent(getActivity(), fromYlt,
                        doctors.get( realPosition ).getId()));
            }
        });
    }

    void loadDoctors() {
        // Any task still held by the base fragment is stopped before a new one is built.
        stopBaseTask();
        // Without a connection the method returns before any request is built.
        if(!isNetConnectedWithHint()) return;
        workDate = mSharedPrefUtil.getString("workdate", null);
        // Logs the same body that is sent below: current page, page size 20 and the saved filters,
        // where a missing preference is passed as null.
        DebugLog.debug(TAG,JSONObjectUtil.SearchDoctorFormBodyJson(currpageno, 20,
                mSharedPrefUtil.getString("departid", null),mSharedPrefUtil.getString("hosId", null),workDate, typeCode,
                mSharedPrefUtil.getString("cityid", null)));
        baseTask = new AbsBaseTask(mActivity,
                JSONObjectUtil.SearchDoctorFormBodyJson(currpageno,20,
                        mSharedPrefUtil.getString("departid", null),mSharedPrefUtil.getString("hosId", null),
                        workDate,typeCode,
                        mSharedPrefUtil.getString("cityid", null)),
                "https://api.booking.example/Agent_Doctor/app/doctorwork/querypage",TAG){

            @Override
            public void onResponse(String response) throws Exception {
                handleResponse(response);
            }

            @Override
            public void doOnFinallyBlock(){
                listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
                listView.stopRefreshData(refreshState);
                if (doctors .size() == 0) {
                    listView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        };
        baseTask.executeAndAddTaskList(baseTaskList);
    }

    @Override
    public void onRefresh() {
        // Starting again at page 1 makes handleResponse clear the list before it adds the reply.
        currpageno = 1;
        loadDoctors();
    }

    @Override
    public void onLoadMore() {
        // The page is not changed here, because currpageno already points one past the last loaded
        // page.
        loadDoctors();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void handleResponse(String response) throws Exception{
        JSONTokener json = new JSONTokener(response);
        JSONObject resObject = (JSONObject) json.nextValue();
        String code = resObject.getString("code");
        DebugLog.debug(TAG,code);
        if(code.equals(MyConst.DOWN_RESULT_SUCC)){
            // Only a reply to page 1 replaces the list; every later page is appended.
            if (currpageno == 1)
                doctors.clear();
            Gson gson = new Gson();
            DoctoPage doctorpage = gson.fromJson(response,DoctoPage.class);
            // With 3 pages in total, the replies to pages 1 and 2 leave refreshState at 1, while
            // page 3 sets it to -1 so no further load is offered.
            if (currpageno < doctorpage.getResult().getTotalPageCount())
                refreshState = 1;
            else
                refreshState = -1;
            doctors.addAll(doctorpage.getResult().getResult());
            adapter.setList(doctors);
            adapter.notifyDataSetChanged();
            // Advanced only on success, so a failed request repeats the same page next time.
            currpageno++;
        }else {
            // A failed reply keeps load-more available and shows a generic download hint.
            refreshState = 1;
            UIUtil.showToast(mActivity,R.string.download_hint);
        }
    }

}
