/*
 * Shows a doctor group's message board: it downloads pages of group messages into one shared list,
 * sorts that list and hands it to the list adapter, and it posts new messages typed by the user.
 * The group arrives in the "CONTACT_GROUP" intent extra during init; while it is null, both
 * loading and sending return without a request. Pull-to-refresh raises pageIndex and fetches that
 * page, which is appended to the list, while page 1 clears the list first. Loading replaces the
 * base class's baseTask, while sends are kept in their own sendTasks list, which is stopped before
 * each new send and in onDestroy.
 */
package com.uh.hospital.yygt;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.push.DateUtil;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.yygt.adapter.GroupLeaveMessageAdapter;
import com.uh.hospital.yygt.bean.GroupBean;
import com.uh.hospital.yygt.bean.GroupLeaveMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 描述：群留言界面
 */
public class GroupLeaveMesgActivity extends BaseActivity {

    private static final String TAG = GroupLeaveMesgActivity.class.getSimpleName();

    /**
     * These view fields and name are assigned by GroupLeaveMesgActivity_ViewBinding, so they must
     * stay non-private for that class in the same package to set them.
     */
    ListView listView;
    SwipeRefreshLayout swipeRefreshLayout;
    EditText etSendmessage;

    private GroupBean.ResultEntity.ResultEntityBean group;
    private GroupLeaveMessageAdapter adapter;
    /**
     * One-based page number sent with each load request; it only grows, through pull-to-refresh,
     * and the value 1 makes a load clear the list before appending.
     */
    private int pageIndex = 1;
    TextView name;
    /**
     * Set to 1 while the server reports more pages after pageIndex, and to -1 once pageIndex
     * reaches or passes the total page count.
     */
    private int loadMoreFlag = 1;
    /**
     * The same list instance is given to the adapter, and both the load and the send callbacks add
     * to it, so it is the single source of rows.
     */
    private final List<GroupLeaveMessage.ResultEntity.ResultEntityBean> messages = new ArrayList<>();
    /**
     * Tasks for sending messages, kept apart from the base class's task list so that a send and a
     * page load can run at the same time.
     */
    private List<BaseTask> sendTasks = new ArrayList<>();
    /**
     * Set by SendClick just before sendMessage reads it to build the request body.
     */
    private String messageContent;


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_groupleavemsg);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // If the extra is missing, group stays null: the header keeps its layout text and
        // loadMessages returns at once.
        group = (GroupBean.ResultEntity.ResultEntityBean) getIntent().getSerializableExtra("CONTACT_GROUP");

        if (group != null) {
            name.setText(group.getTitle());
        }
        adapter = new GroupLeaveMessageAdapter(activity, messages, listView);
        listView.setAdapter(adapter);
        loadMessages();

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
    public void onDestroy() {
        super.onDestroy();
        stopBaseTask(sendTasks);
    }

    @Override
    public void setListener() {

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Waits 1000 ms before requesting the next page; the spinner is hidden right after
                // the request starts, not when the response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        /**
                         * 思路：pageIndex++，就可以加载新一页的数据
                         * 然后loadMessages()
                         */
                        pageIndex++;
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
        // A screen closed without result data leaves the header unchanged.
        if (data == null) {
            return;
        }
        switch (resultCode) {
            // RESULT_OK takes the new group name from the "NAME" extra and then falls into the
            // empty RESULT_CANCELED case, which only breaks.
            case RESULT_OK:
                name.setText(data.getStringExtra("NAME"));

            case RESULT_CANCELED:

                break;


        }

    }

    /**
     * Compares the group's doctoruid, turned into a string, with the "doctoruid" stored in shared
     * preferences; for uid 42 and stored "42" the user is treated as the group's creator and
     * GroupInfoActivity opens for a result (request code 0), otherwise GroupInfoOtherActivity
     * opens without one.
     */
    public void CntactInfoClick(View view) {
        if(group != null){
            DebugLog.debug(TAG,group.getDoctoruid() + "==" + mSharedPrefUtil.getString("doctoruid",null));
            if (("" + group.getDoctoruid()).equals(mSharedPrefUtil.getString("doctoruid",null))) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("CONTACT_GROUP", group);
                Intent intent = new Intent(activity,GroupInfoActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent,0);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("CONTACT_GROUP", group);
                startActivityWithBundle(GroupInfoOtherActivity.class, bundle);
            }
        }

    }

    public void back(View view) {
        finish();
    }

    /**
     * Empty input shows a toast and sends nothing; text made only of spaces is not empty and is
     * sent.
     */
    public void SendClick(View view) {
        messageContent = etSendmessage.getText().toString();

        if (TextUtils.isEmpty(messageContent)) {
            UIUtil.showToast(activity, "留言内容不能为空");
            return;
        }

        sendMessage();
    }

    private void loadMessages() {
        // No request is made without a connection (the check shows its own hint) or without a
        // group.
        if (!isNetConnectedWithHint() || group == null) {
            return;
        }
        stopBaseTask();
        // The request body holds the group id as a string and the current pageIndex.
        baseTask = new AbsBaseTask(this, JSONObjectUtil.GroupLeaveMsgRecordBodyJson(group.getId() + "", pageIndex), "https://infdoctor.hospital-booking.example/Agent_Doctor/doctor/doctorgroup/querydoctorgroupmessage", TAG) {
            @Override
            public void onResponse(String result) throws Exception {
                JSONObject jsonObject = (JSONObject) new JSONTokener(result).nextValue();

                String jresult = jsonObject.getString("code");
                // Only the success and failure codes are handled; any other code leaves the list
                // and the screen unchanged.
                if (jresult.equals(MyConst.DOWN_RESULT_SUCC)) {
                    GroupLeaveMessage groupLeaveMessage = new Gson().fromJson(result, GroupLeaveMessage.class);
                    if (pageIndex == 1) {
                        messages.clear();
                    }

                    // With 3 pages in total, pageIndex 2 gives 1 (more to load) and pageIndex 3
                    // gives -1.
                    if (pageIndex < groupLeaveMessage.getResult().getTotalPageCount()) {
                        loadMoreFlag = 1;
                    } else {
                        loadMoreFlag = -1;
                    }

                    messages.addAll(groupLeaveMessage.getResult().getResult());

                    if (!messages.isEmpty()) {
                        // Sorting uses the natural order of the message bean, so old and newly
                        // added pages end up in one ordered sequence rather than in arrival order.
                        Collections.sort(messages);
                    }

                    adapter.refreshList(messages);

                } else if (jresult.equals(MyConst.DOWN_RESULT_FAIL)) {
                    FailBody failBody = new Gson().fromJson(result, FailBody.class);
                    UIUtil.showToast(activity, failBody.getResult());
                }
            }
        };

        baseTask.executeAndAddTaskList(baseTaskList);
    }


    private void sendMessage() {

        if (!isNetConnectedWithHint() || group == null) {
            return;
        }
        // Stops earlier sends still running before starting this one, so only the latest send
        // remains tracked.
        stopBaseTask(sendTasks);
        DebugLog.debug(TAG, JSONObjectUtil.AddGroupLeaveMsgRecordBodyJson(mSharedPrefUtil.getString("doctoruid", null), mSharedPrefUtil.getString("doctoruname", null), messageContent, group.getId() + ""));
        AbsBaseTask task = new AbsBaseTask(this, JSONObjectUtil.AddGroupLeaveMsgRecordBodyJson(mSharedPrefUtil.getString("doctoruid", null), mSharedPrefUtil.getString("doctoruname", null), messageContent, group.getId() + ""), "https://infdoctor.hospital-booking.example/Agent_Doctor/doctor/doctorgroup/adddoctorgroupmessage", TAG) {
            @Override
            public void onResponse(String result) throws Exception {

                JSONObject jsonObject = (JSONObject) new JSONTokener(result).nextValue();
                String jresult = jsonObject.getString("code");
                if (jresult.equals(MyConst.DOWN_RESULT_SUCC)) {

                    // On success the row is built locally instead of reloaded: it takes the
                    // device's current time as its date, the edit box's text at response time, and
                    // the stored doctor name and uid.
                    GroupLeaveMessage.ResultEntity.ResultEntityBean bean = new GroupLeaveMessage.ResultEntity.ResultEntityBean();
                    bean.setCreatedate(DateUtil.date2Str(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss"));
                    bean.setContent(etSendmessage.getText().toString());
                    bean.setDoctorname(mSharedPrefUtil.getString("doctoruname",null));
                    bean.setDoctoruid(mSharedPrefUtil.getString("doctoruid",null));
                    // The new row is appended without re-sorting, so it stays at the end of the
                    // list until the next page load sorts the list again.
                    messages.add(bean);
                    adapter.setList(messages);
                    // The input is cleared only after the server accepts the message; on failure
                    // the text stays for another try.
                    etSendmessage.setText(null);

                } else if (jresult.equals(MyConst.DOWN_RESULT_FAIL)) {
                    FailBody failBody = new Gson().fromJson(result, FailBody.class);
                    UIUtil.showToast(activity, failBody.getResult());
                }

            }
        };
        task.executeAndAddTaskList(sendTasks);
    }


}
