/*
 * Lists patient questions for the signed-in doctor as a paged list. Flag 0 shows the plain list
 * and hides the show-question area; any other flag is titled as the unreplied list. Each refresh
 * builds a JSON body with the doctor id, an optional userid, the flag, a page size of 20 and the
 * base class's current page number. It queries the agent service on the io scheduler and passes
 * the results and total page count to setData on the main thread. Tapping an item opens its detail
 * screen, and tapping the show-question area opens this screen again with flag 0 for the same
 * user.
 */
package com.uh.hospital.diseasearea;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseRecyclerViewActivity;
import com.uh.hospital.bean.PatientQuestion;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.model.PageResult;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.BaseDataInfoUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 患者提问列表
 */
public class PatientQuestionActivity extends BaseRecyclerViewActivity {
    /**
     * 0 hides the show-question area and uses the plain title. Any other value keeps the area
     * visible, is sent unchanged, and uses the unreplied title.
     */
    private int flag;
    private String userId;

    /**
     * Sets no userid extra, so the request carries no userid filter.
     */
    public static void startAty(Context context, int flag) {
        Intent intent = new Intent(context, PatientQuestionActivity.class);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    public static void startAty(Context context, int flag, String userId) {
        Intent intent = new Intent(context, PatientQuestionActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("userid", userId);
        context.startActivity(intent);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_patient_question);
    }

    @Override
    public void initView() {
        flag = getIntent().getIntExtra("flag", 0);
        userId = getIntent().getStringExtra("userid");

        if (flag == 0) {
            setMyActTitle("咨询列表");
            findViewById(R.id.ll_show_question).setVisibility(View.GONE);
        } else {
            setMyActTitle("未回复咨询列表");
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new PatientQuestionAdapter(this);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        PatientQuestion question = (PatientQuestion) adapter.getItem(position);
        // The sid extra is read from this screen's intent. Neither startAty here sets it, so it is
        // null when the screen is started through them.
        PatientQuestionDetailActivity.startAty(this, question, getIntent().getStringExtra("sid"));
    }

    @Override
    public void onRefreshData() {
        JsonObject object = new JsonObject();
        object.addProperty("doctoruid", BaseDataInfoUtil.getDoctorUId(this));
        // A null or empty userId leaves the field out of the request.
        if (!TextUtils.isEmpty(userId)) {
            object.addProperty("userid", userId);
        }
        object.addProperty("flag", flag);
        // Requests 20 items per page. mCurrentPageNo comes from the base class and selects the
        // page.
        object.addProperty("pageSize", 20);
        object.addProperty("currentPageNo", mCurrentPageNo);

        AgentClient.createService(AgentService.class)
                .queryDoctorInteractionList(object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this) {
                    @Override
                    public void onSuccess(Object object) {
                        // Unchecked cast: the result is assumed to be a PageResult of
                        // PatientQuestion.
                        showResult((PageResult<PatientQuestion>) object);
                    }

                    public void showResult(PageResult<PatientQuestion> pageResult) {
                        // Passes the page's items and the total page count, which the base class
                        // uses for paging.
                        PatientQuestionActivity.this.setData(pageResult.getResult(), pageResult.getTotalPageCount());
                    }
                });
    }

    /**
     * Opens a new instance with flag 0 and the same userId, on top of this screen.
     */
    public void onShowClick() {
        startAty(this, 0, userId);
    }

    class PatientQuestionAdapter extends BaseQuickAdapter {

        private Context context;

        public PatientQuestionAdapter(Context context) {
            super(R.layout.adapter_patient_question);
            this.context = context;
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            PatientQuestion question = (PatientQuestion) item;
            bindQuestion(helper, question);
        }

        protected void bindQuestion(BaseViewHolder helper, PatientQuestion question) {

            helper.setText(R.id.tv_username, question.getUsername())
                    .setText(R.id.tv_content, question.getContent())
                    .setText(R.id.tv_date, question.getCreatedate());

            SuperTextView stv = helper.getView(R.id.reply);
            // The reply badge is visible only when isReply is true, and it is reset on every bind
            // because views are reused.
            if (question.isReply()) {
                stv.setVisibility(View.VISIBLE);
            } else {
                stv.setVisibility(View.GONE);
            }
        }
    }
}
