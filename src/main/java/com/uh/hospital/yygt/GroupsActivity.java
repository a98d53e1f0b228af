/*
 * Shows the doctor's groups in a paged pull-to-refresh list, and a tap on a group opens its
 * message screen. Each refresh and each load-more goes through loadGroups. It posts the doctor uid
 * from shared preferences together with pageIndex, then clears the adapter for page 1 and appends
 * for later pages. pageIndex and loadState are shared between the list callbacks and the task.
 * pageIndex is rolled back when a request cannot run or fails, and loadState tells the list
 * whether more pages remain. onResume returns to page 1 and starts a refresh each time the screen
 * is shown again.
 */
package com.uh.hospital.yygt;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.view.KJListView;
import com.uh.hospital.yygt.adapter.GroupsAdapter;
import com.uh.hospital.yygt.bean.GroupBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GroupsActivity extends BaseActivity implements KJListView.KJListViewListener{
    private static final String TAG = GroupsActivity.class.getSimpleName();
    private GroupsAdapter groupsAdapter;
    private TextView emptyView;
    /**
     * The page last requested, starting at 1. Page 1 means replace the list, and any higher page
     * means append.
     */
    private int pageIndex=1;
    /**
     * Passed to stopRefreshData. It is 1 while more pages remain or after a failed reply, and -1
     * once the loaded page is the last one.
     */
    private int loadState=1;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_group);
    }

    @BindView(R.id.listview)
    KJListView listView;

    @Override
    public void init(Bundle savedInstanceState) {
        emptyView= (TextView) findViewById(R.id.layout_tv);
        groupsAdapter=new GroupsAdapter(activity,null);
        listView.setAdapter(groupsAdapter);
        listView.setKJListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
    }

    @Override
    public void onResume() {
        super.onResume();
        pageIndex=1;
        listView.startRefresh();
    }

    @Override
    public void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter item is cast to the group entity. A null item opens nothing;
                // otherwise the group is passed on under the key CONTACT_GROUP.
                GroupBean.ResultEntity.ResultEntityBean group= (GroupBean.ResultEntity.ResultEntityBean) parent.getAdapter().getItem(position);
                if(group!=null){
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("CONTACT_GROUP",group);
                    startActivityWithBundle(GroupLeaveMesgActivity.class,bundle);
                }
            }
        });
    }

    public void addGroupClick(View view) {
        startActivity(NewGroupActivity.class);
    }

    @Override
    public void onRefresh() {
        pageIndex=1;
        loadGroups();
    }

    @Override
    public void onLoadMore() {
        pageIndex+=1;
        loadGroups();
    }

    private void loadGroups() {
        if(!isNetConnectedWithHint()) {
            // With no network, the step taken by onLoadMore is undone so the next load-more asks
            // for the same page again; page 1 is never lowered.
            if(pageIndex>1)
                pageIndex-=1;
            // No request ran, so the list is stopped with whatever loadState the previous load
            // left.
            listView.stopRefreshData(loadState);
            return;
        }
        // stopBaseTask is called before baseTask is reassigned, so it acts on the previous task
        // while that reference still exists.
        stopBaseTask();
        baseTask = new AbsBaseTask(activity, JSONObjectUtil.GROUPFORMJSON(mSharedPrefUtil.getString("doctoruid",null),pageIndex),"https://api.hospital.example/Agent_Doctor/doctor/doctorgroup/querydoctorgroup",TAG) {
            @Override
            public void onResponse(String response) throws Exception {
                GroupBean groupBean=new Gson().fromJson(response,GroupBean.class);
                if(MyConst.DOWN_RESULT_SUCC.equals(groupBean.getCode()) && groupBean.getResult() != null && groupBean.getResult().getResult() != null) {
                    if (pageIndex == 1)
                        groupsAdapter.clear();
                    // Example: page 2 of 3 keeps loadState at 1 and load-more stays open, while
                    // page 3 of 3 sets it to -1.
                    if (pageIndex < groupBean.getResult().getTotalPageCount())
                        loadState = 1;
                    else loadState = -1;
                    groupsAdapter.addAll(groupBean.getResult().getResult());
                }else{
                    // A non-success or empty reply keeps load-more open and undoes the page step.
                    // For example, a failed page 3 sets pageIndex back to 2, so the next
                    // onLoadMore requests 3 again.
                    loadState=1;
                    if(pageIndex>1)
                        pageIndex-=1;
                }
            }

            @Override
            public void doOnFinallyBlock() {
                listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
                listView.stopRefreshData(loadState);
                // After each load, the empty view takes the list's place when the adapter holds no
                // groups, and the list returns as soon as it holds any.
                if (groupsAdapter.isEmpty()){
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }else{
                    emptyView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
            }
        };
        baseTask.executeAndAddTaskList(baseTaskList);
    }

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }

}
