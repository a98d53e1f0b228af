/*
 * Shows a paged list of messages whose category comes from the int `type` extra, and lets the
 * doctor answer join requests from rows. `initView` reads the title and `type`, `onRefreshData`
 * picks one of four service calls by `type` and hands each page to the base list, and
 * `MessageAdapter` reads the same `type` to choose which bean fields fill a row. A row tap opens
 * `MessageSpecificActivity` with extras built from the bean. Taps on the agree or refuse buttons
 * go to the agree or refuse endpoint and then remove that row by `pid`.
 */
package com.uh.hospital.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseRecyclerViewActivity;
import com.uh.hospital.bean.MessageBean;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.model.PageResult;
import com.uh.hospital.rest.model.ResultBody;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.AlertDialog;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.JsonUtils;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.util.ViewUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MessageListActivity extends BaseRecyclerViewActivity {
    /**
     * Selects the message category for the whole screen: it picks the request in `onRefreshData`,
     * the fields bound in `bindMessage` and what a row tap opens. Only values 0 to 3 have a
     * request, and `initView` falls back to 1 when no extra is given.
     */
    private int type;

    /**
     * Title and type travel as extras under the keys `initView` reads back. A type outside 0 to 3
     * opens a list that never requests data.
     */
    public static void startAty(Context context, String title, int type) {
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override

    public void initView() {
        setMyActTitle(getIntent().getStringExtra("title"));
        type = getIntent().getIntExtra("type", 1);
        setEmptyView(getString(R.string.message_watermark), R.drawable.watermark_follow);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new MessageAdapter();
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Family notices (type 2) open no detail screen. Every other type opens
        // `MessageSpecificActivity` with the four extras it reads.
        if (type == 2) {
            //家属通知
        } else {
            MessageBean bean = (MessageBean) adapter.getItem(position);
            Intent intent = new Intent(this, MessageSpecificActivity.class);
            intent.putExtra("title", bean.getTitle());
            // Keeps only the first ten characters of `createdate`. A null or shorter value makes
            // this line throw, so the server must send at least ten.
            intent.putExtra("createdate", bean.getCreatedate().substring(0, 10));
            // System notices (type 1) carry their body in `message`, and the other types carry it
            // in `content`.
            if (type == 1) {
                intent.putExtra("content", bean.getMessage());
            } else {
                intent.putExtra("content", bean.getContent());
            }
            intent.putExtra("hospitalname", bean.getHospitalname());
            startActivity(intent);
        }
    }

    @Override
    public void onRefreshData() {
        // Builds one page request: `pageSize` is sent as the string "20`, while `currentPageNo` is
        // the number kept by the base class. The doctor's id and phone come from stored login
        // data.
        JsonObject param = new JsonObject();
        param.addProperty("pageSize", "20");
        param.addProperty("currentPageNo", mCurrentPageNo);
        param.addProperty("userid", BaseDataInfoUtil.getDoctorUId(this));
        param.addProperty("phone", BaseDataInfoUtil.getDoctorPhone(this));
        AgentService agentService = AgentClient.createService(AgentService.class);
        Observable<ResultBody<PageResult<MessageBean>>> observableData = null;
        if (type == 0) {
            //医院消息
            observableData = agentService.queryHostipalMessage(param.toString());
        } else if (type == 1) {
            //系统通知
            observableData = agentService.queryNoticeMessage(param.toString());
        } else if (type == 2) {
            //家属通知
            observableData = agentService.queryFamilyNoticeMessage(param.toString());
        } else if (type == 3) {
            //医生团队
            observableData = agentService.queryDocGroupNoticeInfo(param.toString());
        }
        // Only types 0 to 3 assign a request. For any other type nothing is fetched and the list
        // stays as it is.
        if (observableData == null) {
            return;
        }
        observableData.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this) {
                    @Override
                    public void onSuccess(Object data) {
                        // The subscriber hands back an untyped object, and the cast assumes the
                        // service returned a page of `MessageBean`. `setData` then receives the
                        // rows together with the total page count used for paging.
                        PageResult<MessageBean> pageResult = (PageResult<MessageBean>) data;
                        setPageData(pageResult);
                    }

                    public void setPageData(PageResult<MessageBean> pageBean) {
                        setData((pageBean).getResult(), (pageBean).getTotalPageCount());
                    }

                });
    }

    @Override
    public void onListClildItemClick(BaseQuickAdapter adapter, View view, final int position) {
        final MessageBean bean = (MessageBean) adapter.getItem(position);
        // Agree sends at once, while refuse first asks for confirmation and only calls
        // `refuseJoin` from the dialog's positive button. Cancelling sends nothing.
        if (view.getId() == R.id.adapter_mag_agree) {
            agreeJoin(bean.getPid(), position);
        } else if (view.getId() == R.id.adapter_msg_refuse) {
            new AlertDialog(this).builder()
                    .setTitle("提示")
                    .setMsg("确认拒绝吗？")
                    .setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            refuseJoin(bean.getPid(), position);
                        }
                    }).setNegativeButton("取消").show();

        }
    }

    /**
     * Looks the row up by `pid` instead of using the tapped position, because the list may be
     * reloaded or changed while the request is in flight. Only the first match is removed, and if
     * none matches the list is left unchanged.
     */
    private void removeByPid(int pid) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (((MessageBean) mAdapter.getData().get(i)).getPid() == pid) {
                mAdapter.getData().remove(i);
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Posts the `pid` to the agree endpoint. On success the server's `msg` field is shown as a
     * toast and the row is removed. On error only the message is shown and the row stays in the
     * list.
     */
    private void agreeJoin(final int pid, final int position) {
        JsonObject param = new JsonObject();
        param.addProperty("pid", pid);
        AgentService agentService = AgentClient.createService(AgentService.class);
        agentService.agreeJoinDoctorGroup(param.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JsonObject bean) {
                        UIUtil.showToast(MessageListActivity.this.activity, JsonUtils.getString(bean, "msg"));
                        // Removes the row whose pid was answered, wherever it now sits in the list.
                        removeByPid(pid);
                    }

                    @Override
                    public void onError(String msg) {
                        UIUtil.showToast(MessageListActivity.this.activity, msg);
                    }
                });
    }

    /**
     * Same flow as `agreeJoin`, but against the refuse endpoint: success shows `msg` and removes
     * the row by `pid`, and an error only shows the message.
     */
    private void refuseJoin(final int pid, final int position) {
        JsonObject param = new JsonObject();
        param.addProperty("pid", pid);
        AgentService agentService = AgentClient.createService(AgentService.class);
        agentService.refuseJoinDoctorGroup(param.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JsonObject bean) {
                        UIUtil.showToast(MessageListActivity.this.activity, JsonUtils.getString(bean, "msg"));
                        removeByPid(pid);
                    }

                    @Override
                    public void onError(String msg) {
                        UIUtil.showToast(MessageListActivity.this.activity, msg);
                    }
                });
    }

    /**
     * Binds every row from the one item layout. The enclosing `type` decides which bean fields
     * fill the two text views.
     */
    class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
        public MessageAdapter() {
            super(R.layout.adapter_message_system_itemz);
        }

        @Override
        protected void convert(BaseViewHolder helper, MessageBean bean) {
            bindMessage(helper, bean);
        }

        protected void bindMessage(BaseViewHolder helper, MessageBean bean) {
            RelativeLayout mag_layout = (RelativeLayout) helper.getView(R.id.manage_layout);
            // The manage buttons are hidden on every bind before any check. Without this, a
            // recycled row that showed them for an earlier item would keep them.
            ViewUtil.hideView(mag_layout, true);
            if (type == 0 || type == 1) {
                helper.setText(R.id.tv_hospital, bean.getHospitalname())
                        .setText(R.id.title, bean.getTitle());
            } else if (type == 2) {
//            家属消息列表
                helper.setText(R.id.tv_hospital, bean.getUsername())
                        .setText(R.id.title, bean.getMessage());
            } else {
                // This branch covers type 3 and any other unmatched type. Only rows whose bean
                // type is 81 show the agree and refuse buttons.
                if (bean.getType() == 81) {
                    ViewUtil.showView(mag_layout);
                }
                helper.setText(R.id.tv_hospital, bean.getMessage())
                        .setText(R.id.title, bean.getTitle());
            }
            helper.setText(R.id.hospitaltime, bean.getCreatedate().substring(0, 10));
            // Registers both buttons as child click targets, so the adapter reports taps on them
            // as child-view clicks rather than row clicks.
            helper.addOnClickListener(R.id.adapter_msg_refuse).addOnClickListener(R.id.adapter_mag_agree);
        }
    }
}
