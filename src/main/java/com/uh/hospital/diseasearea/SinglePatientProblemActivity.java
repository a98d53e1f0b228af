/*
 * Lists one user's consultations within one zone, page by page, and opens the detail of a tapped
 * one. start puts the zone and user ids into the intent, and initView reads them back.
 * onRefreshData sends both ids with the page number from the base class's mCurrentPageNo to fetch
 * 20 rows at a time. Each result page goes straight to setData with its total page count, and
 * ProblemAdapter shows name, content and creation date per row.
 */
package com.uh.hospital.diseasearea;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseRecyclerViewActivity;
import com.uh.hospital.diseasearea.bean.ZoneInteractionListBean;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.model.PageResult;
import com.uh.hospital.rest.subscriber.RespSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Description:专区咨询 --> 用户的专区咨询列表
 */
public class SinglePatientProblemActivity extends BaseRecyclerViewActivity {
    /**
     * Last tapped problem, taken from the adapter data at the clicked position before it is handed
     * to the detail screen.
     */
    private ZoneInteractionListBean.ResultBean.ProblemResultBean selectedProblem;

    private String userId;
    private String zoneId;

    public static void start(Context context, String zoneid, String userid) {
        Intent intent = new Intent(context, SinglePatientProblemActivity.class);
        intent.putExtra("zoneid", zoneid);
        intent.putExtra("userid", userid);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        setMyActTitle("咨询列表");

        // Both ids stay null if the intent lacks these extras; they are then sent unchanged in
        // every page request.
        zoneId = getIntent().getStringExtra("zoneid");
        userId = getIntent().getStringExtra("userid");

    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new ProblemAdapter();
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's own data list, so a tap maps to the row as currently
        // loaded across all fetched pages.
        selectedProblem = (ZoneInteractionListBean.ResultBean.ProblemResultBean) mAdapter.getData().get(position);
        startActivity(DiseaseZoneAskAnswerDetailActivity.callIntent(activity, zoneId, selectedProblem, "0"));
    }


    @Override
    public void onRefreshData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("zoneid", zoneId);
        jsonObject.addProperty("userid", userId);
        jsonObject.addProperty("pageSize", 20);
        jsonObject.addProperty("currentPageNo", mCurrentPageNo);
        AgentClient.createService(AgentService.class)
                .queryUserZoneInteractionList(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this) {
                    @Override
                    public void onSuccess(Object response) {
                        onPageResult((PageResult<ZoneInteractionListBean.ResultBean.ProblemResultBean>) response);
                    }

                    public void onPageResult(PageResult<ZoneInteractionListBean.ResultBean.ProblemResultBean> response) {
                        // Rows are passed on as returned, with no header item added, together with
                        // the total page count.
                        setData(response.getResult(), response.getTotalPageCount());
                    }
                });
    }

    class ProblemAdapter extends BaseQuickAdapter<ZoneInteractionListBean.ResultBean.ProblemResultBean, BaseViewHolder> {

        public ProblemAdapter() {
            // Rows use the adapter_chat_question_record layout and bind text only, with no icons
            // or images.
            super(R.layout.adapter_chat_question_record);
        }

        @Override
        public void convert(BaseViewHolder helper, ZoneInteractionListBean.ResultBean.ProblemResultBean item) {
            helper.setText(R.id.tv_username, item.getUsername())
                    .setText(R.id.tv_content, item.getContent())
                    .setText(R.id.tv_date, item.getCreatedate());
        }
    }

}
