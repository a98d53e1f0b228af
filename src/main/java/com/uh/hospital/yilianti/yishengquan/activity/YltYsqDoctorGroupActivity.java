/*
 * Lists the doctor groups of one group id ("mtcid") for the current doctor, requested 20 per page
 * through queryMtcAllGroup. Rows are rendered by a DataBindingAdapter. Tapping a row whose
 * hasinsert is 1 opens GroupTopicActivity, and any other row opens YltYsqGroupInfoActivity with
 * the same mtcId.
 */
package com.uh.hospital.yilianti.yishengquan.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseRecyclerViewActivity;
import com.uh.hospital.bean.GroupInfo;
import com.uh.hospital.binding.DataBindingAdapter;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.model.PageResult;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.BaseDataInfoUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class YltYsqDoctorGroupActivity extends BaseRecyclerViewActivity {

    public static void startAty(Context context, String mtcId){
        Intent intent = new Intent(context, YltYsqDoctorGroupActivity.class);
        intent.putExtra("mtcid",mtcId);
        context.startActivity(intent);
    }

    private String mtcId;

    @Override
    public void initView() {
        setMyActTitle("专科医生群");
        mtcId = getIntent().getStringExtra("mtcid");
    }

    /**
     * 定义recyclerView的适配器
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        return new DataBindingAdapter<>(R.layout.item_ytl_ysq_doctor_group, 1);
    }

    /**
     * list列表点击监听
     */
    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        GroupInfo groupInfo = (GroupInfo) adapter.getItem(position);
        // Only a hasinsert of exactly 1 opens the topic screen, and every other value goes to the
        // group info screen below.
        if(  groupInfo.getHasinsert()==1){
            GroupTopicActivity.startAty(this, groupInfo.getId() + "",
                    groupInfo.getGroupid(), groupInfo.getTitle(), groupInfo.getMtcid() + "",
                    groupInfo.getRole(), true);
        }else{
            YltYsqGroupInfoActivity.startAty(activity,groupInfo.getId()+"", groupInfo.getTitle(),false,true,mtcId);
        }
    }

    /**
     * 网络请求
     */
    @Override
    public void onRefreshData() {
        // The body pairs the mtcid from the intent with the logged-in doctor's uid from
        // BaseDataInfoUtil, plus the base class's page number and a page size of 20.
        JsonObject json = new JsonObject();
        json.addProperty("mtcid", mtcId);
        json.addProperty("doctoruid",BaseDataInfoUtil.getDoctorUId(this));
        json.addProperty("pageSize", 20);
        json.addProperty("currentPageNo", mCurrentPageNo);
        AgentService service = AgentClient.createService(AgentService.class);
        service.queryMtcAllGroup(json.toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RespSubscriber(this,true) {
            @Override
            public void onSuccess(Object data) {
                setPageData((PageResult<GroupInfo>) data);
            }

            // The total page count is handed to setData together with the page's results.
            public void setPageData(PageResult<GroupInfo> pageResult){
                int totalPageCount = pageResult.getTotalPageCount();
                setData(pageResult.getResult(), totalPageCount);
            }
        });
    }
}
