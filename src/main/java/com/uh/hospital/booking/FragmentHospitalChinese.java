/*
 * Lists hospitals of type "3" in a paged, pull-to-refresh list that can be sorted by distance, and
 * routes a tapped hospital to its departments or its branch list. The host HospitalTypeActivity
 * supplies the jump-from type and an mtc id, and calls sort to change the sort key. Refresh,
 * load-more and sort each set pageNo and then call loadHospitals. loadHospitals builds a
 * 20-per-page JSON request from the saved city and location. handleResponse fills mHospitals, the
 * list the adapter shares. loadedPageNo records the last page that loaded, so load-more always
 * asks for the page after it.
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

public class FragmentHospitalChinese extends BaseFragment implements
        HospitalTypeActivity.SortInter, KJListView.KJListViewListener {

    /**
     * The same list instance the adapter is built on; handleResponse clears it and appends to it
     * in place.
     */
    public List<HosResultBean.HosBean> mHospitals = new ArrayList<>();
    /**
     * A sortKey of "1" asks for distance sorting; any other value, including null before sort is
     * first called, sends an empty sortdistance.
     */
    private String sortKey, mtcId;
    private int jumpFromType;
    private static final String TAG = FragmentHospitalChinese.class.getSimpleName();
    private     HospitalAdapter     adapter;
    private     KJListView                 listView;
    private     LinearLayout               emptyLayout;
    /**
     * Handed to stopRefreshData after each request: 1 while more pages remain, -1 once the last
     * page has loaded.
     */
    private int refreshState = 1;
    /**
     * Page the current request asks for, counted from 1.
     */
    private int pageNo = 1;
    /**
     * Last page that loaded successfully; 0 before the first load, so the first load-more would
     * ask for page 1.
     */
    private int loadedPageNo = 0;


    public static FragmentHospitalSpecia newInstance() {
        return new FragmentHospitalSpecia();
    }

    @Override
    public View createView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_hospital,container,false);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void init(View view,Bundle savedInstanceState) {
        // Both values come from the host, which must be a HospitalTypeActivity or the cast throws.
        jumpFromType = (( HospitalTypeActivity )mActivity).getmJumpFromType();
        mtcId = (( HospitalTypeActivity )mActivity).getmMtcId();
        // Replaces the inherited preferences helper with one bound to the store named
        // loginUserSharedPref, which the loads and the click handler then use.
        mSharedPrefUtil = new SharedPrefUtil(mContext,"loginUserSharedPref");
        listView = (KJListView) view.findViewById(R.id.listview);
        emptyLayout = (LinearLayout) view.findViewById(R.id.hospital_no);
        adapter = new HospitalAdapter(mHospitals,mActivity);
        listView.setAdapter(adapter);
        listView.setKJListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(new SimpleDateFormat("HH:mm", Locale.CANADA).format(new Date()));
        listView.startRefresh();
    }

    @Override
    public void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // True only when the list was opened from the type for which loadHospitals also
                // sends mtcid.
                boolean fromMtc = (jumpFromType == HospitalTypeActivity.JUMP_FROM_TYPE_YI_LIAN_TI);
                // Row positions run one ahead of list indexes, so position 0 gives -1 and the tap
                // is ignored.
                int realPosition = position - 1;
                if (realPosition < 0) {
                    return;
                }
                mSharedPrefUtil.putString("hosId", mHospitals.get(realPosition).getId());
                mSharedPrefUtil.putString("hosname", mHospitals.get(realPosition).getHospitalname());
                mSharedPrefUtil.commit();
                HosResultBean.HosBean hosBean = (HosResultBean.HosBean) parent.getAdapter().getItem(position);
                // A hospital without branches (haschild 0) opens its departments, unless its
                // access flag marks it as restricted or under maintenance, in which case only a
                // hint is shown. A hospital with branches always opens the branch list.
                if (hosBean.getHaschild() == 0) {
                    if (hosBean.getAccessflag() == HospitalTypeActivity.HOSPITAL_OPEN_STATE_ACCESS) {
                        UIUtil.showToast(mContext,FragmentHospitalChinese.this.getString(R.string.hospital_state_hint_access));
                    } else if (HospitalTypeActivity.HOSPITAL_OPEN_STATE_MAINTAIN == hosBean.getAccessflag()) {
                        UIUtil.showToast(mContext,FragmentHospitalChinese.this.getString(R.string.hospital_state_hint_maintain));
                    } else {
                        startActivity(HospitalDepartMentActivity1_5.getIntent(mActivity,fromMtc,hosBean));
                    }
                } else {
                    BranchHosListActivity.startAty( getActivity(), fromMtc,hosBean.getId(),hosBean.getHospitalname());
                }
            }
        });
    }

    private void loadHospitals() {
        // Without a connection the method returns before the previous task is stopped or a request
        // is built.
        if(!isNetConnectedWithHint()) return;
        stopBaseTask();
            // Coordinates are read as strings; a missing, empty or "0" value leaves that field
            // out. For example, lat "0" with lng "116.4" sends only longitude.
            String lat = mSharedPrefUtil.getString("LOCATION_LATITUDE", null);
            String lng = mSharedPrefUtil.getString("LOCATION_LONGITUDE", null);
            JsonObject object = new JsonObject();
            object.addProperty("pageSize", 20);
            object.addProperty("currentPageNo", pageNo);
            object.addProperty("hosptype", "3");
            object.addProperty("cityid", mSharedPrefUtil.getString("cityid", ""));
            // sortdistance is "1" only after sort("1"); otherwise it is the empty string.
            object.addProperty("sortdistance", "1".equals(sortKey) ? "1" : "");
            if (!TextUtils.isEmpty(lng) && !"0".equals(lng)) {
                object.addProperty("longitude", lng);
            }
            if (!TextUtils.isEmpty(lat) && !"0".equals(lat)) {
                object.addProperty("latitude", lat);
            }
            // mtcid is sent only when the list was opened from that type; otherwise the field is
            // absent.
            if(jumpFromType == HospitalTypeActivity.JUMP_FROM_TYPE_YI_LIAN_TI){
                object.addProperty("mtcid", mtcId);
            }
            baseTask = new AbsBaseTask( mActivity,object.toString(), MyUrl.GET_HOSP_PAGE, TAG) {
                @Override
                public void onResponse(String response) throws Exception {
                    handleResponse(response);
                }

                @Override
                public void doOnFinallyBlock(){
                    listView.setRefreshTime(new SimpleDateFormat("HH:mm")
                            .format(new Date()));
                    listView.stopRefreshData(refreshState);
                    if (mHospitals.size() == 0) {
                        listView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    }
                }
            };
            baseTask.executeShowDialog(false, baseTaskList);
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadHospitals();
    }

    @Override
    public void onLoadMore() {
        // The request is for the page after the last one that loaded, so a failed load-more is
        // retried by the next one.
        pageNo = loadedPageNo + 1;
        loadHospitals();
    }

    private void handleResponse(String response) throws Exception{
        JSONTokener json = new JSONTokener(response);
        JSONObject resObject = (JSONObject) json.nextValue();
        String code = resObject.getString("code");
        // The code field is read first, and the full body is parsed into beans only when it
        // reports success.
        if (code.equals(MyConst.DOWN_RESULT_SUCC)) {
            // Only a reply to page 1 replaces the list; later pages append.
            if (pageNo == 1)
                mHospitals.clear();
            // Set as soon as the success code is seen; onLoadMore builds its next request from
            // this value.
            loadedPageNo = pageNo;
            Gson gson = new Gson();
            HosResultBean hosResultBean = gson.fromJson(response, HosResultBean.class);
            // With 4 pages in total, replies to pages 1 to 3 leave refreshState at 1, and page 4
            // sets -1 so load-more stops.
            if(pageNo < hosResultBean.getResult().getTotalPageCount())
                refreshState = 1;
            else
                refreshState = -1;
            mHospitals.addAll(hosResultBean.getResult().getResult());
            adapter.setList(mHospitals);
            adapter.notifyDataSetChanged();
        } else if (code.equals(MyConst.DOWN_RESULT_FAIL)){
            Gson gson = new Gson();
            FailBody failBody = gson.fromJson(response, FailBody.class);
            UtilToast.showToast(mContext, failBody.getResult());
        }
    }



    @Override
    public void sort(String key) {
        // A new sort restarts at page 1, so the reply replaces the list instead of being appended
        // to rows in the old order.
        sortKey = key;
        pageNo = 1;
        loadHospitals();
    }
}
