/*
 * Shows one patient question thread as a paged list and lets the logged-in doctor post a reply to
 * it. startAty packs the root question, the other party's id and name, and a sid into intent
 * extras. initView reads back all but the sid, which is read only when a reply is sent.
 * onRefreshData fetches answers for the question's id on an IO thread, and handlePage, back on the
 * main thread, puts the root question in front of the first page before handing the rows to
 * setData. The reply view, wired by the view binding, opens a comment dialog whose callback posts
 * the reply and on success appends a locally built row without reloading.
 */
package com.uh.hospital.ask;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseRecyclerViewActivity;
import com.uh.hospital.bean.PatientQuestion;
import com.uh.hospital.photoview.DynamicGridAdapter;
import com.uh.hospital.photoview.ImagePagerActivity;
import com.uh.hospital.push.DateUtil;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.model.PageResult;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.DialogUtil;
import com.uh.hospital.util.NoScrollGridView;
import com.uh.hospital.util.UIUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

public class ChatDetailActivity extends BaseRecyclerViewActivity implements DialogUtil.onConfrimClickListener {


    /**
     * Root of the thread, read from the "model" extra; its id is the "mid" for both the answer
     * query and the reply, so the code expects that extra to be present.
     */
    private PatientQuestion patientQuestion;
    /**
     * Sent as "userid" in the reply body, next to toUserName as "tousername".
     */
    private String toUserId;
    private String toUserName;
    /**
     * Total page count from the latest response, passed on to setData with each page.
     */
    private int totalPageCount;


    /**
     * The extra keys here must match those read in initView; note "toUserid" ends in lowercase,
     * unlike the "toUserId" key ChatRecordActivity uses.
     */
    public static void startAty(Context from, PatientQuestion patientQuestion, String toUserId, String toUserName,String sid) {
        Intent intent = new Intent(from, ChatDetailActivity.class);
        intent.putExtra("model", patientQuestion);
        intent.putExtra("toUserid", toUserId);
        intent.putExtra("toUserName", toUserName);
        intent.putExtra("sid", sid);
        from.startActivity(intent);

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_chat_question_detail);
    }

    @Override
    public void initView() {
        patientQuestion = getIntent().getParcelableExtra("model");
        toUserId = getIntent().getStringExtra("toUserid");
        toUserName = getIntent().getStringExtra("toUserName");
        setMyActTitle("患者咨询");
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new ChatDetailAdapter(this);
    }

    @Override
    public void onListClildItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onRefreshData() {
        // Page size is fixed at 20 and the page number comes from the base class's mCurrentPageNo,
        // so paging is driven by whatever the base class sets before calling this.
        JsonObject requstObject = new JsonObject();
        requstObject.addProperty("mid", patientQuestion.getId());
        requstObject.addProperty("pageSize", 20);
        requstObject.addProperty("currentPageNo", mCurrentPageNo);
        AgentClient.createService(AgentService.class)
                .queryDoctorInteractionAnswer(requstObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<PageResult<PatientQuestion>>(this) {
                    @Override
                    public void onSuccess(PageResult<PatientQuestion> data) {
                        handlePage(data);
                    }
                });
    }

    /**
     * On page 1 the root question is inserted at index 0, so a first page of 20 answers shows 21
     * rows with the question on top; later pages go through as received. This edits the list from
     * getResult in place, so that list must accept insertion.
     */
    public void handlePage(PageResult<PatientQuestion> data) {
        if (mCurrentPageNo == 1) {
            data.getResult().add(0, patientQuestion);
        }
        totalPageCount=data.getTotalPageCount();
        setData(data.getResult(), totalPageCount);
    }

    /**
     * Binds one thread row: author name, text and date, an own-or-other icon, and an optional
     * thumbnail grid.
     */
    class ChatDetailAdapter extends BaseQuickAdapter<PatientQuestion, BaseViewHolder> {

        private Context context;

        public ChatDetailAdapter(Context context) {
            super(R.layout.adapter_chat_question_detail);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, PatientQuestion patientQuestion) {
            helper.setText(R.id.tv_username, patientQuestion.getUsername())
                    .setText(R.id.tv_content, patientQuestion.getContent())
                    .setText(R.id.tv_date, patientQuestion.getCreatedate());
            ImageView tvtag = helper.getView(R.id.tv_tag);
            // The author's id depends on the row type: type 1 takes userid, any other type takes
            // doctoruid. For example, a type 2 row whose doctoruid equals the logged-in doctor's
            // id gets the own icon.
            String userid = patientQuestion.getType() == 1 ? patientQuestion.getUserid() : patientQuestion.getDoctoruid();
            if (BaseDataInfoUtil.getDoctorUId(activity).equals(userid)) {
                tvtag.setImageResource(R.drawable.icon_chat_own);
            }else{
                tvtag.setImageResource(R.drawable.icon_chat_other);
            }
            /**
             * 加载九宫格图片
             */
            NoScrollGridView gvImg = helper.getView(R.id.gv_img);
            String imgUrl = patientQuestion.getImgurl();
            int len;
            // imgUrl is a comma-separated list. The grid shows the URLs as stored, while the pager
            // gets copies with every "_icon" removed. For example, "a_icon.jpg,b_icon.jpg" shows
            // those two thumbnails, and tapping the second opens the pager at position 1 on
            // "a.jpg" and "b.jpg".
            if (!TextUtils.isEmpty(imgUrl)) {
                gvImg.setVisibility(View.VISIBLE);
                String urls[] = imgUrl.split(",");
                len = urls.length;
                // Declared final so the click listener below can capture it; its order matches the
                // grid, so a tapped position indexes the right full-size URL.
                final String[] ulrsOld = new String[len];
                for (int i = 0; i < len; i++) {
                    ulrsOld[i] = urls[i].replace("_icon", "");
                }
                gvImg.setAdapter(new DynamicGridAdapter(urls, context));
                gvImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        Intent intent = ImagePagerActivity.getIntent(context,
                                position, ulrsOld);

                        context.startActivity(intent);
                    }
                });
                gvImg.setOnTouchInvalidPositionListener(new NoScrollGridView.OnTouchInvalidPositionListener() {
                    @Override
                    public boolean onTouchInvalidPosition(int motionEvent) {
                        return false;
                    }
                });
            } else {
                // Rows without images hide the grid explicitly, because a recycled holder may
                // still show the grid from an earlier row.
                gvImg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both the context and the listener are this activity, so the dialog's confirmed text comes
     * back through onResultText.
     */
    public void onReplyClick() {

        DialogUtil.commentDialog(this, this);
    }



    @Override
    public void onResultText(final Dialog dialog, final String replyText) {
        // Empty text only shows a toast and returns, leaving the dialog open so the doctor can
        // type again.
        if (TextUtils.isEmpty(replyText)) {
            UIUtil.showToast(this, "请输入回复内容!");
            return;
        }
        JsonObject requstObject = new JsonObject();
        requstObject.addProperty("userid", toUserId);
        requstObject.addProperty("doctoruid", BaseDataInfoUtil.getDoctorUId(this));
        requstObject.addProperty("mid", patientQuestion.getId());
        requstObject.addProperty("username", BaseDataInfoUtil.getDoctorUName(this));
        // A root with parentid 0 is treated as top-level and becomes the parent itself; otherwise
        // its existing parent is reused. For example, question 57 with parentid 0 sends 57, and
        // one with parentid 12 sends 12.
        requstObject.addProperty("parentid", patientQuestion.getParentid() == 0 ? patientQuestion.getId() : patientQuestion.getParentid());
        requstObject.addProperty("tousername", toUserName);
        requstObject.addProperty("content", replyText);
        // qtype is "2" only when the sid extra equals "1011"; any other value, including a missing
        // sid, sends "1".
        requstObject.addProperty("qtype", "1011".equals(getIntent().getStringExtra("sid"))?"2":"1");
        AgentClient.createService(AgentService.class)
                .answerDoctorInteraction(requstObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject data) {
                        UIUtil.showToast(activity, "回复成功!");
                        // The dialog is dismissed only on success, so after a failed request the
                        // typed text stays in the dialog.
                        dialog.dismiss();
                        // Builds a local row from the reply text, the doctor's name and id, and
                        // the current time in "yyyy-MM-dd HH:mm:ss" form, so the reply shows
                        // without fetching the page again.
                        PatientQuestion patientQuestion = new PatientQuestion(2, replyText, BaseDataInfoUtil.getDoctorUName(activity),
                                BaseDataInfoUtil.getDoctorUId(activity), DateUtil.date2Str(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss"));
                        // The new row is appended at the end of the adapter's list and the whole
                        // list is redrawn.
                        mAdapter.getData().add(patientQuestion);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }


}
