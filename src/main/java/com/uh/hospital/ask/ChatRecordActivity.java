/*
 * Lists the questions between the logged-in doctor and one patient, 20 per page. The patient's id
 * and name and a sid arrive as extras. Tapping a row opens ChatDetailActivity with that question
 * and the same three values, and the submit view opens ContactDoctorActivity. The activity listens
 * on the default EventBus from initView until onDestroy, and a message of 48 reloads the list from
 * page 1.
 */
package com.uh.hospital.ask;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseRecyclerViewActivity;
import com.uh.hospital.bean.PatientQuestion;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.model.PageResult;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.MessageEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatRecordActivity extends BaseRecyclerViewActivity {

    private String toUserId;
    private String toUserName;

    /**
     * These extra keys must match the reads in initView; the sid is read later, each time it is
     * passed on.
     */
    public static void startAty(Context from, String toUserId, String toUserName,String sid) {
        Intent intent = new Intent(from, ChatRecordActivity.class);
        intent.putExtra("toUserId", toUserId);
        intent.putExtra("toUserName", toUserName);
        intent.putExtra("sid", sid);
        from.startActivity(intent);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_chat_question_record);
    }

    @Override
    public void initView() {
        toUserId = getIntent().getStringExtra("toUserId");
        toUserName = getIntent().getStringExtra("toUserName");
        setMyActTitle("咨询列表");
        // EventBus rejects a second register of the same subscriber, so this check guards against
        // initView running more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new ChatRecordAdapter(this);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        ChatDetailActivity.startAty(this, (PatientQuestion) adapter.getItem(position), toUserId, toUserName,getIntent().getStringExtra("sid"));
    }

    @Override
    public void onRefreshData() {
        JsonObject requstObject = new JsonObject();
        requstObject.addProperty("doctoruid", BaseDataInfoUtil.getDoctorUId(this));
        // With no patient id, "userid" is left out and the query is filtered only by the doctor's
        // id.
        if (!TextUtils.isEmpty(toUserId))
            requstObject.addProperty("userid", toUserId);
        requstObject.addProperty("pageSize", 20);
        requstObject.addProperty("currentPageNo", mCurrentPageNo);
        AgentClient.createService(AgentService.class)
                .queryInteractionList(requstObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<PageResult<PatientQuestion>>(this) {
                    @Override
                    public void onSuccess(PageResult<PatientQuestion> data) {
                        handlePage(data);
                    }
                });
    }

    public void handlePage(PageResult<PatientQuestion> data) {
        // Clearing on page 1 makes a reload replace the list instead of adding to it, which the
        // event-driven refresh relies on.
        if (mCurrentPageNo == 1) {
            //第一次加载，清除数据
            mAdapter.getData().clear();
        }
        setData(data.getResult(), data.getTotalPageCount());
    }

    class ChatRecordAdapter extends BaseQuickAdapter<PatientQuestion, BaseViewHolder> {

        private Context context;

        public ChatRecordAdapter(Context context) {
            super(R.layout.adapter_chat_question_record);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, PatientQuestion patientQuestion) {
            helper.setText(R.id.tv_username, patientQuestion.getUsername())
                    .setText(R.id.tv_content, patientQuestion.getContent())
                    .setText(R.id.tv_date, patientQuestion.getCreatedate());
        }
    }

    /**
     * Forwards the same patient id, name and sid that this list was opened with.
     */
    public void submitClick() {
        ContactDoctorActivity.callIntent(this, toUserId, toUserName,getIntent().getStringExtra("sid"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in initView, so the destroyed activity gets
        // no more events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onMessageEvent(MessageEvent info) {
        // Only message 48 acts; the page is reset to 1 before refreshing so handlePage clears the
        // old rows.
        if (info.message == 48) {
            mCurrentPageNo = 1;
            onRefreshData();
        }
    }
}
