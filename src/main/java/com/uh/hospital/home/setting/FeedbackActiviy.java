/*
 * Lets a doctor submit feedback text and browse earlier suggestions in a paged list. init sets up
 * the RecyclerView with a divider and SuggestAdapter, then loads page one. Each page that arrives
 * appends rows, advances mCurrentPageNo and stores the server's page count. onLoadMoreRequested
 * compares against that count to fetch the next page or end paging. Submitting builds a JSON body
 * from the stored phone, user name and text, posts it through an AbsBaseTask, and reports the
 * server's result code as a toast.
 */
package com.uh.hospital.home.setting;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.jaeger.recyclerviewdivider.RecyclerViewDivider;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.model.PageResult;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.JsonUtils;
import com.uh.hospital.util.UIUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 页面: 意见反馈界面
 */
public class FeedbackActiviy extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = FeedbackActiviy.class.getSimpleName();
    private EditText feedbackEditText;// 意见反馈内容
    private Button feedbackButton;// 发表反馈按钮
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private BaseQuickAdapter adapter;
    /**
     * Next page to request, starting at 1; it advances only after a page arrives, so a failed
     * request leaves it on the same page for the next load-more.
     */
    protected int mCurrentPageNo = 1;
    /**
     * Total page count from the last response; it stays 0 until the first page arrives.
     */
    protected int mTotalPageNo;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_feedbackz);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        //头部
        setMyActTitle(getString(R.string.setting_feedback));

        feedbackEditText = (EditText) findViewById(R.id.feedback_et);
        feedbackButton = (Button) findViewById(R.id.feedback_btn);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(createItemDecoration());
        adapter = new SuggestAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        //加载历史问题
        loadSuggestions();
    }

    @Override
    public void setListener() {
        feedbackButton.setOnClickListener(onClickListener);
    }

    private RecyclerView.ItemDecoration createItemDecoration() {
        // Builds a divider of size 8 in the main background color between list rows; the style
        // value 3 is passed to the divider library unchanged.
        return new RecyclerViewDivider.Builder(this).setStyle(3)
                .setColor(ContextCompat.getColor(this, R.color.main_bg)).setSize(8f).build();
    }


    private void postFeedback(String bodyJson) {
        // Without a network the post is skipped; the hint shown is left to isNetConnectedWithHint.
        if (!isNetConnectedWithHint()) {
            return;
        }
        // Stops any previous base task before baseTask is reassigned to the new one.
        stopBaseTask();
        baseTask = new AbsBaseTask(this, bodyJson, "https://infdoctor.hospital.example/Agent_Doctor//app/suggest/insert", TAG) {
            @Override
            public void onResponse(String response) throws Exception {
                JSONObject fromDownJson = (JSONObject) new JSONTokener(response)
                        .nextValue();
                // getString throws if the reply has no code field, and the exception leaves
                // onResponse, which is declared to throw.
                String resultCode = fromDownJson.getString("code");
                if (MyConst.DOWN_RESULT_SUCC.equals(resultCode)) {
                    UIUtil.showToast(FeedbackActiviy.this, "提交成功，等待审核");
                } else {
                    UIUtil.showToast(FeedbackActiviy.this, R.string.feedback_submit_fail);
                }
            }

        };
        baseTask.executeAndAddTaskList(baseTaskList);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 页面不显示时调用此函数
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.feedback_btn) {
                submitFeedback();
            }
        }
    };

    /**
     * 发表意见反馈
     */
    private void submitFeedback() {
        // 意见反馈不能为空
        if (TextUtils.isEmpty(feedbackEditText.getText().toString())) {
            UIUtil.showToast(this, R.string.regist_opinion);
            return;
        }
        // The body carries the doctor's phone, the stored "doctoruname" (null if it was never
        // saved) and the raw text; the text is not trimmed, so input made only of spaces passes
        // the empty check above.
        String bodyJson = JSONObjectUtil.FeedBackFormBodyJson(BaseDataInfoUtil.getDoctorPhone(activity), mSharedPrefUtil.getString("doctoruname", null), feedbackEditText.getText().toString());
        postFeedback(bodyJson);
    }

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void onLoadMoreRequested() {
        // The check is posted to the list so it runs after the adapter's load-more callback
        // returns. Example: with 2 total pages, after page 1 mCurrentPageNo is 2 and 2 <= 2 loads
        // page 2; after that it is 3, and loadMoreEnd stops further requests.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (mCurrentPageNo <= mTotalPageNo)
                    loadSuggestions();
                else
                    adapter.loadMoreEnd();
            }
        });
    }

    private void loadSuggestions() {
        JsonObject jsonObject = new JsonObject();
        // Pages hold 20 rows each; the page number sent is mCurrentPageNo as it stands when the
        // request is built.
        jsonObject.addProperty("pageSize", 20);
        jsonObject.addProperty("currentPageNo", mCurrentPageNo);

        AgentClient.createService(AgentService.class).getSuggsetList(jsonObject.toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<PageResult<JsonObject>>(this, true) {
                    @Override
                    public void onSuccess(PageResult<JsonObject> result) {
                        onPageLoaded(result);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // Marks load-more as failed without touching mCurrentPageNo, so a retry
                        // asks for the same page again.
                        adapter.loadMoreFail();
                    }

                    public void onPageLoaded(PageResult<JsonObject> array) {
                        // The total is refreshed before the counter moves, and loadMoreComplete is
                        // called last, after the new rows have been added.
                        mTotalPageNo = array.getTotalPageCount();
                        adapter.addData(array.getResult());
                        mCurrentPageNo++;
                        adapter.loadMoreComplete();
                    }
                });
    }

    class SuggestAdapter extends BaseQuickAdapter<JsonObject, BaseViewHolder> {


        public SuggestAdapter() {
            super(R.layout.item_suggest);
        }

        @Override
        public void convert(BaseViewHolder helper, JsonObject item) {
            fillItem(helper, item);
        }

        protected void fillItem(BaseViewHolder helper, JsonObject item) {
            String username = JsonUtils.getString(item, "username");
            // Masks the name to its first character plus two stars, so "Li Ming" shows as "L**";
            // an empty name yields "" and the label is hidden on the next line.
            helper.setText(R.id.tv_name, TextUtils.isEmpty(username) ? "" : username.substring(0, 1) + "**");
            helper.setVisible(R.id.tv_name, !TextUtils.isEmpty(username));
            helper.setText(R.id.tv_time, JsonUtils.getString(item, "createdate"));
            helper.setText(R.id.tv_content, JsonUtils.getString(item, "message"));
        }
    }
}
