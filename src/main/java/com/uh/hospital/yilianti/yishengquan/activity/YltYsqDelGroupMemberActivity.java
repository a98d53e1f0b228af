/*
 * Lets the user tick members of a doctor group and remove them. The group arrives as the
 * serialized "GROUP_LIST" extra. Members load in pages of 20 through queryGroupUser into
 * GroupMemberAdapter, whose checkboxes write isCheck back into each GroupMember. On submit,
 * deleteSelectedMembers builds comma lists of the checked members, leaving out the member whose
 * uid equals the group's doctoruid. It posts those lists with flag "2" to
 * updateDoctorGroupMembers. On success it drops the same members from the adapter and posts
 * MessageEvent 17 with their uids.
 */
package com.uh.hospital.yilianti.yishengquan.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseRecyclerViewActivity;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.model.PageResult;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.MessageEvent;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.yilianti.yishengquan.bean.GroupMember;
import com.uh.hospital.yygt.bean.GroupInfoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YltYsqDelGroupMemberActivity extends BaseRecyclerViewActivity {

    private static final String TAG = YltYsqDelGroupMemberActivity.class.getSimpleName();

    /**
     * The bean travels as a Serializable extra, and initView casts it back to GroupInfoBean.
     */
    public static void startAty(Context context, GroupInfoBean bean) {
        Intent intent = new Intent(context, YltYsqDelGroupMemberActivity.class);
        intent.putExtra("GROUP_LIST", bean);
        context.startActivity(intent);
    }

    @BindView(R.id.title)
    TextView title;

    private GroupInfoBean groupInfo;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_delete_group_member);
    }

    @Override
    public void initView() {
        // groupInfo is required from here on, for the title, the member query and the delete
        // request.
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("GROUP_LIST");
        title.setText(groupInfo.getTitle());
    }

    @Override
    public RecyclerView getRecyClerView() {
        return (RecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new GroupMemberAdapter();
    }

    /**
     * mCurrentPageNo comes from BaseRecyclerViewActivity. The page's results and total page count
     * go back to it through setData.
     */
    @Override
    public void onRefreshData() {
        JsonObject json = new JsonObject();
        json.addProperty("groupid", groupInfo.getId());
        json.addProperty("pageSize", 20);
        json.addProperty("currentPageNo", mCurrentPageNo);
        AgentService service = AgentClient.createService(AgentService.class);
        service.queryGroupUser(json.toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RespSubscriber(this) {
            @Override
            public void onSuccess(Object o) {
                setPageData((PageResult<GroupMember>) o);
            }

            public void setPageData(PageResult<GroupMember> pageResult) {
                int totalPageCount = pageResult.getTotalPageCount();
                setData(pageResult.getResult(), totalPageCount);
            }
        });
    }

    class GroupMemberAdapter extends BaseQuickAdapter<GroupMember,BaseViewHolder> {

        public GroupMemberAdapter() {
            super(R.layout.adapter_newgroup);
        }

        @Override
        protected void convert(BaseViewHolder helper, GroupMember item) {
            convertMember(helper, item);
        }

        /**
         * The checkbox is set from item.isCheck on each bind, and its listener writes changes back
         * into the item. Selection therefore lives in the data, not in the view.
         */
        protected void convertMember(BaseViewHolder helper, final GroupMember item) {
            helper.setChecked(R.id.check, item.isCheck())
                    .setText(R.id.tv_name, item.getDoctorname());
            ImageView ivHead = helper.getView(R.id.iv_head);
            // An empty picture URL falls back to the doctor_logo drawable.
            if (!TextUtils.isEmpty(item.getPictureurl()))
                Glide.with(activity).load(item.getPictureurl()).into(ivHead);
            else
                Glide.with(activity).load(R.drawable.doctor_logo).into(ivHead);
            helper.setOnCheckedChangeListener(R.id.check, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.setIsCheck(isChecked);
                }
            });
        }
    }

    @Override
    public void backClick(View view) {
        finish();
    }

    public void submitClick(View view) {
        if (groupInfo != null)
            deleteSelectedMembers();
    }

    /**
     * 删除群成员
     */
    private void deleteSelectedMembers() {
        JsonObject json = new JsonObject();
        json.addProperty("doctorname", groupInfo.getDoctorname());
        json.addProperty("doctoruid", groupInfo.getDoctoruid());
        json.addProperty("id", groupInfo.getId());
        json.addProperty("flag", "2");
        StringBuilder doctorNameBuilder = new StringBuilder();
        StringBuilder doctorUidBuilder = new StringBuilder();
        List<GroupMember> members = mAdapter.getData();
        final List<Integer> doctoruid = new ArrayList<>();
        for (GroupMember member : members) {
            // A member is removed only if it is checked and its uid differs from the group's
            // doctoruid, so that uid is never sent even when ticked.
            if (member.isCheck() && member.getDoctoruid() != groupInfo.getDoctoruid()) {
                // Every entry is followed by a comma, so both strings end with one. For example,
                // uids 5 and 9 give "5,9,".
                doctorNameBuilder.append(member.getDoctorname()).append(",");
                doctorUidBuilder.append(member.getDoctoruid()).append(",");
                doctoruid.add(member.getDoctoruid());
            }
        }
        // With nothing selected a toast is shown and no request is sent.
        if (doctoruid.size() == 0) {
            UIUtil.showToast(activity, "请选择需要删除的群成员!");
            return;
        }
        json.addProperty("doctoruids", doctorUidBuilder.toString());
        json.addProperty("doctornames", doctorNameBuilder.toString());
        AgentService service = AgentClient.createService(AgentService.class);
        service.updateDoctorGroupMembers(json.toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new JsonSubscriber(this, true) {
            @Override
            public void onSuccess(JsonObject data) {
                UIUtil.showToast(YltYsqDelGroupMemberActivity.this.activity, data.get("msg").getAsString());
                // The same filter as the request is applied again, and removal goes through the
                // iterator while walking the adapter's own list. This relies on the check flags
                // not changing between submit and reply.
                Iterator<GroupMember> it = mAdapter.getData().iterator();
                while (it.hasNext()) {
                    GroupMember member = it.next();
                    if (member.isCheck() && member.getDoctoruid() != groupInfo.getDoctoruid()) {
                        it.remove();
                    }
                }
                mAdapter.notifyDataSetChanged();
                // Event code 17 carries the uids collected before the request, for EventBus
                // subscribers.
                EventBus.getDefault().post(new MessageEvent<>(17, doctoruid));
            }
        });
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
