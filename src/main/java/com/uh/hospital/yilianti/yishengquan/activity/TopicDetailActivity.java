/*
 * Shows one group topic with its paged replies, and lets the current doctor reply, ask a
 * follow-up, toggle the featured flag or delete the topic. init reads the extras that callIntent
 * writes, fills the header through showMainProblem and requests reply page 1 through
 * loadZoneInteractionAnswer. Posts start from the bottom bar (replyMainProblem) or from a row's
 * button (setListener), then reset pageNo to 1 and reload so the list is replaced. Paging state is
 * shared by pageNo, totalPageCount and the adapter's load-more callback onLoadMoreRequested.
 */
package com.uh.hospital.yilianti.yishengquan.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.google.gson.JsonObject;
import com.jaeger.recyclerviewdivider.RecyclerViewDivider;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.photoview.DynamicGridAdapter;
import com.uh.hospital.photoview.ImagePagerActivity;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.model.PageResult;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.AlertDialog;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.DialogUtil;
import com.uh.hospital.util.JsonUtils;
import com.uh.hospital.util.MessageEvent;
import com.uh.hospital.util.NoScrollGridView;
import com.uh.hospital.util.TimeUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.util.ViewUtil;
import com.uh.hospital.yilianti.yishengquan.bean.GroupTopicBean;
import com.uh.hospital.yilianti.yishengquan.bean.GroupTopicReply;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 问答详情页面
 */
public class TopicDetailActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = TopicDetailActivity.class.getSimpleName();

    /**
     * These view fields are assigned by the TopicDetailActivity_ViewBinding constructor and set
     * back to null by its unbind, so they can only be used while the views are bound.
     */
    @BindView(R.id.topic_detail_name)
    TextView tv_mainProblemName;
    @BindView(R.id.topic_detail_time)
    TextView tv_mainProblemTime;
    @BindView(R.id.topic_detail_content)
    TextView tv_mainProblemContent;
    @BindView(R.id.topic_detail_gridView)
    NoScrollGridView tv_mainProblemGridView;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.ll_bottom)
    LinearLayout mBottomLayout;
    //设置为精选
    @BindView(R.id.bottom_sign_icon)
    ImageView signIcon;

    @BindView(R.id.bottom_sign_tv)
    TextView mTvSign;

    /**
     * The same view also receives the delClick handler through the binding; init decides whether
     * it is visible.
     */
    @BindView(R.id.bottom_del)
    LinearLayout bottomDelLyout;

    /**
     * The topic passed in through the intent; signClick updates its signtype in place so the next
     * toggle sends the opposite value.
     */
    private GroupTopicBean topicBean;
    private String zoneId;
    private String role;
    /**
     * Copied from topicBean in init; it is sent as "mid" when loading replies and as "id" when
     * signing or deleting.
     */
    private String topicId;//问题id
    /**
     * The 1-based page to request next; each successful load increments it, so after page 1
     * arrives it holds 2.
     */
    private int pageNo = 1;
    private TopicReplyAdapter replyAdapter;
    /**
     * Taken from the most recent PageResult; it stays 0 until the first page arrives.
     */
    private int totalPageCount;

    /**
     * The extra keys must match those read in init, which reads the topic back with
     * getSerializableExtra.
     */
    public static Intent callIntent(Context context, String zoneId, GroupTopicBean topicBean, String role) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("zoneid", zoneId);
        intent.putExtra("ProblemResultBean", topicBean);
        intent.putExtra("role", role);
        return intent;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_topic_detail);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.detail));
        // The intent is read before anything else because the header, the sign state and the
        // delete button all depend on these values.
        topicBean = (GroupTopicBean) getIntent().getSerializableExtra("ProblemResultBean");
        zoneId = getIntent().getStringExtra("zoneid");
        role = getIntent().getStringExtra("role");
        if (null != topicBean)
            topicId = topicBean.getId();
        // A signtype of 1 shows the pressed icon with the "cancel featured" label; any other value
        // shows the plain icon with the "set featured" label.
        if (topicBean.getSigntype() == 1) {
            signIcon.setImageResource(R.drawable.act_disease_zone_ask_answer_detail_icon_1_press);
            mTvSign.setText("取消精选");
        } else {
            signIcon.setImageResource(R.drawable.act_disease_zone_ask_answer_detail_icon_1);
            mTvSign.setText("设为精选");
        }

        RecyclerViewDivider divider = new RecyclerViewDivider.Builder(this).setOrientation(1)
                .setStyle(3).setColorRes(R.color.main_bg).setSize(1).build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setNestedScrollingEnabled(false);
        replyAdapter = new TopicReplyAdapter();
        recyclerView.setAdapter(replyAdapter);
        // Registering this listener makes the adapter call onLoadMoreRequested when the user
        // reaches the end of the list.
        replyAdapter.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The header is filled from the intent data, then page 1 is requested while pageNo is
        // still 1.
        showMainProblem();
        loadZoneInteractionAnswer();

        // The delete button shows only for role "1" or "2", or when the topic's author id equals
        // the current doctor's id.
        if (("1".equals(role)) || "2".equals(role) || topicBean.getUserid().equals(BaseDataInfoUtil.getDoctorUId(activity))) {
            bottomDelLyout.setVisibility(View.VISIBLE);
        } else {
            bottomDelLyout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示问题内容
     */
    private void showMainProblem() {
        // "**" is shown when the topic has no username.
        String mainProblemName = "**";
        if (!TextUtils.isEmpty(topicBean.getUsername())) {
            mainProblemName = topicBean.getUsername();
        }
        tv_mainProblemName.setText(mainProblemName);
        // Keeps only the text before the first space of createdate, which therefore must contain a
        // space; the time after it is dropped.
        tv_mainProblemTime.setText(topicBean.getCreatedate().substring(0, topicBean.getCreatedate().indexOf(" ")));
        tv_mainProblemContent.setText(topicBean.getContent());

        //显示主问题图片
        if (!TextUtils.isEmpty(topicBean.getImgurl())) {
            ViewUtil.showView(tv_mainProblemGridView);
            // imgurl is a comma-separated list; for example "a_icon.jpg,b_icon.jpg" gives two grid
            // URLs, and thumbUrls becomes "a.jpg" and "b.jpg" with "_icon" removed.
            final String[] imageUrls = topicBean.getImgurl().split(",");
            String[] thumbUrls = new String[imageUrls.length];
            for (int i = 0; i < thumbUrls.length; i++) {
                thumbUrls[i] = imageUrls[i].replace("_icon", "");
            }
            // The adapter is set only while the grid has no children, so an already populated grid
            // keeps its adapter.
            if (tv_mainProblemGridView.getChildCount() == 0) {
                tv_mainProblemGridView.setAdapter(new DynamicGridAdapter(imageUrls, activity));
            }
            // A final copy is kept so the anonymous click listener can capture it.
            final String[] finalThumbUrls = thumbUrls;
            tv_mainProblemGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping a tile opens the pager at that tile's index, using the URLs without
                    // "_icon".
                    startActivity(ImagePagerActivity.getIntent(activity, position, finalThumbUrls));
                }
            });
        } else {
            ViewUtil.hideView(tv_mainProblemGridView, true);
        }
    }

    @Override
    public void setListener() {
        // Only child clicks matter here; the child is the reply button that bindReply registers on
        // each row.
        recyclerView.addOnItemTouchListener(new SimpleClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Row type decides the action: a type 2 row (a reply) gets a follow-up through
                // continueAsk, and a type 3 row (a follow-up) gets a reply through reply. Both
                // pass the row's username and id. Other types do nothing.
                final GroupTopicReply reply = (GroupTopicReply) adapter.getItem(position);
                if (2 == reply.getType()) {
                    DialogUtil.commentDialog(activity, new DialogUtil.onConfrimClickListener() {
                        @Override
                        public void onResultText(Dialog dialog, String content) {
                            continueAsk(content, reply.getUsername(), reply.getId() + "");
                            dialog.dismiss();
                        }
                    });
                } else if (3 == reply.getType()) {
                    DialogUtil.commentDialog(activity, new DialogUtil.onConfrimClickListener() {
                        @Override
                        public void onResultText(Dialog dialog, String content) {
                            reply(content, reply.getUsername(), reply.getId() + "");
                            dialog.dismiss();
                        }
                    });
                }
            }

            // The remaining callbacks are left empty because rows react only to their reply
            // button.
            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * 查询圈子互动-答
     */
    public void loadZoneInteractionAnswer() {
        // Returns without loading when there is no network, leaving pageNo unchanged.
        if (!isNetConnectedWithHint())
            return;
        JsonObject jsonObject = new JsonObject();
        // The request asks for page pageNo of this topic's replies, 20 per page.
        jsonObject.addProperty("mid", topicId);
        jsonObject.addProperty("currentPageNo", pageNo);
        jsonObject.addProperty("pageSize", 20);
        // The call runs on the io scheduler and the callbacks run on the main thread, so the
        // adapter is only touched on the UI thread.
        AgentClient.createService(AgentService.class).queryGroupInteractionAnswer(jsonObject.toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RespSubscriber(this) {
            @Override
            public void onSuccess(Object obj) {
                // RespSubscriber hands over an Object, which is cast to the paged reply result
                // here.
                onResult((PageResult<GroupTopicReply>) obj);
            }

            public void onResult(PageResult<GroupTopicReply> result) {
                // Page 1 replaces the list, which is how a reload after posting shows the new
                // entry; later pages are appended.
                if (pageNo == 1) {
                    replyAdapter.setNewData(result.getResult());
                } else {
                    replyAdapter.addData(result.getResult());
                }
                // pageNo moves forward only after a successful page. With totalPageCount 3,
                // loading pages 1 to 3 leaves pageNo at 4, and the next load-more request ends
                // paging.
                pageNo++;
                replyAdapter.loadMoreComplete();
                totalPageCount = result.getTotalPageCount();
            }
        });
    }
    /**
     * 圈子互动-回复
     *
     * @param content     回复内容
     * @param toUserName  回复用户名
     * @param parentId 父互动id
     */
    public void reply(String content, String toUserName, String parentId) {
        // Posts an answer as the current doctor. parentId is the topic id when the call comes from
        // replyMainProblem, or a row's id when it comes from a list row.
        if (!isNetConnectedWithHint())
            return;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userid", BaseDataInfoUtil.getDoctorUId(appContext));
        jsonObject.addProperty("username", BaseDataInfoUtil.getDoctorUName(appContext));
        jsonObject.addProperty("content", content);
        jsonObject.addProperty("groupid", zoneId);
        jsonObject.addProperty("tousername", toUserName);
        jsonObject.addProperty("parentid", parentId);//回复的答id
        // This is the same value as topicId.
        jsonObject.addProperty("mid", topicBean.getId());
        AgentClient.createService(AgentService.class).answerGroupInteraction(jsonObject.toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        // Shows the server's "msg" text, then reloads from page 1 so the whole
                        // list is replaced with fresh data.
                        UIUtil.showToast(activity, JsonUtils.getString(jsonObject, "msg"));
                        pageNo = 1;
                        loadZoneInteractionAnswer();
                    }
                });
    }

    /**
     * 圈子互动-继续提问
     *
     * @param content    提问内容
     * @param toUserName 提问用户名
     * @param parentId   父互动id
     */
    public void continueAsk(String content, String toUserName, String parentId) {
        // Builds the same body as reply, but sends it to quesGroupInteraction, the follow-up
        // question endpoint.
        if (!isNetConnectedWithHint())
            return;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userid", BaseDataInfoUtil.getDoctorUId(appContext));
        jsonObject.addProperty("username", BaseDataInfoUtil.getDoctorUName(appContext));
        jsonObject.addProperty("content", content);
        jsonObject.addProperty("groupid", zoneId);
        jsonObject.addProperty("tousername", toUserName);
        jsonObject.addProperty("parentid", parentId);//回复的答id
        jsonObject.addProperty("mid", topicBean.getId());
        AgentClient.createService(AgentService.class).quesGroupInteraction(jsonObject.toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        UIUtil.showToast(activity, JsonUtils.getString(jsonObject, "msg"));
                        pageNo = 1;
                        loadZoneInteractionAnswer();
                    }
                });
    }

    /**
     * 设置精选
     */
    public void signClick() {
        //操作类型：1 设为精选，0 取消精选
        final String signType;
        // The request asks for the opposite of the current state: signtype 1 sends "0" (unset),
        // and any other value sends "1" (set).
        if (topicBean.getSigntype() == 1) {
            signType = "0";
        } else {
            signType = "1";
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", topicId);
        jsonObject.addProperty("signtype", signType);
        jsonObject.addProperty("userid", BaseDataInfoUtil.getDoctorUId(appContext));
        AgentClient.createService(AgentService.class).signGroupInteraction(jsonObject.toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new RespSubscriber(appContext) {
                    @Override
                    public void onSuccess(Object o) {
                        // RespSubscriber hands over an Object, which is cast to JsonObject; the
                        // body itself is not read.
                        onSignResult((JsonObject) o);
                    }

                    public void onSignResult(JsonObject jsonObject) {
                        // The captured signType decides the result branch, so the topic, the icon
                        // and the label follow what was requested. The MessageEvent codes 32 and
                        // 33 are posted on EventBus for any subscribers.
                        if ("1".equals(signType)) {
                            topicBean.setSigntype(1);
                            signIcon.setImageResource(R.drawable.act_disease_zone_ask_answer_detail_icon_1_press);
                            mTvSign.setText("取消精选");
                            EventBus.getDefault().post(new MessageEvent<Integer>(32));
                            UIUtil.showToast(appContext, "操作成功");
                        } else {
                            topicBean.setSigntype(0);
                            signIcon.setImageResource(R.drawable.act_disease_zone_ask_answer_detail_icon_1);
                            mTvSign.setText("设为精选");
                            EventBus.getDefault().post(new MessageEvent<Integer>(33));
                            UIUtil.showToast(appContext, "取消成功");
                        }
                    }
                });
    }

    /**
     * 删除
     */
    public void delClick() {
        // Deletion runs only from the confirm button; the cancel button just closes the dialog.
        new AlertDialog(activity).builder().setTitle("提示")
                .setMsg("确认删除吗？")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteZoneInteraction();
                    }
                }).setNegativeButton("取消").show();
    }

    /**
     * 回复问题
     */
    public void replyMainProblem() {
        // Replies to the topic itself, using the topic author's name and topicId as parentId.
        DialogUtil.commentDialog(activity, new DialogUtil.onConfrimClickListener() {
            @Override
            public void onResultText(Dialog dialog, String content) {
                reply(content, topicBean.getUsername(), topicId);
                dialog.dismiss();
            }
        });
    }

    /**
     * 删除圈子互动
     */
    public void deleteZoneInteraction() {
        // Sends only the topic id and skips the network check that the posting methods make.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", topicId);
        AgentClient.createService(AgentService.class).deleteGroupInteraction(jsonObject.toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new RespSubscriber(appContext) {
                    @Override
                    public void onSuccess(Object o) {
                        onDeleteResult((JsonObject) o);
                    }

                    public void onDeleteResult(JsonObject jsonObject) {
                        // Shows a toast, closes this screen and posts MessageEvent 25 for any
                        // EventBus subscribers.
                        UIUtil.showToast(appContext, "删除成功");
                        TopicDetailActivity.this.finish();
                        EventBus.getDefault().post(new MessageEvent<Integer>(25));
                    }
                });
    }

    /**
     * Every row uses one layout that holds both a reply section and an ask section, and bindReply
     * shows one of them according to the item's type.
     */
    class TopicReplyAdapter extends BaseQuickAdapter<GroupTopicReply, BaseViewHolder> {
        // 头像加载占位图
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.doctor_logo).error(R.drawable.doctor_logo);

        public TopicReplyAdapter() {
            super(R.layout.adapter_topic_detail);
        }

        protected void bindReply(BaseViewHolder holder,
                                 GroupTopicReply item) {
            ImageView head = holder.getView(R.id.adapter_disease_zone_ask_answer_detail_head);
            TextView replyDoctor = holder.getView(R.id.adapter_disease_zone_ask_answer_detail_replydoctor);
            TextView replyTime = holder.getView(R.id.adapter_disease_zone_ask_answer_detail_replytime);
            TextView replyDoctorRank = holder.getView(R.id.adapter_disease_zone_ask_answer_detail_replydoctorrank);

            TextView username = holder.getView(R.id.adapter_disease_zone_ask_answer_detail_username);
            TextView askDoctor = holder.getView(R.id.adapter_disease_zone_ask_answer_detail_askDoctor);
            TextView continueAskTime = holder.getView(R.id.adapter_disease_zone_ask_answer_detail_continue_asktime);

            TextView content = holder.getView(R.id.adapter_disease_zone_ask_answer_detail_content);
            TextView replyBtn = holder.getView(R.id.adapter_disease_zone_ask_answer_detail_reply_btn);

            RelativeLayout replyLayout = holder.getView(R.id.adapter_disease_zone_ask_answer_detail_replyLayout);
            RelativeLayout askLayout = holder.getView(R.id.adapter_disease_zone_ask_answer_detail_askLayout);


            // Type 2 rows show the reply section with avatar, name, time and rank. The reply
            // button is hidden when the current doctor's name equals the row's trimmed username,
            // so this check compares names rather than ids.
            if (2 == item.getType()) {
                //回复
                ViewUtil.showView(replyLayout);
                ViewUtil.hideView(askLayout, true);
                //如果是自己的回复则不可再回复
                if (BaseDataInfoUtil.getDoctorUName(activity).equals(item.getUsername().trim())) {
                    ViewUtil.hideView(replyBtn, true);
                } else {
                    ViewUtil.showView(replyBtn);
                }
                Glide.with(activity).load(item.getPictureurl()).apply(requestOptions).into(head);
                replyDoctor.setText(item.getUsername());
                replyTime.setText(TimeUtil.formTime(item.getCreatedate()));
                replyDoctorRank.setText(item.getDoctorrank());
            } else if (3 == item.getType()) {
                //3 继续问
                ViewUtil.showView(askLayout);
                ViewUtil.hideView(replyLayout, true);

                //如果被问的是自己则可以回复
                if (BaseDataInfoUtil.getDoctorUName(activity).equals(item.getTousername().trim())) {
                    ViewUtil.showView(replyBtn);
                } else {
                    ViewUtil.hideView(replyBtn, true);
                }
                username.setText(item.getUsername());
                askDoctor.setText(item.getTousername());
                continueAskTime.setText(TimeUtil.formTime(item.getCreatedate()));
            }
            content.setText(item.getContent());

            // The button is registered as a child click target on every bind, which routes its
            // taps to onItemChildClick in setListener.
            holder.addOnClickListener(R.id.adapter_disease_zone_ask_answer_detail_reply_btn);
        }

        @Override
        public void convert(BaseViewHolder holder, GroupTopicReply item) {
            bindReply(holder, item);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The check is posted to the RecyclerView, so it runs in a later main-thread message
        // rather than inside the adapter's callback.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Loads more while pageNo is within totalPageCount; otherwise it marks load-more
                // as finished.
                if (pageNo <= totalPageCount)
                    loadZoneInteractionAnswer();
                else
                    replyAdapter.loadMoreEnd();
            }
        });
    }

}
