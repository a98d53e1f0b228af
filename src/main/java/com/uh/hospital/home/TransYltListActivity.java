/*
 * Lists the medical alliances returned for the current doctor and opens the referral list for the
 * one tapped. onRefreshData requests them by the stored doctor uid in one call with no page number
 * and gives the whole list to setData. A tap passes the row's mtcid to ReferralListActivity.
 */
package com.uh.hospital.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseRecyclerViewActivity;
import com.uh.hospital.bean.TransYltListBean;
import com.uh.hospital.binding.DataBindingAdapter;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.yilianti.ReferralListActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TransYltListActivity extends BaseRecyclerViewActivity {

    public static void startAct(Context context) {
        Intent intent = new Intent(context, TransYltListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setMyActTitle("选择医联体");
        // Load-more is off because the whole list comes back in one response.
        mAdapter.setEnableLoadMore(false);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new DataBindingAdapter<TransYltListBean>(R.layout.data_bind_trans_list, 1);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Items are TransYltListBean, as fed to setData from onRefreshData.
        TransYltListBean transYltListBean = (TransYltListBean) adapter.getItem(position);
        ReferralListActivity.start(activity, transYltListBean.getMtcid());
    }

    @Override
    public void onRefreshData() {
        JsonObject params = new JsonObject();
        // The uid is read through appContext and is the only field in the request.
        params.addProperty("doctoruid", BaseDataInfoUtil.getDoctorUId(appContext));
        AgentClient.createService(AgentService.class)
                .queryMyTransInfo(params.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<List<TransYltListBean>>(this) {
                    @Override
                    public void onSuccess(List<TransYltListBean> transYltListBeanList) {
                        setItems(transYltListBeanList);
                    }

                    public void setItems(List<TransYltListBean> transYltListBeanList) {
                        // The list goes in whole, with a fixed second argument that is not taken
                        // from the response.
                        setData(transYltListBeanList, 1000);
                    }
                });
    }
}
