/*
 * Shows a paged list of hospitals requested with hosptype "1" inside HospitalTypeActivity, taking
 * the jump type and mtc id from that host. A refresh, a sort change or a load-more sets pageNo and
 * then calls loadHospitals, which builds the JSON body from the stored city and location and posts
 * it. handleResponse replaces or extends the hospitals list that the adapter shares, and the
 * finally block ends the pull with pullState and switches between the list and the empty view.
 * Tapping a row stores the chosen hospital in shared preferences and opens either its departments
 * or its branch list.
 */
package com.uh.hospital.booking;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.adapter.HospitalAdapter;
import com.uh.hospital.base.fragment.BaseFragment;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.booking.bean.HosResultBean;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.util.UtilToast;
import com.uh.hospital.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 综合医院界面
 *
 */
public class FragmentHospitalComplex extends BaseFragment implements HospitalTypeActivity.SortInter, KJListView.KJListViewListener {
    private static final String logTag = FragmentHospitalComplex.class.getSimpleName();
    private KJListView listView;
    private LinearLayout emptyView;
    private HospitalAdapter adapter;
    /**
     * The adapter receives this same list instance in init and again through setList, so the clear
     * and addAll calls in handleResponse are what the rows show.
     */
    private List<HosResultBean.HosBean> hospitals = new ArrayList<>();
    /**
     * A 1-based page sent as currentPageNo. Refresh and sort set it to 1, load-more raises it, and
     * a failure code on a later page lowers it again.
     */
    private int pageNo = 1;
    private int jumpFromType;
    /**
     * Passed to stopRefreshData. It is 1 after a page that still has pages behind it or after a
     * failure code, and -1 once the last page has loaded.
     */
    private int pullState = 1;
    private String mtcId;

    // 排序方式，为 "1" 时按距离排序
    private String sortKey;

    public static FragmentHospitalComplex newInstance() {
        return new FragmentHospitalComplex();
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_hospital, viewGroup, false);
    }

    @Override
    public void init(View view, Bundle bundle) {
        // Both values come from the host, so this fragment only works when attached to
        // HospitalTypeActivity; with any other host the cast throws.
        jumpFromType = ((HospitalTypeActivity) mActivity).getmJumpFromType();
        mtcId = ((HospitalTypeActivity) mActivity).getmMtcId();
        listView = (KJListView) view.findViewById(R.id.listview);
        emptyView = (LinearLayout) view.findViewById(R.id.hospital_no);
        adapter = new HospitalAdapter(hospitals, mActivity);
        listView.setAdapter(adapter);
        listView.setKJListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(new SimpleDateFormat("HH:mm", Locale.CANADA).format(new Date()));
        // The adapter and listener are already in place when the first refresh begins here.
        listView.startRefresh();
    }

    @Override
    public void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // fromMtc is forwarded to whichever screen the tap opens.
                boolean fromMtc = jumpFromType == HospitalTypeActivity.JUMP_FROM_TYPE_YI_LIAN_TI;

                // 列表带有头部，数据下标需减一
                int index = position - 1;
                if (index < 0) {
                    return;
                }
                mSharedPrefUtil.putString("hosId", hospitals.get(index).getId());
                mSharedPrefUtil.putString("hosname", hospitals.get(index).getHospitalname());
                // The department choice is cleared so that one picked for an earlier hospital is
                // not carried over to this one.
                mSharedPrefUtil.putString("departid", null);
                mSharedPrefUtil.putString("departname", null);
                mSharedPrefUtil.commit();
                HosResultBean.HosBean bean = (HosResultBean.HosBean) adapterView.getAdapter().getItem(position);
                // With haschild 0 the row opens its departments, unless accessflag equals the
                // access or maintain state; in those cases only a hint toast appears. Any other
                // haschild value opens the branch list for this hospital's id and name.
                if (bean.getHaschild() == 0) {
                    if (bean.getAccessflag() == HospitalTypeActivity.HOSPITAL_OPEN_STATE_ACCESS) {
                        UIUtil.showToast(mContext, getString(R.string.hospital_state_hint_access));
                    } else if (HospitalTypeActivity.HOSPITAL_OPEN_STATE_MAINTAIN == bean.getAccessflag()) {
                        UIUtil.showToast(mContext, getString(R.string.hospital_state_hint_maintain));
                    } else {
                        startActivity(HospitalDepartMentActivity1_5.getIntent(mActivity, fromMtc, bean));
                    }
                } else {
                    BranchHosListActivity.startAty(getActivity(), fromMtc, bean.getId(), bean.getHospitalname());
                }
            }
        });
    }

    /**
     * 加载医院
     */
    private void loadHospitals() {
        if (!isNetConnectedWithHint()) {
            return;
        }
        // Called before baseTask is replaced. handleResponse reads the current pageNo, so a reply
        // to an older request that arrived after pageNo was reset would be merged as the wrong
        // page.
        stopBaseTask();
        String sLatitude, sLongitude;
        sLatitude = mSharedPrefUtil.getString("LOCATION_LATITUDE", null);
        sLongitude = mSharedPrefUtil.getString("LOCATION_LONGITUDE", null);
        JsonObject bodyObject = new JsonObject();
        bodyObject.addProperty("pageSize", 20);
        bodyObject.addProperty("currentPageNo", pageNo);
        bodyObject.addProperty("hosptype", "1");
        bodyObject.addProperty("cityid", mSharedPrefUtil.getString("cityid", ""));
        // Each coordinate is sent only when it is stored and is not "0"; null, empty or "0" leave
        // that field out of the body.
        if (!TextUtils.isEmpty(sLongitude) && !"0".equals(sLongitude)) {
            bodyObject.addProperty("longitude", sLongitude);
        }
        if (!TextUtils.isEmpty(sLatitude) && !"0".equals(sLatitude)) {
            bodyObject.addProperty("latitude", sLatitude);
        }
        // Any sortKey other than "1", including null before sort is first called, sends an empty
        // string.
        bodyObject.addProperty("sortdistance", "1".equals(sortKey) ? "1" : "");
        // mtcid is added only when the screen was opened from the YI_LIAN_TI entry.
        if (jumpFromType == HospitalTypeActivity.JUMP_FROM_TYPE_YI_LIAN_TI) {
            bodyObject.addProperty("mtcid", mtcId);
        }
        baseTask = new AbsBaseTask(mActivity, bodyObject.toString(), MyUrl.GET_HOSP_PAGE, logTag) {
            @Override
            public void onResponse(String response) throws Exception {
                handleResponse(response);
            }

            @Override
            public void doOnFinallyBlock() {
                // pullState is used as handleResponse left it, and a code that is neither success
                // nor failure keeps the earlier value. The empty view depends on the whole list
                // size, so a failed load-more keeps earlier rows visible.
                listView.setRefreshTime(new SimpleDateFormat("HH:mm", Locale.CANADA).format(new Date()));
                listView.stopRefreshData(pullState);
                if (hospitals.size() == 0) {
                    listView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
            }
        };
        baseTask.executeShowDialog(false, baseTaskList);
    }


    @Override
    public void onRefresh() {
        // Page 1 makes handleResponse clear the list before adding, so a refresh replaces the
        // rows.
        pageNo = 1;
        loadHospitals();
    }

    @Override
    public void onLoadMore() {
        // Checked here as well because loadHospitals would return before its finally block and
        // leave the load-more state running. Returning before the increment keeps the next attempt
        // on the same page.
        if (!isNetConnectedWithHint()) {
            listView.stopRefreshData(pullState);
            return;
        }
        pageNo += 1;
        loadHospitals();
    }


    /**
     * 处理返回的json
     *
     * @param response
     */
    private void handleResponse(String response) throws Exception {
        JSONTokener jsonTokener = new JSONTokener(response);
        JSONObject resultObject = (JSONObject) jsonTokener.nextValue();
        String code = resultObject.getString("code");
        // A code other than DOWN_RESULT_SUCC or DOWN_RESULT_FAIL changes nothing here.
        if (code.equals(MyConst.DOWN_RESULT_SUCC)) {
            if (pageNo == 1) {
                hospitals.clear();
            }
            HosResultBean hospitalPageBean = new Gson().fromJson(response, HosResultBean.class);
            // Example: pageNo 2 with totalPageCount 3 gives 1, so more pages remain; pageNo 3
            // gives -1.
            if (pageNo < hospitalPageBean.getResult().getTotalPageCount()) {
                pullState = 1;
            } else {
                pullState = -1;
            }
            hospitals.addAll(hospitalPageBean.getResult().getResult());
            adapter.setList(hospitals);
            adapter.notifyDataSetChanged();
        } else if (code.equals(MyConst.DOWN_RESULT_FAIL)) {
            pullState = 1;
            // This undoes the increment from onLoadMore, so the next load-more asks for the same
            // page again. For example, a failed page 3 puts pageNo back to 2. Page 1 is never
            // lowered.
            if (pageNo > 1) {
                pageNo -= 1;
            }
            FailBody failBody = new Gson().fromJson(response, FailBody.class);
            UtilToast.showToast(mContext, failBody.getResult());
        }
    }

    @Override
    public void sort(String type) {
        // Restarts from page 1 so the list in the new order replaces the old rows instead of being
        // appended to them.
        this.sortKey = type;
        pageNo = 1;
        loadHospitals();
    }

}
