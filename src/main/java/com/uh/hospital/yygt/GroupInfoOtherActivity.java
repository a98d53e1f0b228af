/*
 * Shows a doctor group's details and member grid with a leave action in place of delete. init
 * reads the group passed under CONTACT_GROUP and loads the details once, and only when the group
 * is present and the network check passes. The reply fills groupInfo, appends to the doctors list,
 * sets the header views and installs a new GirdeAdapter. The member screens open only after
 * groupInfo has loaded. The leave request goes through the local tasks list, which onDestroy
 * stops, while the detail load uses the inherited baseTask and baseTaskList.
 */
package com.uh.hospital.yygt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.ActivityUtil;
import com.uh.hospital.util.AlertDialog;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.RoundedImageView;
import com.uh.hospital.yygt.bean.GroupBean;
import com.uh.hospital.yygt.bean.GroupInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 群组管理-群组信息
 */

public class GroupInfoOtherActivity
        extends BaseActivity{
    @BindView(R.id.title)
    TextView         title;
    @BindView(R.id.gridview)
    GridView         gridview;
    @BindView(R.id.tv_groupcount)
    TextView         tvGroupcount;
    @BindView(R.id.tv_groupname)
    TextView         tvGroupname;
    @BindView(R.id.tv_user)
    TextView         tvUser;
    @BindView(R.id.tv_date)
    TextView         tvDate;
    /**
     * Stays null until a load succeeds. The click handlers check it before opening the member
     * screens.
     */
    private GroupInfoBean groupInfo;
    private static final String TAG = GroupInfoOtherActivity.class.getSimpleName();
    /**
     * Final list the adapter reads. The load appends the reply's members to it, and since only
     * init calls loadGroupInfo, it holds one load's members.
     */
    private final List<GroupInfoBean.DoctorlistEntity> doctors = new ArrayList<>();
    /**
     * Holds the leave request so onDestroy can stop it.
     */
    private List<BaseTask> tasks = new ArrayList<>();

    /**
     * The group picked by the caller. Only its id is used, in the detail and leave request bodies.
     */
    private GroupBean.ResultEntity.ResultEntityBean group;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_groupotherinfo);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        title.setText("群组资料");
        group = (GroupBean.ResultEntity.ResultEntityBean) getIntent().getSerializableExtra("CONTACT_GROUP");
        // Without a group there is no id to request, so nothing loads and the member buttons stay
        // inert because groupInfo stays null.
        if(isNetConnectedWithHint() && group != null){
            loadGroupInfo();
        }
    }

    @Override
    public void onDestroy() {
        stopBaseTask(tasks);
        super.onDestroy();
    }

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public boolean isAdd2ActivityList4() {
        return true;
    }
    public void cancleClick(View view) {
        // The positive button sends the leave request, but only after the network check passes.
        new AlertDialog(activity).builder().setTitle("提示").setMsg("确认退出该群吗？")
                .setPositiveButton("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 退出群组
                if (isNetConnectedWithHint())
                    quitGroup();
            }
        }).setNegativeButton("取消").show();

    }


    public void ContactClick(View view) {
        // 群组联系
        if (groupInfo != null)
            GroupChildActivity.startAty(this, groupInfo);
    }

    public void addClick(View view) {
        // 添加群组成员
        if (groupInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("GROUP_LIST", groupInfo);
            startActivityWithBundle(AddGroupChildActivity.class, bundle);
        }
    }

    public void delClick(View view) {
        // 删除群组成员
        if (groupInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("GROUP_LIST", groupInfo);
            startActivityWithBundle(DelGroupChildActivity.class, bundle);
        }
    }

    /**
     * 加载详情数据
     *
     */
    private void loadGroupInfo() {
        // The previous base task is stopped before baseTask is replaced.
        stopBaseTask();
        DebugLog.debug(TAG, JSONObjectUtil.GroupInfoBodyJson("" + group.getId
                ()));
        baseTask = new AbsBaseTask(this, JSONObjectUtil.GroupInfoBodyJson("" +
                group.getId()), "https://api.hospital.example/Agent_Doctor/doctor/doctorgroup/querydoctorgroupbyid", TAG) {
            @Override
            public void onResponse(String response) throws Exception {

                // The reply is parsed as a JSON object to read its code. A code that matches
                // neither constant is ignored.
                JSONObject jsonObject = new JSONObject(response);
                String result = jsonObject.getString("code");
                if (MyConst.DOWN_RESULT_SUCC.equals(result)) {
                    // 请求成功
                    groupInfo = new Gson().fromJson(response, GroupInfoBean.class);
                    // The null checks let a reply without a member list or date still fill the
                    // rest of the header.
                    if (groupInfo == null)
                        return;
                    if (groupInfo.getDoctorlist() != null)
                        doctors.addAll(groupInfo.getDoctorlist());
                    GirdeAdapter adapter = new GirdeAdapter();
                    gridview.setAdapter(adapter);
                    tvGroupname.setText(groupInfo.getTitle());
                    if (groupInfo.getDoctorlist() != null)
                        tvGroupcount.setText("(" + groupInfo.getDoctorlist().size() + ")");
                    // The user line comes from the reply's doctorname here, not from shared
                    // preferences.
                    tvUser.setText(groupInfo.getDoctorname());
                    // The date is cut only when it is longer than ten characters. A yyyy-MM-dd
                    // HH:mm:ss value shows as yyyy-MM-dd, while a value of exactly ten characters
                    // leaves the view as it was.
                    if (groupInfo.getLastdate() != null && groupInfo.getLastdate().length() > 10)
                        tvDate.setText(groupInfo.getLastdate().substring(0, 10));

                } else if (MyConst.DOWN_RESULT_FAIL.equals(result)) {
                    FailBody failBody = new Gson().fromJson(response, FailBody.class);
                    UIUtil.showToast(activity, failBody.getResult());
                }
            }
        };
        // The detail task goes into the inherited baseTaskList, not into tasks.
        baseTask.executeAndAddTaskList(baseTaskList);
    }
    /**
     * 群组成员
     */
    class GirdeAdapter
            extends BaseAdapter {

        @Override
        public int getCount() {
            return doctors.size();
        }

        @Override
        public Object getItem(int position) {
            return doctors.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                // Inflating with the parent and false gives the cell the grid's layout params
                // without attaching it, since the grid attaches the returned view itself.
                convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_groupingfo, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            GroupInfoBean.DoctorlistEntity entity = doctors.get(position);
            holder.tvName.setText(entity.getDoctorname());
            // The default drawable branch also replaces a picture left in a recycled cell by an
            // earlier position.
            if (!TextUtils.isEmpty(entity.getPictureurl()))
                Glide.with(activity).load(entity.getPictureurl()).into(holder.ivHead);
            else
                Glide.with(activity).load(R.drawable.doctor_logo).into(holder.ivHead);

            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.iv_head)
            RoundedImageView ivHead;
            @BindView(R.id.tv_name)
            TextView         tvName;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * 退出群组
     *
     */
    private void quitGroup() {
        // Stops any leave request still held in tasks, then sends a new one with the group id and
        // the doctoruid value from shared preferences. On success, ActivityUtil finishes every
        // activity in getActivityList4.
        stopBaseTask(tasks);
        DebugLog.debug(TAG, JSONObjectUtil.GroupCancleBodyJson("" +
                group.getId(), mSharedPrefUtil.getString("doctoruid", null)));
        BaseTask cancleGroup = new AbsBaseTask(this, JSONObjectUtil
                .GroupCancleBodyJson("" + group.getId(),
                mSharedPrefUtil.getString("doctoruid", null)),
                "https://api.hospital.example/Agent_Doctor/doctor/doctorgroup/outdoctorgroup", TAG) {
            @Override
            public void onResponse(String response) throws Exception {
                String result = ((JSONObject) new JSONTokener(response).nextValue()).getString("code");
                if (result.equals(MyConst.DOWN_RESULT_SUCC)) {
                    ActivityUtil.finishActivity(getAppInstance().getActivityList4());
                } else if (result.equals(MyConst.DOWN_RESULT_FAIL)) {
                    FailBody failBody = new Gson().fromJson(response, FailBody.class);
                    // This failure toast uses FailBody.getMsg, whereas the detail load's failure
                    // path uses getResult.
                    UIUtil.showToast(activity, failBody.getMsg());
                }
            }
        };
        cancleGroup.executeAndAddTaskList(tasks);
    }
}
