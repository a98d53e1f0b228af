/*
 * Shows a paged list of hospitals requested with hosptype "2" inside HospitalTypeActivity, and
 * takes the jump type and mtc id from that host. init first points mSharedPrefUtil at the
 * "loginUserSharedPref" store, then wires the list and starts a refresh. Refresh, sort and
 * load-more each adjust pageNo before loadHospitals posts the body built from the stored city and
 * location. handleResponse fills mHospitals, which the adapter shares, and the finally block ends
 * the pull with pullState and shows the empty view when there are no rows.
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
import com.uh.hospital.util.SharedPrefUtil;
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
 * 专科医院界面
 *
 */
public class FragmentHospitalSpecia extends BaseFragment implements HospitalTypeActivity.SortInter, KJListView.KJListViewListener {
    private static final String logTag = FragmentHospitalSpecia.class.getSimpleName();
    private KJListView listView;
    private LinearLayout emptyView;
    private HospitalAdapter adapter;
    private int jumpFromType;
    /**
     * Public, and the same instance the adapter holds; handleResponse clears it only when loading
     * page 1.
     */
    public List<HosResultBean.HosBean> mHospitals = new ArrayList<>();
    /**
     * Read by the finally block. It is 1 while further pages exist or after a failure code, and -1
     * after the last page.
     */
    private int pullState = 1;
    /**
     * A 1-based page number. handleResponse steps it back by one after a failure code on any page
     * above 1.
     */
    private int pageNo = 1;
    private String mtcId;

    private String sortKey;

    public static FragmentHospitalSpecia newInstance() {
        return new FragmentHospitalSpecia();
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_hospital, viewGroup, false);
    }

    @Override
    public void init(View view, Bundle bundle) {
        // Casts the host activity; if the fragment is attached to any other activity, the cast
        // throws ClassCastException.
        jumpFromType = ((HospitalTypeActivity) mActivity).getmJumpFromType();
        mtcId = ((HospitalTypeActivity) mActivity).getmMtcId();
        // Runs first in init, so every later read and write in this fragment goes to the
        // "loginUserSharedPref" store: city, location and the chosen hospital.
        initData();
        listView = (KJListView) view.findViewById(R.id.listview);
        emptyView = (LinearLayout) view.findViewById(R.id.hospital_no);
        adapter = new HospitalAdapter(mHospitals, mActivity);
        listView.setAdapter(adapter);
        listView.setKJListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
        listView.startRefresh();
    }

    private void initData() {
        mSharedPrefUtil = new SharedPrefUtil(mContext, "loginUserSharedPref");
    }

    @Override
    public void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                boolean fromMtc = jumpFromType == HospitalTypeActivity.JUMP_FROM_TYPE_YI_LIAN_TI;

                // 列表带有头部，数据下标需减一
                int index = position - 1;
                if (index < 0) {
                    return;
                }
                // The hospital is saved before either branch below runs, even when only a hint
                // toast follows.
                mSharedPrefUtil.putString("hosId", mHospitals.get(index).getId());
                mSharedPrefUtil.putString("hosname", mHospitals.get(index).getHospitalname());
                mSharedPrefUtil.commit();
                HosResultBean.HosBean bean = (HosResultBean.HosBean) adapterView.getAdapter().getItem(position);
                // haschild 0 opens the department screen unless accessflag is the access or
                // maintain state, which shows a hint instead. Any other haschild value opens the
                // branch list.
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

    @Override
    public void setAdapter() {

    }

    private void loadHospitals() {
        if (!isNetConnectedWithHint()) {
            return;
        }
        // Runs before baseTask is reassigned. handleResponse reads pageNo when the reply arrives,
        // so a reply to an older request could otherwise be treated as the current page.
        stopBaseTask();
        String sLatitude, sLongitude;
        // 经纬度（定位返回）
        sLatitude = mSharedPrefUtil.getString("LOCATION_LATITUDE", null);
        sLongitude = mSharedPrefUtil.getString("LOCATION_LONGITUDE", null);
        JsonObject bodyObject = new JsonObject();
        bodyObject.addProperty("pageSize", 20);
        bodyObject.addProperty("currentPageNo", pageNo);
        bodyObject.addProperty("hosptype", "2");
        bodyObject.addProperty("cityid", mSharedPrefUtil.getString("cityid", ""));
        // Sends "1" only when sort was last called with "1"; otherwise it sends an empty string,
        // including before any sort call.
        bodyObject.addProperty("sortdistance", "1".equals(sortKey) ? "1" : "");
        // Null, empty or "0" coordinates are left out of the body, so only a real stored position
        // is sent.
        if (!TextUtils.isEmpty(sLongitude) && !"0".equals(sLongitude)) {
            bodyObject.addProperty("longitude", sLongitude);
        }
        if (!TextUtils.isEmpty(sLatitude) && !"0".equals(sLatitude)) {
            bodyObject.addProperty("latitude", sLatitude);
        }
        // mtcid is sent only for the YI_LIAN_TI jump type.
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
                // Ends the pull with pullState as handleResponse left it. Visibility depends on
                // the whole list, so earlier pages stay on screen when a later load fails.
                listView.setRefreshTime(new SimpleDateFormat("HH:mm", Locale.CANADA).format(new Date()));
                listView.stopRefreshData(pullState);
                if (mHospitals.size() == 0) {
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

    /**
     * 处理返回的json
     *
     * @param response
     */
    private void handleResponse(String response) throws Exception {
        JSONTokener jsonTokener = new JSONTokener(response);
        JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
        String code = jsonObject.getString("code");
        // Codes other than success or failure leave the list, pageNo and pullState untouched.
        if (code.equals(MyConst.DOWN_RESULT_SUCC)) {
            if (pageNo == 1) {
                mHospitals.clear();
            }
            HosResultBean hosPageBean = new Gson().fromJson(response, HosResultBean.class);
            // Example: on page 1 with totalPageCount 1, pullState becomes -1 at once, marking the
            // single page as the last.
            if (pageNo < hosPageBean.getResult().getTotalPageCount()) {
                pullState = 1;
            } else {
                pullState = -1;
            }
            mHospitals.addAll(hosPageBean.getResult().getResult());
            adapter.setList(mHospitals);
            adapter.notifyDataSetChanged();
        } else if (code.equals(MyConst.DOWN_RESULT_FAIL)) {
            pullState = 1;
            // A failure reverts the increment from onLoadMore, so the next load-more retries the
            // same page; for example, a failed page 4 returns pageNo to 3.
            if (pageNo > 1) {
                pageNo -= 1;
            }
            FailBody failBody = new Gson().fromJson(response, FailBody.class);
            UtilToast.showToast(mContext, failBody.getResult());
        }
    }

    @Override
    public void onRefresh() {
        // Page 1 makes handleResponse clear mHospitals, so refreshed rows replace the old ones.
        pageNo = 1;
        loadHospitals();
    }

    @Override
    public void onLoadMore() {
        // Raises pageNo before the request; a failure code brings it back down.
        pageNo += 1;
        loadHospitals();
    }

    @Override
    public void sort(String type) {
        // Resets to page 1 so the reordered list replaces the current rows rather than being
        // appended.
        this.sortKey = type;
        pageNo = 1;
        loadHospitals();
    }

}
