/*
 * Lists a group's members page by page and opens a member's detail screen on tap. startAty packs
 * the group, the viewer's role, the isFromYlt flag and an mtcid into the intent, and initView
 * unpacks the group, role and flag. onRefreshData asks the agent service for page mCurrentPageNo,
 * a counter that comes from BaseRecyclerViewActivity, in pages of 20. It hands the rows and the
 * total page count to setData. userRole and isFromYlt are only carried along to
 * GroupMemberActivity.
 */
package com.uh.hospital.yygt;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseRecyclerViewActivity;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.model.PageResult;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.yilianti.yishengquan.bean.GroupMember;
import com.uh.hospital.yygt.bean.GroupInfoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 群成员列表: every member of a group, page by page; a tap opens the member's info.
 */
public class GroupChildActivity extends BaseRecyclerViewActivity<GroupMember> {
    private GroupInfoBean groupInfo;
    /**
     * The current doctor's role in the group (1 owner, 2 manager), handed on to the member screen.
     */
    private int userRole;
    private boolean isFromYlt;

    public static void startAty(Context context, GroupInfoBean groupInfo) {
        // Short form of startAty: role 0, not from the alliance, and a null mtcid.
        startAty(context, groupInfo, 0, false, null);
    }

    public static void startAty(Context context, GroupInfoBean groupInfo, int userRole, boolean isFromYlt, String mtcId) {
        Intent intent = new Intent(context, GroupChildActivity.class);
        intent.putExtra("GROUP_LIST", groupInfo);
        intent.putExtra("userRole", userRole);
        intent.putExtra("isFromYlt", isFromYlt);
        intent.putExtra("mtcid", mtcId);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_group_child);
    }

    @Override
    public RecyclerView getRecyClerView() {
        return (RecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    public void initView() {
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("GROUP_LIST");
        // These defaults match the short startAty, giving 0 and false when the extras are missing.
        userRole = getIntent().getIntExtra("userRole", 0);
        isFromYlt = getIntent().getBooleanExtra("isFromYlt", false);
        // The title is the group_child_title string formatted with the group name, so GROUP_LIST
        // must be present or this line throws.
        setMyActTitle(getString(R.string.group_child_title, groupInfo.getTitle()));
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new BaseQuickAdapter<GroupMember, BaseViewHolder>(R.layout.adapter_group_child) {
            @Override
            protected void convert(BaseViewHolder helper, GroupMember item) {
                // Hospital and department share one line, joined by two spaces, for example "City
                // Hospital  Cardiology".
                helper.setText(R.id.tv_name, item.getDoctorname())
                        .setText(R.id.tv_hos_info, String.format("%s  %s", item.getHospitalname(), item.getDeptname()));
                ImageView head = helper.getView(R.id.iv_head);
                // When there is no picture address, the bundled doctor_logo is loaded instead, so
                // a recycled row does not keep the previous member's head.
                if (!TextUtils.isEmpty(item.getPictureurl())) {
                    Glide.with(head.getContext()).load(item.getPictureurl()).into(head);
                } else {
                    Glide.with(head.getContext()).load(R.drawable.doctor_logo).into(head);
                }
            }
        };
    }

    @Override
    public void onRefreshData() {
        JsonObject json = new JsonObject();
        json.addProperty("groupid", groupInfo.getId());
        // The page size is fixed at 20. setData receives the total page count along with the rows
        // of this page.
        json.addProperty("pageSize", 20);
        json.addProperty("currentPageNo", mCurrentPageNo);
        AgentClient.createService(AgentService.class).queryGroupUser(json.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<PageResult<GroupMember>>(this) {
                    @Override
                    public void onSuccess(PageResult<GroupMember> page) {
                        setData(page.getResult(), page.getTotalPageCount());
                    }
                });
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked row is cast to GroupMember and passed on with role and isFromYlt; the mtcid
        // from the intent is not passed.
        GroupMemberActivity.startAty(this, (GroupMember) adapter.getData().get(position), userRole, isFromYlt);
    }
}
