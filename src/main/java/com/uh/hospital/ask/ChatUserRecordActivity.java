/*
 * Lists the contacts of the logged-in doctor, 20 per page, from one of two endpoints chosen by the
 * "jumpFrom" extra. The title follows the same choice. Tapping a row opens ChatRecordActivity with
 * that contact's user id, name and sid. The item layout is bound through a data binding adapter
 * instead of a hand-written convert.
 */
package com.uh.hospital.ask;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseRecyclerViewActivity;
import com.uh.hospital.bean.ChatUserBean;
import com.uh.hospital.binding.DataBindingAdapter;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.model.PageResult;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.BaseDataInfoUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChatUserRecordActivity extends BaseRecyclerViewActivity {


    /**
     * Only "1" selects the contacts endpoint and its title; the no-argument callIntent leaves this
     * null, which takes the other branch.
     */
    private String jumpFrom;

    public static Intent callIntent(Context context){
        Intent intent=new Intent(context,ChatUserRecordActivity.class);
        return intent;
    }

    public static Intent callIntent(Context context,String jumpFrom){
        Intent intent=new Intent(context,ChatUserRecordActivity.class);
        intent.putExtra("jumpFrom",jumpFrom);
        return intent;
    }

    @Override
    public void initView() {
        jumpFrom=getIntent().getStringExtra("jumpFrom");
        if("1".equals(jumpFrom)){
            setMyActTitle("聊天消息");
        }else{
            setMyActTitle("患者咨询");
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // 1 is the data binding variable id of the item model
        return new DataBindingAdapter<>(R.layout.adapter_chat_user_record, 1); }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The base adapter is untyped, so the row is cast back to ChatUserBean before its fields
        // are read.
        ChatUserBean chatUserBean=(ChatUserBean)adapter.getData().get(position);
        ChatRecordActivity.startAty(this,chatUserBean.getUserid(),chatUserBean.getUsername(),chatUserBean.getSid());

    }

    @Override
    public void onRefreshData() {
        JsonObject requstObject = new JsonObject();
        requstObject.addProperty("doctoruid", BaseDataInfoUtil.getDoctorUId(activity));
        requstObject.addProperty("pageSize", 20);
        // The ternary below picks queryContactsList when jumpFrom is "1" and queryPContactsList
        // otherwise, sending the same body to either one.
        requstObject.addProperty("currentPageNo", mCurrentPageNo);
        ("1".equals(jumpFrom)
                ? AgentClient.createService(AgentService.class)
                        .queryContactsList(requstObject.toString())
                : AgentClient.createService(AgentService.class)
                        .queryPContactsList(requstObject.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<PageResult<ChatUserBean>>(this) {
                    @Override
                    public void onSuccess(PageResult<ChatUserBean> data) {
                        handlePage(data);
                    }
                });
    }

    /**
     * Unlike the record list, nothing is cleared or inserted here; each page goes to setData with
     * its total page count.
     */
    public void handlePage(PageResult<ChatUserBean> data) {
        setData(data.getResult(), data.getTotalPageCount());
    }


}
