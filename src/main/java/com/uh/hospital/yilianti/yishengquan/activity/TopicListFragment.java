/*
 * Shows one group's topics as a paged list with pull-to-refresh, filtered by the flag argument.
 * pageNo is the shared page cursor: initial load, refresh and event 35 reset it to 1, each
 * response advances it, and load-more compares it with totalPages from the last response. Tapping
 * an item or one of its buttons records selectedTopic, which the reply dialog and later EventBus
 * messages act on. A successful reply either removes the topic and asks the parent fragment to
 * recount (flag "1"), or adds the reply to the topic on screen.
 */
package com.uh.hospital.yilianti.yishengquan.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.google.gson.JsonObject;
import com.jaeger.recyclerviewdivider.RecyclerViewDivider;
import com.uh.hospital.R;
import com.uh.hospital.base.fragment.BaseFragment;
import com.uh.hospital.photoview.DynamicGridAdapter;
import com.uh.hospital.photoview.ImagePagerActivity;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.model.PageResult;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.DialogUtil;
import com.uh.hospital.util.MessageEvent;
import com.uh.hospital.util.NoScrollGridView;
import com.uh.hospital.yilianti.yishengquan.bean.GroupTopicBean;
import com.uh.hospital.yilianti.yishengquan.bean.GroupTopicReply;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TopicListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Next 1-based page to request. It is reset to 1 before a full reload and incremented after
     * every successful response.
     */
    private int pageNo = 1;
    /**
     * Page count from the latest response. It stays 0 until the first response, so a load-more
     * request before then ends loading at once.
     */
    private int totalPages = 0;
    private List<GroupTopicBean> topicList;
    private TopicListAdapter adapter;
    private String flag;//1 题记状态为待回复 2 题记状态为已回复
    private String groupId;
    /**
     * Topic under the last item or child-view tap. It is null until the first tap, which is why
     * the sign events check it.
     */
    private GroupTopicBean selectedTopic;
    private String role;//角色

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topic_list, container, false);
    }

    @Override
    public void init(View rootView, Bundle savedInstanceState) {
        // The guard keeps a repeated init from registering twice; onDestroy undoes the
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle data = getArguments();
        // Without arguments only flag gets a default; groupId and role stay null and are sent that
        // way.
        if (data != null) {
            flag = data.getString("flag");
            groupId = data.getString("groupid");
            role = data.getString("role");
        } else {
            flag = "1";
        }
        swipeRefreshLayout = ((SwipeRefreshLayout) rootView.findViewById(R.id.id_swipe_ly));
        recyclerView = ((RecyclerView) rootView.findViewById(R.id.recycler_view));
        topicList = new ArrayList<>();
        adapter = new TopicListAdapter(getActivity(), topicList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        RecyclerViewDivider divider = new RecyclerViewDivider.Builder(getActivity())
                .setStyle(3)//线的样式
                .setColor(ContextCompat.getColor(getActivity(), R.color.main_bg))//线的颜色
                .setSize(1)//线的宽度
                .build();
        recyclerView.addItemDecoration(divider);
        adapter.setOnLoadMoreListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        // A full load must start at page 1, since handleResult clears the list only when pageNo is
        // 1.
        pageNo = 1;
        loadZoneInteractionList(flag);
    }

    @Override
    public void setListener() {
        // Child clicks arrive here only for views that bindItem registers with addOnClickListener.
        recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog callback reads this field later, so a tap on another topic before
                // confirming changes which topic gets the reply.
                selectedTopic = ((GroupTopicBean) adapter.getItem(position));
                if (view.getId() == R.id.adapter_fragment_disease_ask_answer_reply) {
                    DialogUtil.commentDialog(getContext(), new DialogUtil.onConfrimClickListener() {
                        @Override
                        public void onResultText(Dialog dialog, String result) {
                            sendReply(selectedTopic, result);
                            dialog.dismiss();
                        }
                    });
                } else if (view.getId() == R.id.adapter_fragment_disease_ask_answer_del) {
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedTopic = ((GroupTopicBean) adapter.getItem(position));
                if (selectedTopic != null) {
                    startActivity(TopicDetailActivity.callIntent(mActivity, groupId, selectedTopic, role));
                }
            }
        });
    }

    /**
     * The flag parameter shadows the field; every caller here passes the field. The request
     * carries the current pageNo and a fixed page size of 20.
     */
    public void loadZoneInteractionList(String flag) {
        JsonObject requestJson = new JsonObject();
        requestJson.addProperty("groupid", groupId);
        requestJson.addProperty("currentPageNo", pageNo);
        requestJson.addProperty("pageSize", 20);
        requestJson.addProperty("flag", flag);
        requestJson.addProperty("userid", BaseDataInfoUtil.getDoctorUId(mContext));
        // The loading layout shows only while the list has no items; handleResult swaps it for the
        // empty layout if nothing arrives.
        adapter.setEmptyView(R.layout.common_loading_view_layout, ((ViewGroup) recyclerView.getParent()));
        AgentClient.createService(AgentService.class).queryGroupInteractionList(requestJson.toString())
                .subscribeOn(Schedulers.io())//在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程 去处理请求结果
                .subscribe(new RespSubscriber(getActivity()) {
                    @Override
                    public void onSuccess(Object result) {
                        handleResult((PageResult<GroupTopicBean>) result);
                    }

                    public void handleResult(PageResult<GroupTopicBean> result) {
                        // Old items are cleared when the response arrives, not before the request,
                        // so they stay visible during a refresh.
                        if (pageNo == 1) {
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        }
                        if (result != null) {
                            totalPages = result.getTotalPageCount();
                            adapter.addData(result.getResult());
                        }
                        // pageNo advances even when the result is null. For example, if page 1
                        // reports 3 pages, pageNo becomes 2 and the next load-more asks for page
                        // 2.
                        pageNo++;
                        // Both indicators are stopped because either a refresh or a load-more may
                        // have started this request.
                        adapter.loadMoreComplete();
                        swipeRefreshLayout.setRefreshing(false);
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(R.layout.common_empty_view_layout, ((ViewGroup) recyclerView.getParent()));
                        }
                    }

                });
    }

    /**
     * 发表回复
     */
    private void sendReply(final GroupTopicBean topic, final String reply) {
        // The topic id goes in both parentid and mid, and the reply is addressed to the topic's
        // author.
        JsonObject param = new JsonObject();
        param.addProperty("userid", BaseDataInfoUtil.getDoctorUId(mActivity));
        param.addProperty("username", BaseDataInfoUtil.getDoctorUName(mActivity));
        param.addProperty("content", reply);
        param.addProperty("groupid", groupId);
        param.addProperty("tousername", topic.getUsername());
        param.addProperty("parentid", topic.getId());
        param.addProperty("mid", topic.getId());
        AgentClient.createService(AgentService.class).answerGroupInteraction(param.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(getActivity()) {
                    @Override
                    public void onSuccess(JsonObject result) {
                        // With flag "1", answering takes the topic out of this list and the parent
                        // count is refreshed. Otherwise the reply is inserted at index 0 of the
                        // topic's replies, so bindItem lists it first.
                        if ("1".equals(flag)) {
                            TopicListFragment.this.adapter.getData().remove(topic);
                            TopicListFragment.this.adapter.notifyDataSetChanged();
                            if (adapter.getData().size() == 0) {
                                adapter.setEmptyView(R.layout.common_empty_view_layout, ((ViewGroup) recyclerView.getParent()));
                            }
                            updateInteractionSum();
                        } else {
                            GroupTopicReply topicReply = new GroupTopicReply();
                            topicReply.setUserid(BaseDataInfoUtil.getDoctorUId(mActivity));
                            topicReply.setUsername(BaseDataInfoUtil.getDoctorUName(mActivity));
                            topicReply.setContent(reply);
                            topic.getGroupTopicReply().add(0, topicReply);
                            adapter.notifyDataSetChanged();
                        }
                    }


                });
    }

    /**
     * Works only when hosted inside GroupTopicFragment; in any other host nothing is recounted.
     */
    private void updateInteractionSum() {
        if (getParentFragment() instanceof GroupTopicFragment) {
            GroupTopicFragment topicFragment = ((GroupTopicFragment) getParentFragment());
            topicFragment.queryGroupInteractionSum();
        }
    }

    /**
     * Each event code acts on selectedTopic or on the whole list: 25 removes the topic and
     * refreshes the parent count, 32 and 33 set signtype to 1 and 0, which shows or hides the sign
     * label in bindItem, and 35 reloads from page 1.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.message == 25) {
            adapter.getData().remove(this.selectedTopic);
            adapter.notifyDataSetChanged();
            if (adapter.getData().size() == 0) {
                adapter.setEmptyView(R.layout.common_empty_view_layout, ((ViewGroup) recyclerView.getParent()));
            }
            updateInteractionSum();
        } else if (messageEvent.message == 32) {
            if (this.selectedTopic == null) {
                return;
            }
            this.selectedTopic.setSigntype(1);
            adapter.notifyDataSetChanged();
        } else if (messageEvent.message == 33) {
            if (this.selectedTopic == null) {
                return;
            }
            this.selectedTopic.setSigntype(0);
            adapter.notifyDataSetChanged();
        } else if (messageEvent.message == 35) {
            // The reset makes handleResult clear the old items before adding the new first page.
            this.pageNo = 1;
            loadZoneInteractionList(flag);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page check runs in a posted Runnable on a later UI pass, not inside the adapter's
        // callback. With totalPages 3, after three loads pageNo is 4, so loadMoreEnd is called
        // instead.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (pageNo <= totalPages) {
                    loadZoneInteractionList(flag);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadZoneInteractionList(flag);
    }

    /**
     * Binds one topic per row, with its author, date, text, sign label, up to two replies plus a
     * summary line, and an image grid.
     */
    class TopicListAdapter extends BaseQuickAdapter<GroupTopicBean, BaseViewHolder> {
        private Context context;

        public TopicListAdapter(Context context, List<GroupTopicBean> data) {
            super(R.layout.adapter_fragment_topic_list, data);
            this.context = context;
        }

        protected void bindItem(BaseViewHolder baseViewHolder, final GroupTopicBean item) {

            // A blank author shows as "**". Only the part of createdate before its first space is
            // shown. The sign label is visible only when signtype is 1.
            baseViewHolder.setText(R.id.adapter_fragment_disease_ask_answer_name, !TextUtils.isEmpty((item).getUsername()) ? item.getUsername() : "**")
                    .setText(R.id.adapter_fragment_disease_ask_answer_time_addr, (item).getCreatedate().substring(0, (item).getCreatedate().indexOf(" ")))
                    .setText(R.id.adapter_fragment_disease_ask_answer_content, item.getContent())
                    .setVisible(R.id.adapter_fragment_disease_ask_answer_label_sign, (item).getSigntype() == 1)
                    .addOnClickListener(R.id.adapter_fragment_disease_ask_answer_reply)
                    .addOnClickListener(R.id.adapter_fragment_disease_ask_answer_del);
            LinearLayout replyLayout = ((LinearLayout) baseViewHolder.getView(R.id.adapter_fragment_disease_ask_answer_replylayout));
            NoScrollGridView gridView = ((NoScrollGridView) baseViewHolder.getView(R.id.adapter_fragment_disease_ask_answer_gridView));
            // Rows are recycled, so the reply views are removed and rebuilt on every bind.
            if (item.getGroupTopicReply().size() == 0) {
                replyLayout.setVisibility(View.GONE);
            } else {
                replyLayout.setVisibility(View.VISIBLE);
                replyLayout.removeAllViews();
                // With two or more replies, limit 3 gives the first two replies plus the summary
                // line. With exactly one reply, limit 2 gives that reply plus the summary.
                if (item.getGroupTopicReply().size() >= 2) {
                    addReplies(replyLayout, item.getGroupTopicReply(), 3, item.getNum());
                } else {
                    addReplies(replyLayout, item.getGroupTopicReply(), 2, item.getNum());
                }
            }
            if (!TextUtils.isEmpty(item.getImgurl())) {
                gridView.setVisibility(View.VISIBLE);
                // imgurl is a comma-separated list. The grid shows the listed URLs, and the pager
                // gets them with "_icon" removed, so "a_icon.jpg" opens as "a.jpg".
                final String[] imgArr = item.getImgurl().split(",");
                final String[] urls = new String[imgArr.length];
                for (int i = 0; i < urls.length; i++) {
                    urls[i] = imgArr[i].replace("_icon", "");
                }
                gridView.setAdapter(new DynamicGridAdapter(imgArr, context));
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // position is the tapped grid cell, so the pager opens at that same image
                        // in urls.
                        context.startActivity(ImagePagerActivity.getIntent(context, position, urls));
                    }
                });
                gridView.setOnTouchInvalidPositionListener(new NoScrollGridView.OnTouchInvalidPositionListener() {
                    @Override
                    public boolean onTouchInvalidPosition(int i) {
                        return false;
                    }
                });
            } else {
                gridView.setVisibility(View.GONE);
            }
        }

        // 添加回复
        private void addReplies(LinearLayout replyLayout, List<GroupTopicReply> groupTopicReply,
                                int limit, int totalNum) {
            // The last pass adds the summary line by passing a null reply; earlier passes add
            // reply i. The list must therefore hold at least limit - 1 replies.
            for (int i = 0; i < limit; i++) {
                if (i == limit - 1) {
                    addReplyView(null, replyLayout, totalNum);
                } else {
                    addReplyView(groupTopicReply.get(i), replyLayout, totalNum);
                }
            }
        }

        /**
         * A null reply produces the "view all totalNum replies" line in 12sp; any other reply
         * shows "username:" followed by its content.
         */
        private void addReplyView(GroupTopicReply groupTopicReply, LinearLayout replyLayout,
                                  int totalNum) {
            // Inflated with the parent but not attached, so replyLayout's layout params apply when
            // addView runs.
            View replyView = LayoutInflater.from(context.getApplicationContext()).inflate(
                    R.layout.adapter_fragment_disease_ask_answer_reply_layout, replyLayout, false);
            TextView name = (TextView) replyView
                    .findViewById(R.id.adapter_fragment_disease_ask_answer_reply_layout_doctor_name);
            TextView content = (TextView) replyView
                    .findViewById(R.id.adapter_fragment_disease_ask_answer_reply_layout_reply_content);
            if (groupTopicReply != null) {
                name.setText(groupTopicReply.getUsername() + ":");
                content.setText(groupTopicReply.getContent());
            } else {
                name.setText("查看全部" + totalNum + "条回复...");
                name.setTextSize(12); //12sp
            }
            replyLayout.addView(replyView);
        }

        @Override
        public void convert(BaseViewHolder helper, GroupTopicBean item) {
            bindItem(helper, item);
        }
    }
}
