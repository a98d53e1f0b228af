/*
 * Shows a paged list of departments for one hospital and returns the tapped one to the calling
 * screen as a result. A caller builds the launch intent with getIntent, and initView reads its
 * three extras back before setting the title. Each refresh posts a JSON query with the current
 * page number to the department service on an IO thread. The page and its total page count reach
 * the base list on the main thread. A tap puts the chosen KeShiBean into the result intent under
 * "KeShiBean" and closes the screen.
 */
package com.uh.hospital.yilianti;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseRecyclerViewActivity;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.model.PageResult;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.yilianti.bean.KeShiBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ReferralDeptTypeActivity extends BaseRecyclerViewActivity{
    /**
     * The keys "hosId", "HosName" and "mtcid" must match the ones initView reads; a mismatch
     * leaves the fields null without any error.
     */
    public static Intent getIntent(Context cxt, String hopitalId,String hospitalName,String mtcId) {
        Intent in = new Intent(cxt, ReferralDeptTypeActivity.class);
        in.putExtra("hosId", hopitalId);
        in.putExtra("HosName", hospitalName);
        in.putExtra("mtcid",mtcId);
        return in;
    }
    private String hospitalId;
    private String hospitalName;
    private String mtcId;

    @Override
    public void initView() {
        hospitalId = getIntent().getStringExtra("hosId");
        hospitalName = getIntent().getStringExtra("HosName");
        mtcId = getIntent().getStringExtra("mtcid");
        setMyActTitle(hospitalName);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new KeShiAdapter();
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, final int position) {
        // The position indexes the adapter's current data, so the bean is whatever row was
        // rendered there; the caller gets it in onActivityResult with RESULT_OK under "KeShiBean".
        KeShiBean bean = (KeShiBean) mAdapter.getData().get(position);
        Intent intent =new Intent();
        intent.putExtra("KeShiBean",bean);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onRefreshData() {
        JsonObject json = new JsonObject();
        // Page size is fixed at 20 and mCurrentPageNo comes from the base list class; the
        // department filter is the signed-in doctor's own department, not one chosen on this
        // screen.
        json.addProperty("pageSize", 20);
        json.addProperty("currentPageNo", mCurrentPageNo);
        json.addProperty("hospitaluid", hospitalId);
        json.addProperty("deptuid", BaseDataInfoUtil.getDoctorUDeptId(activity));
        json.addProperty("mtcid", mtcId);

        AgentClient.createService(AgentService.class)
                .queryDept(json.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new RespSubscriber(this) {
                            @Override
                            public void onSuccess(Object o) {
                                onResultLoaded((PageResult<KeShiBean>) o);
                            }

                            public void onResultLoaded(PageResult<KeShiBean> page) {
                                // The total page count is passed to the base list together with
                                // the rows of this page.
                                setData(page.getResult(), page.getTotalPageCount());
                            }
                        });
    }

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }

    class KeShiAdapter extends BaseQuickAdapter {
        public KeShiAdapter() {
            super(R.layout.adapter_hosdep1_5);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Object item) {
            bindItem(baseViewHolder, (KeShiBean) item);
        }

        protected void bindItem(BaseViewHolder baseViewHolder, KeShiBean item) {
            baseViewHolder.setText(R.id.textview, item.getDeptname());
        }
    }
}
