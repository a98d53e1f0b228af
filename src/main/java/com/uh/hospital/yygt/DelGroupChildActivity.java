/*
 * Shows the members of one group as a checkable list and sends the checked ones back as the
 * group's new membership. init reads the GroupInfoBean passed under GROUP_LIST and binds its
 * doctorlist to an adapter whose check boxes write straight into each list entry. submitClick
 * later hands that same list to JSONObjectUtil to build the request, so the check state on the
 * entries is the only state the two share. The screen closes only when the reply code equals
 * MyConst.DOWN_RESULT_SUCC.
 */
package com.uh.hospital.yygt;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.yygt.bean.GroupInfoBean;

/**
 * 删除群成员: the members of a group, each checked; unchecked members leave the group when the
 * doctor submits (the checked ones are sent as the members that stay). The owner stays always.
 */
public class DelGroupChildActivity extends BaseActivity {
    private static final String TAG = DelGroupChildActivity.class.getSimpleName();
    private GroupInfoBean groupInfo;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_delete_group_member);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // GROUP_LIST must be present, because the title call on the next line dereferences the
        // group at once.
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("GROUP_LIST");
        ((TextView) findViewById(R.id.title)).setText(groupInfo.getTitle());
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new BaseQuickAdapter<GroupInfoBean.DoctorlistEntity, BaseViewHolder>(R.layout.adapter_newgroup,
                groupInfo.getDoctorlist()) {
            @Override
            protected void convert(BaseViewHolder helper, final GroupInfoBean.DoctorlistEntity item) {
                // The owner is found by comparing doctor uids. Whenever the owner's row is bound,
                // its entry is forced checked and its box disabled, so the owner goes into the
                // request among the members that stay.
                boolean owner = item.getDoctoruid() == groupInfo.getDoctoruid();
                // Writing the forced value back means the entry itself, not just the box, carries
                // the owner's check into submitClick.
                item.setIsCheck(owner || item.isCheck());
                ((CompoundButton) helper.getView(R.id.check)).setOnCheckedChangeListener(null);
                // The old listener was cleared just above, so setting a recycled box's state here
                // cannot write into the previous item's entry.
                helper.setText(R.id.tv_name, item.getDoctorname())
                        .setChecked(R.id.check, item.isCheck());
                helper.getView(R.id.check).setEnabled(!owner);
                ImageView head = helper.getView(R.id.iv_head);
                if (!TextUtils.isEmpty(item.getPictureurl())) {
                    Glide.with(head.getContext()).load(item.getPictureurl()).into(head);
                } else {
                    Glide.with(head.getContext()).load(R.drawable.doctor_logo).into(head);
                }
                // The listener is attached after setChecked so that binding does not fire it. From
                // here on, each toggle updates the item object that submitClick sends.
                helper.setOnCheckedChangeListener(R.id.check, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        item.setIsCheck(isChecked);
                    }
                });
            }
        });
    }

    public void submitClick(View view) {
        // Without a connection the hint is shown and nothing is sent.
        if (!isNetConnectedWithHint()) {
            return;
        }
        stopBaseTask();
        // The request carries the owner's name and uid as strings, the group id, and the whole
        // doctorlist with each entry's check state as the adapter left it.
        baseTask = new AbsBaseTask(activity, JSONObjectUtil.UPDATEGROUPCHILDFORMJSON_DEL(groupInfo.getDoctorname(),
                groupInfo.getDoctoruid() + "", groupInfo.getId() + "", groupInfo.getDoctorlist()),
                "https://api.hospital.example/Agent_Doctor/doctor/doctorgroup/updatedoctorgroupuser", TAG) {
            @Override
            public void onResponse(String response) throws Exception {
                FailBody body = new Gson().fromJson(response, FailBody.class);
                UIUtil.showToast(activity, body.getMsg());
                // The message is shown on success and failure alike. Only a success code closes
                // the screen, so after a failure the list stays editable for another try.
                if (MyConst.DOWN_RESULT_SUCC.equals(body.getCode())) {
                    finish();
                }
            }
        };
        baseTask.executeAndAddTaskList(baseTaskList);
    }
}
