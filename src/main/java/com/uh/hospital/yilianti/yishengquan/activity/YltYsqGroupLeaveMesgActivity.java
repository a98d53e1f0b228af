/*
 * Shows a doctor group's message board: a paged list of posted messages, a box for posting a new
 * one, and counts of three kinds of study material that each link to a list. The launcher puts the
 * group, a role and an optional mtc id into the intent. init reads them, hides the input bar for
 * role 0, then starts the first page load and the count query. Pages are fetched by number into
 * messageList, which the adapter shares, and each pull-down fetches the page after the last one
 * that loaded. A successful post is appended locally from device data instead of reloading the
 * list.
 */
package com.uh.hospital.yilianti.yishengquan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.push.DateUtil;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.util.ViewUtil;
import com.uh.hospital.yilianti.StudyListActivity;
import com.uh.hospital.yygt.adapter.GroupLeaveMessageAdapter;
import com.uh.hospital.yygt.bean.GroupBean;
import com.uh.hospital.yygt.bean.GroupLeaveMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class YltYsqGroupLeaveMesgActivity extends BaseActivity{
    private static final String logTag = YltYsqGroupLeaveMesgActivity.class.getSimpleName();
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.list)
    ListView listView;
    @BindView(R.id.chat_swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.et_sendmessage)
    EditText etSendmessage;
    @BindView(R.id.lecture_num)
    TextView lectureNum;
    @BindView(R.id.case_analysis_num)
    TextView caseAnalysisNum;
    @BindView(R.id.article_num)
    TextView articleNum;
    @BindView(R.id.rl_bottom)
    LinearLayout mBottomLayout;

    /**
     * Page number the next load request asks for. It starts at 1, so the first load fetches page
     * 1, which clears the list before filling it.
     */
    private int pageNum = 1;
    /**
     * Last page that loaded successfully. 0 means none yet, so a pull-down before any success asks
     * for page 1 again.
     */
    private int loadedPageNum = 0;
    private String mtcId;
    /**
     * Set after each successful load: 1 while more pages remain, -1 otherwise. For example, page 2
     * of 3 gives 1 and page 3 of 3 gives -1.
     */
    private int pageState = 1;
    /**
     * Text captured by SendClick and read by sendMessage when it builds the request body.
     */
    private String messageText;
    private GroupLeaveMessageAdapter adapter;
    /**
     * One list instance, handed to the adapter in init. Loads and posts change it in place, so it
     * is never reassigned.
     */
    private final List<GroupLeaveMessage.ResultEntity.ResultEntityBean> messageList = new ArrayList<>();
    /**
     * Tasks started by sendMessage. They are stopped before each new post and again in onDestroy.
     */
    private List<BaseTask> taskList = new ArrayList<>();

    private GroupBean.ResultEntity.ResultEntityBean group;

    /**
     * Starts the screen without an mtc id, so init's getStringExtra yields null for mtcId. That
     * null is then passed on to the info screen and the study lists.
     */
    public static void startAty(Context context, GroupBean.ResultEntity.ResultEntityBean bean,int role) {
        Intent intent = new Intent(context, YltYsqGroupLeaveMesgActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("CONTACT_GROUP", bean);
        bundle.putInt("role", role);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same as the other starter, but also stores the mtc id under "mtcid" for init to read.
     */
    public static void startAty(Context context, GroupBean.ResultEntity.ResultEntityBean bean,int role,String mtcid) {
        Intent intent = new Intent(context, YltYsqGroupLeaveMesgActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("CONTACT_GROUP", bean);
        bundle.putInt("role", role);
        bundle.putString("mtcid",mtcid);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public boolean isAdd2ActivityList4() {
        return true;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_yltysq_groupleavemsg);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        group = (GroupBean.ResultEntity.ResultEntityBean) getIntent().getSerializableExtra("CONTACT_GROUP");
        mtcId = getIntent().getStringExtra("mtcid");
        // Role defaults to 1 when the extra is absent, so only an explicit 0 hides the bottom
        // input bar.
        int role=getIntent().getIntExtra("role",1);
        if(role==0){
            ViewUtil.hideView(mBottomLayout,true);
        }else{
            ViewUtil.showView(mBottomLayout);
        }
        if (group != null) {
            name.setText(group.getTitle());
        }
        // The adapter must exist before loadMessages runs, because its success callback calls
        // refreshList on it.
        adapter = new GroupLeaveMessageAdapter(activity, messageList, listView);
        listView.setAdapter(adapter);
        loadMessages();
        // The count query needs both the group id from the intent and mtcId.
        loadStudyCounts();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopBaseTask(taskList);
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page load is posted 1000 ms later on the main thread, and the spinner is
                // hidden right after the load is started.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Pulling down requests the next, older page rather than reloading;
                        // pageNum is set to the page after the last one that loaded.
                        pageNum = loadedPageNum + 1;
                        loadMessages();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is ignored even with RESULT_OK. Otherwise the title is replaced
        // with the "NAME" extra returned by the other screen.
        if (data == null) return;
        if (resultCode == RESULT_OK) {
            name.setText(data.getStringExtra("NAME"));
        }
    }

    /**
     * Opens group info with the group id as text, its title and mtcId. The log line only prints
     * the group's doctor uid next to the stored one.
     */
    public void CntactInfoClick(View v) {
        if (group != null) {
            DebugLog.debug(logTag, group.getDoctoruid() + "==" + mSharedPrefUtil.getString("doctoruid", null));
            YltYsqGroupInfoActivity.startAty(activity, "" + group.getId(), group.getTitle(), false,true,mtcId);
        }
    }

    public void back(View v) {
        finish();
    }

    /**
     * Stores the text in messageText for sendMessage. Empty text shows a toast and sends nothing.
     */
    public void SendClick(View v) {
        messageText = etSendmessage.getText().toString();
        if (TextUtils.isEmpty(messageText)) {
            UIUtil.showToast(activity, "留言内容不能为空");
        } else {
            sendMessage();
        }
    }
    private void loadMessages() {
        if (!isNetConnectedWithHint() && group != null) return;
        stopBaseTask();
        baseTask = new AbsBaseTask(this, JSONObjectUtil.GroupLeaveMsgRecordBodyJson(group.getId() + "",
                pageNum),"https://doctor-api.example/Agent_Doctor/doctor/doctorgroup/querydoctorgroupmessage", logTag) {
            @Override
            public void onResponse(String result) throws Exception {
                    // Only "code" is read first. The full body is parsed with Gson only on success
                    // or on the known failure code, and any other code does nothing.
                    String code = ((JSONObject) new JSONTokener(result).nextValue()).getString("code");
                    if (code.equals(MyConst.DOWN_RESULT_SUCC)) {
                        GroupLeaveMessage message = new Gson().fromJson(result, GroupLeaveMessage.class);
                        // Recorded only on success, so a page that failed is asked for again on
                        // the next pull-down.
                        loadedPageNum = pageNum;
                        // Page 1 replaces the list, while later pages are appended to what is
                        // already shown.
                        if (pageNum == 1)
                            messageList.clear();
                        if (pageNum < message.getResult().getTotalPageCount()) {
                            pageState = 1;
                        } else {
                            pageState = -1;
                        }
                        messageList.addAll(message.getResult().getResult());
                        // After appending, the whole list is re-sorted by the entity's own
                        // ordering. An older page therefore lands wherever that comparison puts
                        // it, not necessarily at the end.
                        if (!messageList.isEmpty())
                            Collections.sort(messageList);
                        adapter.refreshList(messageList);
                    } else if (code.equals(MyConst.DOWN_RESULT_FAIL)) {
                        FailBody failBody = new Gson().fromJson(result, FailBody.class);
                        UIUtil.showToast(activity, failBody.getResult());
                    }
            }
        };
        baseTask.executeAndAddTaskList(baseTaskList);
    }


    private void sendMessage() {
        if (!isNetConnectedWithHint() && group != null) return;
        stopBaseTask(taskList);
        DebugLog.debug(logTag, JSONObjectUtil.AddGroupLeaveMsgRecordBodyJson(
                mSharedPrefUtil.getString("doctoruid", null),
                mSharedPrefUtil.getString("doctoruname", null), messageText, group.getId() + ""));
        // Keeps the text as it was sent for use in the callback, since messageText is overwritten
        // by the next SendClick.
        final String sentText = messageText;
        new AbsBaseTask(this, JSONObjectUtil.AddGroupLeaveMsgRecordBodyJson(
                        mSharedPrefUtil.getString("doctoruid", null),
                        mSharedPrefUtil.getString("doctoruname", null), messageText, group.getId() + ""),
                "https://doctor-api.example/Agent_Doctor/doctor/doctorgroup/adddoctorgroupmessage", logTag) {
            @Override
            public void onResponse(String result) throws Exception {
                    String code = ((JSONObject) new JSONTokener(result).nextValue()).getString("code");
                    if (code.equals(MyConst.DOWN_RESULT_SUCC)) {
                        GroupLeaveMessage.ResultEntity.ResultEntityBean bean = new GroupLeaveMessage.ResultEntity.ResultEntityBean();
                        // The timestamp comes from the device clock when the response arrives, not
                        // from the server.
                        bean.setCreatedate(DateUtil.date2Str(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss"));
                        // The content is the text that was sent, so edits made while the request
                        // was in flight are not shown.
                        bean.setContent(sentText);
                        bean.setDoctorname(BaseDataInfoUtil.getDoctorUName(appContext));
                        bean.setDoctoruid(BaseDataInfoUtil.getDoctorUId(appContext));
                        bean.setHospitalname(BaseDataInfoUtil.getDoctorUHospitalName(appContext));
                        bean.setDeptname(BaseDataInfoUtil.getDoctorUDeptName(appContext));
                        // Appended without sorting or reloading. The next page-1 load replaces it
                        // with server data.
                        messageList.add(bean);
                        adapter.setList(messageList);
                        // The box is cleared only if its text is unchanged, so anything typed
                        // while the request was running is kept.
                        if (sentText.equals(etSendmessage.getText().toString()))
                            etSendmessage.setText(null);
                    } else if (code.equals(MyConst.DOWN_RESULT_FAIL)) {
                        FailBody failBody = new Gson().fromJson(result, FailBody.class);
                        UIUtil.showToast(activity, failBody.getResult());
                    }
            }
        }.executeAndAddTaskList(taskList);
    }

    @OnClick(R.id.layout_lecture)
    public void lectrueClick() {
        // The three study buttons pass type "3", "2" and "1" along with the group id and mtcId;
        // the lecture button uses "3".
        StudyListActivity.callIntent(activity,"3",String.valueOf(group.getId()),mtcId);
    }

    @OnClick(R.id.layout_case_analysis)
    public void caseAnalysisClick() {
        StudyListActivity.callIntent(activity,"2",String.valueOf(group.getId()),mtcId);
    }

    @OnClick(R.id.layout_article)
    public void articleClick() {
        StudyListActivity.callIntent(activity,"1",String.valueOf(group.getId()),mtcId);
    }

    /**
     * The request runs on the io scheduler and the result is delivered on the main thread, so
     * setStudyCounts can update views.
     */
    private void loadStudyCounts(){
        JsonObject param = new JsonObject();
        param.addProperty("mtcid",mtcId);
        param.addProperty("groupid",group.getId());
        AgentClient.createService(AgentService.class)
                .queryGroupStudyCount(param.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this) {
                    @Override
                    public void onSuccess(Object obj) {
                        // The subscriber passes the body as an Object, and this code casts it to a
                        // JsonObject.
                        JsonObject res = (JsonObject) obj;
                        setStudyCounts(res);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    private void setStudyCounts(JsonObject res){
        // Each count is shown in parentheses, so a vediocount of "12" appears as "(12)".
        // "vediocount" fills the lecture label, "discount" the case analysis label and "wordcount"
        // the article label.
        lectureNum.setText("("+res.get("vediocount").getAsString()+")");
        caseAnalysisNum.setText("("+res.get("discount").getAsString()+")");
        articleNum.setText("("+res.get("wordcount").getAsString()+")");
    }
}
