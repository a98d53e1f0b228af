/*
 * Shows a paged list of the signed-in doctor's referrals for one mtcid and opens a referral's
 * detail when tapped. initView registers the activity with EventBus and adds the row divider, and
 * onDestroy unregisters it. Each refresh posts the current page number, the doctor id and the
 * mtcid to the referral query. When page 1 arrives, the old rows are cleared first. A MessageEvent
 * with message 41 resets to page 1 and reloads, so another screen can force a full refresh.
 */
package com.uh.hospital.yilianti;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.jaeger.recyclerviewdivider.RecyclerViewDivider;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseRecyclerViewActivity;
import com.uh.hospital.binding.DataBindingAdapter;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.model.PageResult;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.MessageEvent;
import com.uh.hospital.yilianti.bean.MyTransferingListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述:转诊列表
 */
public class ReferralListActivity extends BaseRecyclerViewActivity {
    /**
     * The type argument is stored under the "mtcid" key, which onRefreshData reads back.
     */
    public static void start(Context context,String type) {
        Intent starter = new Intent(context, ReferralListActivity.class);
        starter.putExtra("mtcid",type);
        context.startActivity(starter);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_referral_list);
    }

    @Override
    public void initView() {
        setMyActTitle("转诊信息");
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        mRecyclerView.addItemDecoration(getItemDecoration());
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Draws a divider 10 in size using the main_bg color, with style 3.
        return new RecyclerViewDivider.Builder(this)
                .setStyle(3)
                .setColor(ContextCompat.getColor(this, R.color.main_bg))
                .setSize(10.0F)
                .build();

    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new DataBindingAdapter<>(R.layout.adapter_referral_list, 1);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's items, and the referral's id is passed on to the detail
        // screen with the flag true.
        MyTransferingListBean.TransferingBean transferingBean = (MyTransferingListBean.TransferingBean) mAdapter.getItem(position);
        startActivity(ReferralDetailInActivity.callIntent(activity,transferingBean.getId(),true
                                                               ));
    }

    @Override
    public void onListClildItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onRefreshData() {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("currentPageNo", mCurrentPageNo);
        // Pages are fixed at 20 rows, and mCurrentPageNo from the base class picks the page.
        jsonObject.addProperty("pageSize", 20);
        jsonObject.addProperty("doctoruid", BaseDataInfoUtil.getDoctorUId(appContext));
        jsonObject.addProperty("mtcid", getIntent().getStringExtra("mtcid"));
        // Both filters are sent as the string "0", not as numbers.
        jsonObject.addProperty("gettype","0");
        jsonObject.addProperty("type", "0");
        AgentClient.createService(AgentService.class).queryMyTransfering(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this) {
                    @Override
                    public void onSuccess(Object data) {
                        // An unchecked cast: it assumes the subscriber delivers a PageResult of
                        // TransferingBean for this query.
                        PageResult<MyTransferingListBean.TransferingBean> pageResult = (PageResult<MyTransferingListBean.TransferingBean>) data;
                        showTransferings(pageResult);
                    }
                });
    }

    public void showTransferings(PageResult<MyTransferingListBean.TransferingBean> pageResult) {
        // Page 1 replaces the list instead of adding to it. A refresh after a reset therefore
        // shows only fresh rows, and later pages still append.
        if (mCurrentPageNo==1) mAdapter.getData().clear();//根据页码是1时。清空数据
        setData(pageResult.getResult(), pageResult.getTotalPageCount());
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the registration in initView, so the destroyed activity receives no more
        // events.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only message 41 triggers a reload; every other MessageEvent is ignored. The page is
        // reset first so the request asks for page 1 and showTransferings clears the old rows.
        if (messageEvent.message == 41) {
            // 重新刷新
            mCurrentPageNo = 1;
            onRefreshData();
        }
    }
}
