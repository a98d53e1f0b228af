/*
 * Lists the branch hospitals of one parent hospital. startAty passes the parent's id, name and the
 * isFromYlt flag, and initView uses the name as the title and keeps the id. onRefreshData requests
 * the child hospitals on the io scheduler, receives them on the main thread and hands them to
 * setData. A tap stores the branch as the current hospital in shared preferences and clears the
 * department. It then opens the department list unless the branch's state is access or maintain.
 */
package com.uh.hospital.booking;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseRecyclerViewActivity;
import com.uh.hospital.binding.DataBindingAdapter;
import com.uh.hospital.booking.bean.HosResultBean;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.UIUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 分院列表
 */
public class BranchHosListActivity extends BaseRecyclerViewActivity {

    private String hospitalId;

    /**
     * Callers should use this so that the three extras read by initView and onListItemClick are
     * present.
     */
    public static void startAty(Context context, boolean isFromYlt, String hospitalId, String hosName) {
        Intent intent = new Intent(context, BranchHosListActivity.class);
        intent.putExtra("hospitalId", hospitalId);
        intent.putExtra("hospitalName", hosName);
        intent.putExtra("isFromYlt", isFromYlt);
        context.startActivity(intent);
    }

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public boolean isAdd2ActivityList2() {
        return true;
    }

    @Override
    public void initView() {
        setMyActTitle(getIntent().getStringExtra("hospitalName"));
        hospitalId = getIntent().getStringExtra("hospitalId");
        // The whole branch list arrives in one response, so load-more is turned off.
        mAdapter.setEnableLoadMore(false);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        //1为数据绑定布局中的变量id
        return new DataBindingAdapter<HosResultBean.HosBean>(R.layout.data_bind_item_hospital_branch, 1);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        HosResultBean.HosBean hospital = (HosResultBean.HosBean) adapter.getItem(position);
        // "hosId" is later read by BookingActivity1_5 for the social security request and by
        // BookOrderDetailActivity1_5 for the notes screen. "hosname" fills the booking form's
        // hospital label.
        mSharedPrefUtil.putString("hosId", hospital.getId());
        mSharedPrefUtil.putString("hosname", hospital.getHospitalname());
        // The stored department is cleared so a department from a previously chosen hospital is
        // not carried over to this branch.
        mSharedPrefUtil.putString("departid", null);
        mSharedPrefUtil.putString("departname", null);
        mSharedPrefUtil.commit();
        // Preferences are written before this check, so a branch blocked by its state still
        // becomes the stored hospital, and only a toast is shown.
        if (hospital.getAccessflag() == HospitalTypeActivity.HOSPITAL_OPEN_STATE_ACCESS) {
            UIUtil.showToast(activity, getString(R.string.hospital_state_hint_access));
        } else if (HospitalTypeActivity.HOSPITAL_OPEN_STATE_MAINTAIN == hospital.getAccessflag()) {  //医院状态为维护
            UIUtil.showToast(activity, getString(R.string.hospital_state_hint_maintain));
        } else {
            // isFromYlt defaults to false when the extra is missing and is forwarded together with
            // the chosen branch.
            Intent intent = HospitalDepartMentActivity1_5.getIntent(activity, getIntent().getBooleanExtra("isFromYlt", false), hospital);
            startActivity(intent);
        }
    }

    @Override
    public void onRefreshData() {
        JsonObject mParam = new JsonObject();
        // The request body is a JSON object holding only the parent id, for example {"id":"12"}.
        mParam.addProperty("id", hospitalId);
        AgentService service = AgentClient.createService(AgentService.class);
        service.queryHospChild(mParam.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this, true) {
                    @Override
                    public void onSuccess(Object o) {
                        // The successful response object is cast to the list of branches.
                        setHospitalList((List<HosResultBean.HosBean>) o);
                    }
                });
    }

    private void setHospitalList(List<HosResultBean.HosBean> childList) {
        setData(childList, 0);
    }
}
