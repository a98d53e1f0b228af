/*
 * Shows one patient consultation and its replies as a paged list, and lets the doctor post a
 * reply. startAty passes the question as the Parcelable "model" extra. initView reads it before
 * onRefreshData uses its id to request pages of answers, and the first page gets the question
 * itself prepended so it heads the list. Tapping the reply view opens a comment dialog whose text
 * comes back through onResultText, which posts the answer and, on success, appends a local copy to
 * the adapter instead of reloading. The inner adapter renders each entry with an ask or answer
 * icon and an optional image grid.
 */
package com.uh.hospital.diseasearea;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.OnClick;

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

/**
 * Description: 咨询详情  回复详情
 */
public class PatientQuestionDetailActivity extends BaseRecyclerViewActivity implements DialogUtil.onConfrimClickListener {
    /**
     * Total page count from the last page response, handed to setData together with the rows.
     */
    private int totalPageCount;
    /**
     * The consultation being shown; set in initView from the "model" extra and read by both the
     * page query and the reply request, so the launching intent must carry it.
     */
    private PatientQuestion question;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_patient_question_detail);
    }

    @Override
    public void initView() {
        question = getIntent().getParcelableExtra("model");
        setMyActTitle("患者咨询");
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new PatientQuestionDetailAdapter(this);
    }

    @Override
    public void onRefreshData() {
        JsonObject jsonObject = new JsonObject();
        // Pages are keyed by the question id as mid, 20 rows per page, with the page number taken
        // from the base class's mCurrentPageNo.
        jsonObject.addProperty("mid", question.getId());
        jsonObject.addProperty("pageSize", 20);
        jsonObject.addProperty("currentPageNo", mCurrentPageNo);
        AgentClient.createService(AgentService.class)
                .queryDoctorInteractionAnswer(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this) {
                    @Override
                    public void onSuccess(Object response) {
                        onPageResult((PageResult<PatientQuestion>) response);
                    }

                    public void onPageResult(PageResult<PatientQuestion> response) {
                        // The question is inserted at index 0 only on page 1, so it appears once
                        // at the top and later pages append answers only.
                        if(mCurrentPageNo == 1) {
                            response.getResult().add(0, question);
                        }
                        totalPageCount = response.getTotalPageCount();
                        setData(response.getResult(), totalPageCount);
                    }
                });
    }

    /**
     * Launches the detail screen; sid is kept as an extra and later decides the qtype sent with a
     * reply.
     */
    public static void startAty(Context context, PatientQuestion question, String sid) {
        Intent intent = new Intent(context, PatientQuestionDetailActivity.class);
        intent.putExtra("model", question);
        intent.putExtra("sid", sid);
        context.startActivity(intent);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @OnClick(R.id.tv_reply)
    public void onReplyClick() {
        DialogUtil.commentDialog(this, this);
    }

    @Override
    public void onResultText(final Dialog dialog, final String content) {
        // An empty reply leaves the dialog open with a toast and sends nothing.
        if(TextUtils.isEmpty(content)) {
            UIUtil.showToast(this, "请输入回复内容!");
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userid", question.getUserid());
        jsonObject.addProperty("doctoruid", BaseDataInfoUtil.getDoctorUId(this));
        jsonObject.addProperty("mid", question.getId());
        jsonObject.addProperty("username", BaseDataInfoUtil.getDoctorUName(this));
        // Replies attach to the thread root: a question with parentid 0 is its own root, so id 57
        // with parentid 0 sends 57, and id 60 with parentid 57 also sends 57.
        jsonObject.addProperty("parentid", question.getParentid() == 0 ? question.getId() : question.getParentid());
        jsonObject.addProperty("tousername", question.getUsername());
        jsonObject.addProperty("content", content);
        // qtype is "2" only when the sid extra equals "1011", and "1" for any other or missing
        // sid.
        jsonObject.addProperty("qtype", "1011".equals(getIntent().getStringExtra("sid")) ? "2" : "1");

        AgentClient.createService(AgentService.class)
                .answerDoctorInteraction(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        UIUtil.showToast(activity, "回复成功!");
                        dialog.dismiss();
                        // Builds a local entry of type 2 with the doctor's name, id and the
                        // current time formatted as yyyy-MM-dd HH:mm:ss, so the new reply shows
                        // with the answer icon without a new server query.
                        PatientQuestion questionItem = new PatientQuestion(2, content, BaseDataInfoUtil.getDoctorUName(activity), BaseDataInfoUtil.getDoctorUId(activity), DateUtil.date2Str(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss"));
                        // The entry is appended at the end of the adapter's list, after whatever
                        // pages are already loaded, and the whole list is redrawn.
                        mAdapter.getData().add(questionItem);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Binds each PatientQuestion to a row of name, content and date, a tag icon and an image grid.
     */
    class PatientQuestionDetailAdapter extends BaseQuickAdapter<PatientQuestion, BaseViewHolder> {
        private Context context;

        public PatientQuestionDetailAdapter(Context context) {
            super(R.layout.adapter_patient_question_detail);
            this.context = context;
        }

        @Override
        public void convert(BaseViewHolder holder, PatientQuestion questionItem) {
            holder.setText(R.id.tv_username, questionItem.getUsername())
                    .setText(R.id.tv_content, questionItem.getContent())
                    .setText(R.id.tv_date, questionItem.getCreatedate());
            //设置标记图片
            ImageView iv = (ImageView) holder.getView(R.id.tv_tag);
            // Type 2 marks an answer; every other type shows the ask icon.
            if(questionItem.getType() == 2) {
                iv.setImageResource(R.drawable.icon_answer);
            } else {
                iv.setImageResource(R.drawable.icon_ask);
            }
            //图片
            NoScrollGridView gv = (NoScrollGridView) holder.getView(R.id.gv_img);
            if(!TextUtils.isEmpty(questionItem.getImgurl())) {
                gv.setVisibility(View.VISIBLE);
                // Image URLs arrive as one comma-separated string. The grid shows them as given,
                // while the pager gets copies with "_icon" removed. For example,
                // "a_icon.jpg,b_icon.jpg" gives thumbnails a_icon.jpg and b_icon.jpg and full
                // views a.jpg and b.jpg.
                String[] imgs = questionItem.getImgurl().split(",");
                String[] urls = new String[imgs.length];
                for(int i = 0; i < urls.length; i++) {
                    urls[i] = imgs[i].replace("_icon", "");
                }
                gv.setAdapter(new DynamicGridAdapter(imgs, context));
                gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tapped position opens the pager at the same index in urls, which
                        // lines up because both arrays hold one entry per split element.
                        context.startActivity(ImagePagerActivity.getIntent(context, position, urls));
                    }
                });
                gv.setOnTouchInvalidPositionListener(new NoScrollGridView.OnTouchInvalidPositionListener() {
                    @Override
                    public boolean onTouchInvalidPosition(int motionEvent) {
                        return false;
                    }
                });
            } else {
                // Rows without images hide the grid, which also hides a grid left visible by a
                // recycled row.
                gv.setVisibility(View.GONE);
            }
        }
    }

}
