/*
 * Shows the paged list of plus-sign records for one doctor, whose uid arrives through the intent.
 * startAty stores the uid under "doctorId", and onRefreshData reads that same key and sends it
 * with mCurrentPageNo. Each response's records and total page count go to setData.
 */
package com.uh.hospital.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseRecyclerViewActivity;
import com.uh.hospital.bean.PlusSign;
import com.uh.hospital.binding.DataBindingAdapter;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.model.PageResult;
import com.uh.hospital.rest.subscriber.RespSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PlusSignRecordActivity extends BaseRecyclerViewActivity {

    /**
     * 跳转
     *
     * @param context
     * @param doctoruid 医生id
     */
    public static void startAty(Context context, String doctoruid) {
        Intent intent = new Intent(context, PlusSignRecordActivity.class);
        // This key must match the one read in onRefreshData; if the activity is started without
        // it, getStringExtra gives null and the request carries a null doctoruid.
        intent.putExtra("doctorId", doctoruid);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setMyActTitle(R.string.plus_sign_record);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new DataBindingAdapter(R.layout.data_bind_item_plus_sign, 1);
    }

    /**
     * Rows are display-only; taps do nothing.
     */
    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onRefreshData() {
        JsonObject params = new JsonObject();
        params.addProperty("doctoruid", getIntent().getStringExtra("doctorId"));
        // mCurrentPageNo is kept by the base activity and chooses which page the server returns.
        params.addProperty("currentPageNo", mCurrentPageNo);
        AgentClient.createService(AgentService.class)
                .queryAddOrder(params.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<PageResult<PlusSign>>(this) {
                    @Override
                    public void onSuccess(PageResult<PlusSign> pageResult) {
                        showPage(pageResult);
                    }

                    public void showPage(PageResult<PlusSign> pageResult) {
                        // The server's total page count is passed along with this page's records.
                        setData(pageResult.getResult(), pageResult.getTotalPageCount());
                    }
                });
    }
}
