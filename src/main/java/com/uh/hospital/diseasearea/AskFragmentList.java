/*
 * Shows a paged, pull-to-refresh list of one zone's questions or articles, chosen by the "flag"
 * argument, and lets the doctor reply to an entry. init reads the arguments, wires the adapter and
 * starts the first page load. onRefresh and onLoadMoreRequested both call loadZoneInteractionList,
 * and they share pageIndex and totalPageCount with it to decide which page comes next. Taps store
 * the entry in selectedProblem, and EventBus messages from the detail screen later update or
 * remove that same entry. ProblemAdapter draws each entry with a masked name, a short reply
 * preview and an image grid.
 */
package com.uh.hospital.diseasearea;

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
import com.uh.hospital.bean.BaseBean;
import com.uh.hospital.diseasearea.bean.ZoneInteractionListBean;
import com.uh.hospital.photoview.DynamicGridAdapter;
import com.uh.hospital.photoview.ImagePagerActivity;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.OldSubscriber;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.DialogUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.MessageEvent;
import com.uh.hospital.util.NoScrollGridView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//问答列表
public class AskFragmentList extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView watermarkText;

    private ProblemAdapter askAdapter;

    private List<ZoneInteractionListBean.ResultBean.ProblemResultBean> problemList;

    /**
     * Next page to request, counted from 1. handleList increments it after each successful page,
     * so after page n has loaded it holds n + 1.
     */
    private int pageIndex = 1; // 当前页码
    /**
     * Set from every successful response. onLoadMoreRequested stops requesting once pageIndex is
     * greater than this value: with 3 pages, pageIndex reaches 4 after the third load and the
     * footer switches to its end state.
     */
    private int totalPageCount = 0;            // 总页数
    private String flag;                       // 1 问题  2 文章
    /**
     * Zone whose entries are listed and replied to. It stays null when the fragment is created
     * without arguments, and it is sent as-is in both the list request and the reply request.
     */
    private String zoneId;

    /**
     * Entry last tapped, either the row itself or its reply button. The EventBus handler treats
     * detail-screen events as referring to this entry, so it must be set before the detail
     * activity opens.
     */
    private ZoneInteractionListBean.ResultBean.ProblemResultBean selectedProblem;

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_asks, container, false);
    }

    @Override
    public void init(View rootView, Bundle savedInstanceState) {

        // EventBus throws if the same subscriber is registered twice, so this check lets init run
        // again without failing. onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);  //注册EventBus
        }

        Bundle b = getArguments();
        if (b != null) {
            flag = b.getString("flag");
            zoneId = b.getString("zoneId");
        } else {
            // Without arguments the list defaults to questions, and zoneId stays null.
            flag = "1";
        }
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.id_swipe_ly);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        watermarkText = (TextView) rootView.findViewById(R.id.fragment_disease_ask_answer_watermark);

        problemList = new ArrayList<>();
        askAdapter = new ProblemAdapter(getActivity(), problemList);
        // 配置RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(askAdapter);

        RecyclerViewDivider divider = new RecyclerViewDivider
                .Builder(getActivity())
                .setStyle(3)
                .setColor(ContextCompat.getColor(getActivity(), R.color.main_bg))
                .setSize(10f)
                .build();
        recyclerView.addItemDecoration(divider);

        // Loading more and pull-to-refresh both lead back into loadZoneInteractionList through
        // this fragment's own callbacks.
        askAdapter.setOnLoadMoreListener(this);

        refreshLayout.setOnRefreshListener(this);

        // The first load must start at page 1 so that handleList clears the list instead of
        // appending to it.
        pageIndex = 1;
        loadZoneInteractionList(flag);

    }

    @Override
    public void setListener() {
        // Only the views that bindItem registers with addOnClickListener (reply and delete) reach
        // onItemChildClick. A tap anywhere else on the row goes to onItemClick.
        recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                selectedProblem = (ZoneInteractionListBean.ResultBean.ProblemResultBean) adapter.getItem(position);
                switch (view.getId()) {
                    //回复
                    case R.id.adapter_fragment_disease_ask_answer_reply:
                        // The reply is sent only when the comment dialog is confirmed. The dialog
                        // closes as soon as the request starts, not when it finishes.
                        DialogUtil.commentDialog(getContext(), new DialogUtil.onConfrimClickListener() {
                            @Override
                            public void onResultText(Dialog dialog, String str) {
                                sendReply(selectedProblem, str);
                                dialog.dismiss();
                            }
                        });
                        break;
                    //删除
                    case R.id.adapter_fragment_disease_ask_answer_del:
                        break;
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembered so that later EventBus messages from the detail screen can update
                // this row.
                selectedProblem = (ZoneInteractionListBean.ResultBean.ProblemResultBean) adapter.getItem(position);
                if (selectedProblem != null) {
                    startActivity(DiseaseZoneAskAnswerDetailActivity.callIntent(mActivity, zoneId, selectedProblem, "1"));
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * @param flag : 2 是文章； 1 是问题；
     */
    public void loadZoneInteractionList(String flag) {
        // Builds the request body for page pageIndex, with a fixed page size of 20 and the doctor
        // id from BaseDataInfoUtil.
        String jsonObject = JSONObjectUtil.zoneInteractionListBodyJson(zoneId, pageIndex, 20, flag,
                BaseDataInfoUtil.getDoctorUId(mContext));
        // The loading layout is set as the empty view on every call, so it appears only while the
        // adapter has no rows, for example during the first load.
        askAdapter.setEmptyView(R.layout.common_loading_view_layout, (ViewGroup) recyclerView.getParent());
        // The request runs on the IO scheduler, and results come back on the main thread, where
        // the views are changed.
        AgentClient.createService(AgentService.class).queryZoneInteractionList(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OldSubscriber(getActivity()) {
                    @Override
                    public void onSuccess(BaseBean resp) {
                        handleList((ZoneInteractionListBean) resp);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // A failed request stops the spinner and lets the footer offer a retry.
                        refreshLayout.setRefreshing(false);
                        askAdapter.loadMoreFail();
                    }

                    private void handleList(ZoneInteractionListBean response) {
                        // Page 1 means a first load or a refresh, so the old rows are dropped
                        // before the new page is added. Later pages are appended to the existing
                        // rows.
                        if (pageIndex == 1) {
                            askAdapter.getData().clear();
                        }
                        totalPageCount = response.getResult().getTotalPageCount();
                        askAdapter.addData(response.getResult().getResult());
                        // Advanced only on success, so a page that failed is requested again with
                        // the same index on the next load-more.
                        pageIndex++;
                        askAdapter.loadMoreComplete();
                        refreshLayout.setRefreshing(false);
                        // With no rows at all, the watermark replaces the list. A zone with zero
                        // entries therefore shows only the watermark.
                        if (askAdapter.getData().size() > 0) {
                            watermarkText.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            watermarkText.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    // 发送回复内容
    private void sendReply(final ZoneInteractionListBean.ResultBean.ProblemResultBean problem, final String content) {
        // The reply carries the doctor's id and name, the typed text, this zone, the problem
        // author's username and the problem id.
        String jsonStr = JSONObjectUtil.zoneReplyBodyJson(BaseDataInfoUtil.getDoctorUId(mActivity),
                BaseDataInfoUtil.getDoctorUName(mActivity), content,zoneId, problem.getUsername(), problem.getId(), problem.getId());

        AgentClient.createService(AgentService.class).insertZoneInteraction(jsonStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(getActivity(), true) {
                    @Override
                    public void onSuccess(Object resp) {
                        handleReplyResult((JsonObject) resp);
                    }

                    private void handleReplyResult(JsonObject json) {
                        if ("1".equals(flag)) { // 问题 回复后 移除这条问题
                            // After the question is removed, refreshParentSum asks the parent to
                            // query its totals again so they match the shorter list.
                            askAdapter.getData().remove(problem);
                            askAdapter.notifyDataSetChanged();
                            refreshParentSum();

                        } else {
                            // For articles, the new reply is inserted locally at index 0 so it
                            // appears first in the preview without a reload. Only the user id,
                            // department name and content are filled in.
                            ZoneInteractionListBean.ResultBean.ProblemResultBean.HarsZoneInteractionAnswerBean harsZoneInteractionAnswerBean
                                    = new ZoneInteractionListBean.ResultBean.ProblemResultBean.HarsZoneInteractionAnswerBean();
                            harsZoneInteractionAnswerBean.setUserid(BaseDataInfoUtil.getDoctorUId(mActivity));
                            harsZoneInteractionAnswerBean.setDeptname(BaseDataInfoUtil.getDoctorUDeptName(mActivity));
                            harsZoneInteractionAnswerBean.setContent(content);
                            problem.getHarsZoneInteractionAnswer().add(0, harsZoneInteractionAnswerBean);
                            askAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 通知父 fragment 更新
     **/
    private void refreshParentSum() {
        // Only a DiseaseFragment1 parent is told to query its totals again. Any other host gets no
        // update.
        if (getParentFragment() instanceof DiseaseFragment1) {
            ((DiseaseFragment1) getParentFragment()).queryZoneInteractionSum();
        }
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Each code acts on selectedProblem, not on an entry carried in the event, so these events
        // only make sense right after a row was tapped.
        switch (event.message) {
            // 监听详情页面回复发送成功  将这条 问题移除
            case 8:
                // Removes the entry that was tapped before the detail screen opened, then has the
                // parent recount.
                askAdapter.getData().remove(selectedProblem);
                askAdapter.notifyDataSetChanged();
                refreshParentSum();
                break;

            // 监听详情页面设置了精华帖
            case 9:
                if (selectedProblem == null) return;
                // bindItem shows the sign label only when signtype is 1, so setting 1 here shows
                // the label and setting 0 below hides it.
                selectedProblem.setSigntype(1);
                askAdapter.notifyDataSetChanged();
                break;

            // 监听详情页面取消了精华帖
            case 16:
                if (selectedProblem == null) return;
                selectedProblem.setSigntype(0);
                askAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so the event handler stops receiving messages once
        // the fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//反注册EventBus
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // The page check runs in a Runnable posted to the main thread instead of inside the
        // adapter's callback. If the first page was empty and totalPageCount is 0, pageIndex is
        // already 2, so loadMoreEnd is called at once.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (pageIndex <= totalPageCount) {
                    loadZoneInteractionList(flag);
                } else {
                    askAdapter.loadMoreEnd();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes handleList replace the rows instead of appending.
        pageIndex = 1;
        loadZoneInteractionList(flag);
    }


    /**
     * 问题/文章 Adapter
     **/
    class ProblemAdapter extends BaseQuickAdapter<ZoneInteractionListBean.ResultBean.ProblemResultBean, BaseViewHolder> {

        /**
         * Used to inflate reply rows, to build the image grid adapter and to start the image
         * pager.
         */
        private Context context;

        public ProblemAdapter(Context context, List<ZoneInteractionListBean.ResultBean.ProblemResultBean> list) {
            super(R.layout.adapter_fragment_disease_ask_answer, list);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, ZoneInteractionListBean.ResultBean.ProblemResultBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, final ZoneInteractionListBean.ResultBean.ProblemResultBean item) {
            // Masks the name: "Ab" becomes "A**", and an empty or one-character name becomes "**".
            String userName = TextUtils.isEmpty(item.getUsername()) ? "**" :
                    (item.getUsername().length() > 1 ? (item.getUsername().substring(0, 1) + "**") : "**");

            String time = item.getCreatedate();
            // Keeps only the text before the first space, so a date-time value shows just its date
            // part.
            time = time.substring(0, time.indexOf(" "));

            // Province and city are joined with no separator, and the result follows the date
            // after two tab characters.
            String addr = item.getAddrprovince() + item.getAddrcity();

            helper.setText(R.id.adapter_fragment_disease_ask_answer_name, userName)
                    .setText(R.id.adapter_fragment_disease_ask_answer_time_addr, time + "\t\t" + addr)
                    .setText(R.id.adapter_fragment_disease_ask_answer_content, item.getContent())
                    .setVisible(R.id.adapter_fragment_disease_ask_answer_label_sign, item.getSigntype() == 1)
                    .addOnClickListener(R.id.adapter_fragment_disease_ask_answer_reply)
                    .addOnClickListener(R.id.adapter_fragment_disease_ask_answer_del);
            // 回复区域
            LinearLayout replyLayout = helper.getView(R.id.adapter_fragment_disease_ask_answer_replylayout);
            // 图片区域
            final NoScrollGridView gridView = helper.getView(R.id.adapter_fragment_disease_ask_answer_gridView);

            if (item.getHarsZoneInteractionAnswer().isEmpty()) {
                replyLayout.setVisibility(View.GONE);
            } else {
                replyLayout.setVisibility(View.VISIBLE);
                // Rows are recycled, so reply views left from the previous item are removed before
                // new ones are added.
                replyLayout.removeAllViews();
                //最多显示2条回复，最后一条显示“查看全部回复”
                if (item.getHarsZoneInteractionAnswer().size() >= 2) {
                    // Two or more replies: size 3 adds replies 0 and 1 followed by the view-all
                    // row. A problem with 5 answers therefore shows the first two and then the
                    // summary row.
                    addReplies(replyLayout, item.getHarsZoneInteractionAnswer(), 3, item.getNum());

                } else {
                    // Exactly one reply: size 2 adds reply 0 followed by the view-all row.
                    addReplies(replyLayout, item.getHarsZoneInteractionAnswer(), 2, item.getNum());
                }
            }

            if (!TextUtils.isEmpty(item.getImgurl())) {

                gridView.setVisibility(View.VISIBLE);
                // imgurl is a comma-separated list. The grid gets the names unchanged, while the
                // pager gets them with "_icon" removed, so "a_icon.jpg" appears in the grid and
                // "a.jpg" opens full-screen.
                String[] str = item.getImgurl().split(",");
                int imagecount = str.length;
                final String[] strpic = new String[imagecount];
                for (int loop = 0; loop < imagecount; loop++) {
                    strpic[loop] = str[loop].replace("_icon", "");
                }

                gridView.setAdapter(new DynamicGridAdapter(str, context));
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        // The tapped grid position indexes into strpic, which keeps the same order
                        // as the names shown in the grid.
                        context.startActivity(ImagePagerActivity.getIntent(context, position, strpic));
                    }
                });
                gridView.setOnTouchInvalidPositionListener(new NoScrollGridView.OnTouchInvalidPositionListener() {

                    @Override
                    public boolean onTouchInvalidPosition(int motionEvent) {
                        return false;
                    }
                });

            } else {
                // Hidden when the item has no images, so a recycled row does not keep showing the
                // previous item's pictures.
                gridView.setVisibility(View.GONE);
            }

        }

        private void addReplies(LinearLayout replyLayout, List<ZoneInteractionListBean.ResultBean.ProblemResultBean.HarsZoneInteractionAnswerBean> list, int size, int num) {
            // The last of the size passes always adds the view-all row with a null answer. The
            // size - 1 earlier passes take answers from the front of the list, so the list must
            // hold at least size - 1 entries.
            for (int i = 0; i < size; i++) {
                if (i == size - 1) {
                    addReplyView(null, replyLayout, num);

                } else {
                    addReplyView(list.get(i), replyLayout, num);

                }
            }
        }

        private void addReplyView(final ZoneInteractionListBean.ResultBean.ProblemResultBean.HarsZoneInteractionAnswerBean harsZoneInteractionAnswer, LinearLayout replyLayout, int num) {
            // 设置回复内容
            View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.adapter_fragment_disease_ask_answer_reply_layout, replyLayout, false);
            TextView tv_name = (TextView) view.findViewById(R.id.adapter_fragment_disease_ask_answer_reply_layout_doctor_name);
            TextView tv_content = (TextView) view.findViewById(R.id.adapter_fragment_disease_ask_answer_reply_layout_reply_content);
            // A type "2" answer shows the department name and a type "3" answer shows a masked
            // username. Any other type leaves the name view with its layout default.
            if (harsZoneInteractionAnswer != null) {
                if ("2".equals(harsZoneInteractionAnswer.getType())) {
                    tv_name.setText(harsZoneInteractionAnswer.getDeptname() + ":");
                } else if ("3".equals(harsZoneInteractionAnswer.getType())) {
                    String userName = TextUtils.isEmpty(harsZoneInteractionAnswer.getUsername()) ? "**" :
                            (harsZoneInteractionAnswer.getUsername().length() > 1 ? (harsZoneInteractionAnswer.getUsername().substring(0, 1) + "**") : "**");
                    tv_name.setText(userName + ":");
                }
                tv_content.setText(harsZoneInteractionAnswer.getContent());
            } else {// 最后一条显示“查看全部回复”
                // Shows the item's num value in the summary text and uses a smaller font than the
                // reply rows.
                tv_name.setText("查看全部" + num + "条回复...");
                tv_name.setTextSize(12);
            }
            replyLayout.addView(view);
        }
    }


}
