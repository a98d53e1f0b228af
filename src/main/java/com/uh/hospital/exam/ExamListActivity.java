/*
 * Lists a user's exam registrations page by page and keeps each row's pay status current. startAty
 * passes the user id, name and ID card number, and initView reads them back. onRefreshData sends
 * them with the page number to queryExamInfo and hands the returned page to setData. Tapping a row
 * remembers it and opens ExamDetailActivity. While the activity is registered on the default
 * EventBus, message 22 sets the remembered exam's mark to 3 and redraws the list.
 */
package com.uh.hospital.exam;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseRecyclerViewActivity;
import com.uh.hospital.bean.ExamBean;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.model.PageResult;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.MessageEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExamListActivity extends BaseRecyclerViewActivity {
    private String userName;
    private String idCard;
    private String userId;
    /**
     * Set by onListItemClick and read by onMessageEvent, which relies on a row having been opened
     * first.
     */
    private ExamBean selectedExam;

    public static void startAty(Context context, String userId, String name,String idCard){
        Intent starter = new Intent(context, ExamListActivity.class);
        // The keys name, card and userId must match the ones initView reads.
        starter.putExtra("name",name);
        starter.putExtra("card",idCard);
        starter.putExtra("userId",userId);
        context.startActivity(starter);
    }

    @Override
    public void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setMyActTitle("考试列表");
        userName = getIntent().getStringExtra("name");
        idCard = getIntent().getStringExtra("card");
        userId = getIntent().getStringExtra("userId");
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new ExamAdapter(this);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Kept so that a later message-22 event can update this exact list entry, after which the
        // adapter redraws it.
        selectedExam = (ExamBean) adapter.getItem(position);
        ExamDetailActivity.startAty(this,selectedExam);
    }

    @Override
    public void onRefreshData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userid", userId);
        jsonObject.addProperty("name", userName);
        jsonObject.addProperty("id_no", idCard);
        // mCurrentPageNo comes from the base class; pageSize fixes each request at 20 entries.
        jsonObject.addProperty("currentPageNo", mCurrentPageNo);
        jsonObject.addProperty("pageSize", 20);
        AgentService agentService = AgentClient.createService(AgentService.class);
        agentService.queryExamInfo(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this) {
                    @Override
                    public void onSuccess(Object response) {
                        // The cast assumes the response is a PageResult; any other type throws
                        // ClassCastException here.
                        PageResult<ExamBean> pageResult = (PageResult<ExamBean>) response;
                        applyPage(pageResult);
                    }

                    public void applyPage(PageResult<ExamBean> pageResult) {
                        ExamListActivity.this.setData(pageResult.getResult(), pageResult.getTotalPageCount());
                    }
                });
    }

    /**
     * 接到消息 缴费成功、刷新页面状态
     */
    @Subscribe
    public void onMessageEvent(MessageEvent<ExamBean> event) {
        switch (event.message) {
            case 22:
                // Only the remembered entry changes. notifyDataSetChanged rebinds every visible
                // row, so that entry's status text and colour follow the new mark of 3.
                selectedExam.setSettlement_mark(3);
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    class ExamAdapter extends BaseQuickAdapter{
        private Context context;
        public ExamAdapter(Context context) {
            super(R.layout.adapter_item_exam);
            this.context = context;
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (ExamBean) item);
        }

        protected void bindItem(BaseViewHolder helper, ExamBean item) {
            helper.setText(R.id.tv_name, item.getProfessional());
            // Marks 1, 3 and 11 show the bean's own pay status text; any other mark shows 点击查看.
            // For example, mark 3 gives the status text on yellow, mark 1 the status text on grey,
            // and mark 5 the prompt on yellow.
            if (item.getSettlement_mark() == 1 || item.getSettlement_mark() == 3 || item.getSettlement_mark() == 11) {
                helper.setText(R.id.tv_pay_status, item.getPayStatus());
            } else {
                helper.setText(R.id.tv_pay_status, "点击查看");
            }
            SuperTextView tvExamPayStatus = helper.getView(R.id.tv_pay_status);
            if (item.getSettlement_mark() == 1) {
                tvExamPayStatus.setSolid(ContextCompat.getColor(context, R.color.btn_gray_normal));
            } else {
                tvExamPayStatus.setSolid(ContextCompat.getColor(context, R.color.yellow));
            }
        }
    }
}
