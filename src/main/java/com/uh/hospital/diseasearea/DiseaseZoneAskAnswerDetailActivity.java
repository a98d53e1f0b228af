/*
 * Shows one disease-zone question with its paged list of answers, and lets the signed-in doctor
 * reply, toggle the question's featured state, delete it, or open the asker's other questions.
 * init reads the question bean, zone id and origin flag from the launching Intent, binds the
 * question header, then requests page 1 of answers. Each later page is requested from the
 * adapter's load-more callback until mCurrentPageNo passes mTotalPageNo. A successful reply resets
 * the counter to 1 and reloads, so the list restarts with the new reply included. Sign and delete
 * results update the bottom bar or close the screen and post an Integer MessageEvent on the
 * default EventBus.
 */
package com.uh.hospital.diseasearea;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.google.gson.JsonObject;
import com.jaeger.recyclerviewdivider.RecyclerViewDivider;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.AnswerBean;
import com.uh.hospital.diseasearea.bean.ZoneInteractionListBean;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.photoview.DynamicGridAdapter;
import com.uh.hospital.photoview.ImagePagerActivity;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.model.PageResult;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.AlertDialog;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.DialogUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.MessageEvent;
import com.uh.hospital.util.NoScrollGridView;
import com.uh.hospital.util.TimeUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.util.ViewUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Implements RequestLoadMoreListener so the answer adapter calls onLoadMoreRequested when the list
 * reaches its loaded end.
 */
public class DiseaseZoneAskAnswerDetailActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TAG = DiseaseZoneAskAnswerDetailActivity.class.getSimpleName();

    /**
     * These view fields are package-visible because DiseaseZoneAskAnswerDetailActivity_ViewBinding
     * assigns them directly and nulls them again in unbind.
     */
    RecyclerView recyclerView;
    LinearLayout mBottomLayout;
    TextView tv_mainProblemName;
    TextView tv_mainProblemTime;
    TextView tv_mainProblemAddr;
    TextView tv_mainProblemContent;
    NoScrollGridView tv_mainProblemGridView;

    ImageView signIcon;
    TextView mTvSign;
    TextView mTvMyProblem;

    /**
     * Arrives through the Intent as a Serializable extra; its signtype is updated after each
     * successful toggle, so the next click sends the opposite value.
     */
    private ZoneInteractionListBean.ResultBean.ProblemResultBean problemBean;//当前问题
    private String zoneId;
    /**
     * Holds reply tasks; reply hands this list to stopBaseTask before executeAndAddTaskList adds
     * the new task to it.
     */
    private List<BaseTask> taskList = new ArrayList<>();
    private AnswerAdapter answerAdapter;//回复适配器
    private String problemId;//当前问题ID

    private String fromType;
    /**
     * Inflated once in init and attached to the adapter only when a load leaves the answer list
     * empty.
     */
    private View emptyView;//回复为空的视图

    /**
     * These values are compared with AnswerBean.getType in bindAnswer to choose between the
     * doctor-reply row and the follow-up-question row.
     */
    public static final int INTENT_KEY_ANSWER=2;//回复
    public static final int INTENT_KEY_CONTINUE_ASK=3;//继续提问

    //当前页索引
    protected int mCurrentPageNo = 1;
    //总页数
    protected int mTotalPageNo;

    /**
     * The bean must be Serializable, because init reads it back with getSerializableExtra under
     * the same key; a fromType of "1" makes the my-problem link visible.
     */
    public static Intent callIntent(Context context, String zoneid, ZoneInteractionListBean.ResultBean.ProblemResultBean problemBean, String fromType) {
        Intent intent = new Intent(context, DiseaseZoneAskAnswerDetailActivity.class);
        intent.putExtra("zoneid", zoneid);
        intent.putExtra("ProblemResultBean",  problemBean);
        intent.putExtra("fromType", fromType);
        return intent;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_disease_zone_ask_answer_detail);
    }

    @Override
    public void init(Bundle savedInstanceState) {

        // Only the exact string "1" shows the link; null or any other value hides it.
        fromType = getIntent().getStringExtra("fromType");
        if ("1".equals(fromType)) {
            mTvMyProblem.setVisibility(View.VISIBLE);
        } else {
            mTvMyProblem.setVisibility(View.GONE);
        }

        // Passing the parent with attachToRoot false gives the view the parent's layout params
        // without adding it to the hierarchy.
        emptyView = getLayoutInflater().inflate(R.layout.common_empty_view_layout, (ViewGroup) recyclerView.getParent(), false);

        setMyActTitle(getString(R.string.detail));

        problemBean = (ZoneInteractionListBean.ResultBean.ProblemResultBean) getIntent().getSerializableExtra("ProblemResultBean");
        zoneId = getIntent().getStringExtra("zoneid");
        if (problemBean != null)
            problemId = problemBean.getId();
        // A signtype of 1 means the question is already featured, so the button offers to cancel
        // it; any other value offers to set it.
        if (problemBean.getSigntype() == 1) {
            signIcon.setImageResource(R.drawable.act_disease_zone_ask_answer_detail_icon_1_press);
            mTvSign.setText("取消精选");
        } else {
            signIcon.setImageResource(R.drawable.act_disease_zone_ask_answer_detail_icon_1);
            mTvSign.setText("设为精选");
        }

        RecyclerViewDivider build = new RecyclerViewDivider.Builder(this).setOrientation(1).setStyle(3).setColorRes(R.color.main_bg).setSize(1).build();
        recyclerView.addItemDecoration(build);

        recyclerView.setNestedScrollingEnabled(false);
        answerAdapter = new AnswerAdapter();
        recyclerView.setAdapter(answerAdapter);
        // The load-more listener is set before the first request, so loadZoneInteractionAnswer can
        // report loadMoreComplete or loadMoreFail to this adapter.
        answerAdapter.setOnLoadMoreListener(this);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutmanager);

        // The header is bound from the Intent bean alone, so it needs no server response and is
        // filled before the answers arrive.
        bindMainProblem();//加载界面

        //请求分页列表
        loadZoneInteractionAnswer();
    }

    private void bindMainProblem() {

        // Only the first character of the name is kept, followed by "**". For example, "Zhang"
        // becomes "Z**", while an empty or one-character name becomes plain "**".
        String username = "**";
        if (!TextUtils.isEmpty(problemBean.getUsername()) && problemBean.getUsername().length() > 1) {
            username = problemBean.getUsername().substring(0, 1) + "**";
        }
        tv_mainProblemName.setText(username);//显示用户名
        // Everything before the first space in createdate is shown, so a value shaped like "day
        // time" displays only the day part.
        tv_mainProblemTime.setText(problemBean.getCreatedate().substring(0, problemBean.getCreatedate().indexOf(" ")));//时间
        tv_mainProblemAddr.setText(problemBean.getAddrprovince() + problemBean.getAddrcity());//显示地址
        tv_mainProblemContent.setText(problemBean.getContent());//圈子内容

        if (!TextUtils.isEmpty(problemBean.getImgurl())) {
            ViewUtil.showView(tv_mainProblemGridView);
            // imgurl is a comma-separated list. The grid shows the split entries as thumbnails,
            // while urls strips "_icon" for the full-size pager; for example,
            // "a_icon.jpg,b_icon.jpg" yields "a.jpg" and "b.jpg".
            String[] split = problemBean.getImgurl().split(",");
            final int len = split.length;
            final String[] urls = new String[len];
            for (int i = 0; i < len; i++) {
                urls[i] = split[i].replace("_icon", "");
            }
            // The adapter is set only while the grid has no children, so binding again does not
            // replace an adapter that is already showing.
            if (tv_mainProblemGridView.getChildCount() == 0) {
                tv_mainProblemGridView.setAdapter(new DynamicGridAdapter(split, activity));
            }
            // The clicked grid position indexes urls directly, because both arrays come from the
            // same split and share the same order.
            tv_mainProblemGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    startActivity(ImagePagerActivity.getIntent(activity, position, urls));
                }
            });
        } else {
            ViewUtil.hideView(tv_mainProblemGridView, true);
        }
    }

    @Override
    public void setListener() {
        //adapter回复点击事件
        recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final AnswerBean answerBean = (AnswerBean) adapter.getItem(position);
                DialogUtil.commentDialog(activity, new DialogUtil.onConfrimClickListener() {
                    @Override
                    public void onResultText(Dialog dialog, String inputText) {
                        // The nested reply is addressed to the answer's user, with the answer id
                        // converted to a String as the reply target.
                        reply(inputText, answerBean.getUsername(),answerBean.getId()+"");
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * Fetches page mCurrentPageNo of this question's answers. When there is no network, the
     * adapter's load-more is marked failed and no request is sent.
     */
    public void loadZoneInteractionAnswer() {
        if (!isNetConnectedWithHint()) {
            answerAdapter.loadMoreFail();
            return;
        }
        // Each page holds 20 answers, and the page number is sent so the server returns the
        // matching slice.
        String jsonStr = JSONObjectUtil.zoneInteractionAnswerBodyJson(problemId, mCurrentPageNo, 20);

        // The request runs on the io scheduler and delivers to the main thread, because the
        // handler changes the adapter and its views.
        AgentClient.createService(AgentService.class)
                .queryZoneInteractionAnswer(jsonStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this) {
                    @Override
                    public void onSuccess(Object data) {
                        handleAnswerPage((PageResult<AnswerBean>) data);
                    }

                    public void handleAnswerPage(PageResult<AnswerBean> data) {
                        // Page 1 marks a fresh load, either on first open or after a reply, so the
                        // old rows are cleared before the new ones are appended.
                        if (mCurrentPageNo == 1) {
                            answerAdapter.getData().clear();
                        }
                        answerAdapter.addData(data.getResult());
                        // After each page the counter names the next page to fetch. With 3 total
                        // pages, it reaches 4 after page 3, and onLoadMoreRequested then calls
                        // loadMoreEnd.
                        mCurrentPageNo++;
                        answerAdapter.loadMoreComplete();
                        mTotalPageNo = data.getTotalPageCount();

                        // The empty view is set only when the whole list is empty after the
                        // append, not when a later page merely returns nothing.
                        if(answerAdapter.getData().size()==0){
                            answerAdapter.setEmptyView(emptyView);
                        }
                    }
                });
    }

    /**
     *   解释 ：回复功能
     *   参数 ： content--回复内容
     *   参数 ： replyUserName --回复用户名
     */
    public void reply(String content,String replyUserName,String replyId) {
        // Without a network the reply is dropped after the hint; the dialog that called this still
        // dismisses itself.
        if (!isNetConnectedWithHint()) {
            return;
        }

        stopBaseTask(taskList);
        // The body always carries this question's id, so both main replies and nested replies
        // attach to the same question. The doctor's id and name come from the stored login data.
        new AbsBaseTask(appContext, JSONObjectUtil.zoneReplyBodyJson(BaseDataInfoUtil.getDoctorUId(appContext), BaseDataInfoUtil.getDoctorUName(appContext), content,
                zoneId,replyUserName,replyId, problemBean.getId()), "https://doctor.hospital.example/Agent_Doctor/doctor/zone/insertZoneInteraction", TAG) {
            @Override
            public void onResponse(String bodyString) throws Exception {
                JSONObject json = new JSONObject(bodyString);
                String result = json.getString("code");
                // The response code is compared with MyConst.DOWN_RESULT_SUCC, and the server's
                // msg is shown as a toast in both outcomes.
                if (MyConst.DOWN_RESULT_SUCC.equals(result)) {
                    UIUtil.showToast(DiseaseZoneAskAnswerDetailActivity.this.appContext, json.getString("msg"));
                    // Resetting to page 1 makes handleAnswerPage clear the list and refetch from
                    // the start, so the new reply shows in order.
                    mCurrentPageNo  = 1;
                    loadZoneInteractionAnswer();

                } else {
                    UIUtil.showToast(context, json.getString("msg"));
                }
            }

            @Override
            public void doOnFinallyBlock() {
            }
        }.executeAndAddTaskList(taskList);
    }


    public void signClick() {
        // Sends the opposite of the current state: signtype 1 sends "0", and any other value sends
        // "1".
        final String signType = problemBean.getSigntype() == 1 ? "0" : "1";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", problemId);
        jsonObject.addProperty("signtype", signType);
        jsonObject.addProperty("userid", BaseDataInfoUtil.getDoctorUId(appContext));
        AgentClient.createService(AgentService.class)
                .signZoneInteraction(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(appContext) {
                    @Override
                    public void onSuccess(Object data) {
                        handleSignResult((JsonObject) data);
                    }

                    public void handleSignResult(JsonObject data) {
                        // The branch follows the requested signType rather than the response body.
                        // The bean, icon and label are all updated together so they stay in step
                        // for the next toggle.
                        if ("1".equals(signType)) {
                            problemBean.setSigntype(1);
                            signIcon.setImageResource(R.drawable.act_disease_zone_ask_answer_detail_icon_1_press);
                            mTvSign.setText("取消精选");
                            EventBus.getDefault().post(new MessageEvent<Integer>(9));
                            UIUtil.showToast(appContext, "操作成功");
                        } else {
                            problemBean.setSigntype(0);
                            signIcon.setImageResource(R.drawable.act_disease_zone_ask_answer_detail_icon_1);
                            mTvSign.setText("设为精选");
                            EventBus.getDefault().post(new MessageEvent<Integer>(16));
                            UIUtil.showToast(appContext, "取消成功");
                        }
                    }
                });
    }

    /**
     * Deletion is sent only after the user confirms in the dialog; choosing cancel just closes it.
     */
    public void delClick() {
        new AlertDialog(activity).builder().setTitle("提示").setMsg("确认删除吗？")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteZoneInteraction();

                    }
                }).setNegativeButton("取消").show();
    }

    public void replyMainProblem() {
        // A main reply targets the question itself, using the asker's username and problemId as
        // the reply target.
        DialogUtil.commentDialog(activity, new DialogUtil.onConfrimClickListener() {
            @Override
            public void onResultText(Dialog dialog, String inputText) {
                //回复主问题
                reply(inputText, problemBean.getUsername() , problemId);
                dialog.dismiss();
            }
        });
    }

    public void deleteZoneInteraction() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", problemId);

        AgentClient.createService(AgentService.class)
                .deleteZoneInteraction(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(appContext) {
                    @Override
                    public void onSuccess(Object data) {
                        handleDeleteResult((JsonObject) data);
                    }

                    public void handleDeleteResult(JsonObject data) {
                        UIUtil.showToast(appContext, "删除成功");
                        // finish does not end this method, so the event is still posted after the
                        // screen is asked to close.
                        finish();
                        EventBus.getDefault().post(new MessageEvent<Integer>(8));
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting to the RecyclerView defers the page check and the request until after the
        // adapter's callback has returned.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Loading continues while the next page number is within the server's total.
                // Otherwise the adapter is told that no more data exists.
                if (mCurrentPageNo <= mTotalPageNo) {
                    loadZoneInteractionAnswer();
                } else {
                    answerAdapter.loadMoreEnd();
                }
            }
        });
    }
    public void singlePatientClick() {
        // zoneid is turned into a String by concatenation, because the start method takes the zone
        // id as text.
        SinglePatientProblemActivity.start(activity, problemBean.getZoneid() + "", problemBean.getUserid());
    }


    /**
     * An inner, non-static class, so bindAnswer can read the outer activity and problemBean.
     */
    class AnswerAdapter extends BaseQuickAdapter<AnswerBean, BaseViewHolder> {


        /**
         * The doctor_logo image is shown while the avatar loads and in its place if loading fails.
         */
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.doctor_logo).error(R.drawable.doctor_logo);

        public AnswerAdapter() {
            super(R.layout.adapter_disease_zone_ask_answer_detail);
        }

        @Override
        protected void convert(BaseViewHolder helper, AnswerBean item) {
            bindAnswer(helper, item);
        }

        /**
         * Only types 2 and 3 change the layout visibility. For any other type neither branch runs,
         * and only the content text and button listener are set.
         */
        protected void bindAnswer(BaseViewHolder helper, AnswerBean answerBean) {

            //回复医生
            ImageView adapter_disease_zone_ask_answer_detail_head = helper.getView(R.id.adapter_disease_zone_ask_answer_detail_head);
            TextView adapter_disease_zone_ask_answer_detail_replydoctor = helper.getView(R.id.adapter_disease_zone_ask_answer_detail_replydoctor);
            TextView adapter_disease_zone_ask_answer_detail_replytime = helper.getView(R.id.adapter_disease_zone_ask_answer_detail_replytime);
            TextView adapter_disease_zone_ask_answer_detail_replydoctorrank = helper.getView(R.id.adapter_disease_zone_ask_answer_detail_replydoctorrank);
            TextView adapter_disease_zone_ask_answer_detail_reply_btn = helper.getView(R.id.adapter_disease_zone_ask_answer_detail_reply_btn);

            TextView adapter_disease_zone_ask_answer_detail_username = helper.getView(R.id.adapter_disease_zone_ask_answer_detail_username);
            TextView adapter_disease_zone_ask_answer_detail_askDoctor = helper.getView(R.id.adapter_disease_zone_ask_answer_detail_askDoctor);
            TextView adapter_disease_zone_ask_answer_detail_continue_asktime = helper.getView(R.id.adapter_disease_zone_ask_answer_detail_continue_asktime);

            TextView adapter_disease_zone_ask_answer_detail_content = helper.getView(R.id.adapter_disease_zone_ask_answer_detail_content);//回复内容
            //控制item显示UI隐藏

            RelativeLayout adapter_disease_zone_ask_answer_detail_replyLayout = helper.getView(R.id.adapter_disease_zone_ask_answer_detail_replyLayout);//医生大布局
            RelativeLayout adapter_disease_zone_ask_answer_detail_askLayout = helper.getView(R.id.adapter_disease_zone_ask_answer_detail_askLayout);//患者大布局

            // Doctor-reply rows always hide the reply button, so nested replies are only possible
            // on follow-up questions.
            if (INTENT_KEY_ANSWER == answerBean.getType()) {//回复

                ViewUtil.showView(adapter_disease_zone_ask_answer_detail_replyLayout);//医生回复
                ViewUtil.hideView(adapter_disease_zone_ask_answer_detail_askLayout, true);
                ViewUtil.hideView(adapter_disease_zone_ask_answer_detail_reply_btn, true);

                Glide.with(activity).load(answerBean.getPictureurl()).apply(requestOptions).into(adapter_disease_zone_ask_answer_detail_head);
                adapter_disease_zone_ask_answer_detail_replydoctor.setText(answerBean.getDeptname());
                adapter_disease_zone_ask_answer_detail_replytime.setText(TimeUtil.formTime(answerBean.getCreatedate()));
                adapter_disease_zone_ask_answer_detail_replydoctorrank.setText(answerBean.getDoctorrank());

            } else if (INTENT_KEY_CONTINUE_ASK == answerBean.getType()) {//继续提问

                // The reply button shows only when the follow-up's trimmed tousername equals the
                // signed-in doctor's stored name.
                ViewUtil.showView(adapter_disease_zone_ask_answer_detail_askLayout);
                ViewUtil.hideView(adapter_disease_zone_ask_answer_detail_replyLayout, true);
                //判断是否为自己
                if(BaseDataInfoUtil.getDoctorUName(activity).equals(answerBean.getTousername().trim())){
                    //匹配成功
                    ViewUtil.showView(adapter_disease_zone_ask_answer_detail_reply_btn);
                }else{
                    //匹配失败
                    ViewUtil.hideView(adapter_disease_zone_ask_answer_detail_reply_btn,true);
                }
                // Masked the same way as the header name: first character plus "**", or "**" alone
                // for names of length 0 or 1.
                String username = "**";
                if (!TextUtils.isEmpty(answerBean.getUsername()) && answerBean.getUsername().length() > 1) {
                    username = answerBean.getUsername().substring(0, 1) + "**";
                }
                adapter_disease_zone_ask_answer_detail_username.setText(username);
                // The asked doctor's department is read from the question's first answer, not from
                // this row.
                adapter_disease_zone_ask_answer_detail_askDoctor.setText(problemBean.getHarsZoneInteractionAnswer().get(0).getDeptname());
                adapter_disease_zone_ask_answer_detail_continue_asktime.setText(TimeUtil.formTime(answerBean.getCreatedate()));

            }
            adapter_disease_zone_ask_answer_detail_content.setText(answerBean.getContent());//回复内容
            // Registered on every row so clicks reach onItemChildClick; the button can only be
            // tapped in rows where it was made visible.
            helper.addOnClickListener(R.id.adapter_disease_zone_ask_answer_detail_reply_btn);
        }

    }
}
