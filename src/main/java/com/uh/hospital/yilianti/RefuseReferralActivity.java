/*
 * Lets a doctor refuse a referral and give a reason. Four reply templates appear in a list, a tap
 * copies one into the reason box, and the submit button asks for confirmation before sending. The
 * referral id comes from the refernum extra set by start. On success it shows the server's msg,
 * finishes the activities in list2 and posts event 41 on EventBus.
 */
package com.uh.hospital.yilianti;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.jaeger.recyclerviewdivider.RecyclerViewDivider;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.util.ActivityUtil;
import com.uh.hospital.util.AlertDialog;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.JsonUtils;
import com.uh.hospital.util.MessageEvent;
import com.uh.hospital.util.UIUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RefuseReferralActivity extends BaseActivity {
    EditText etRufuse;
    RecyclerView mRecyclerView;
    private ArrayList<String> replyTemplates;

    public static void start(Context context, String refernum) {
        Intent starter = new Intent(context, RefuseReferralActivity.class);
        starter.putExtra("refernum", refernum);
        context.startActivity(starter);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_refuse_referral);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("详情");
        // The order of replyTemplates matches the list positions, which the click listener uses to
        // pick the text.
        replyTemplates = new ArrayList<>();
        replyTemplates.add("病床已满，建议于#年#月#日办理住院");
        replyTemplates.add("建议先进行门诊挂号，推荐###科、###医生");
        replyTemplates.add("建议当地治疗，指导意见:");
        replyTemplates.add("建议进行远程会诊，时间：#年#月#日,会诊科室：");
        RefuseReasonAdapter replyAdapter = new RefuseReasonAdapter(replyTemplates);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(createItemDecoration());
        mRecyclerView.setAdapter(replyAdapter);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Replaces rather than appends, so anything typed earlier is lost when a template
                // is tapped. The box stays editable afterwards.
                etRufuse.getText().clear();
                etRufuse.setText(replyTemplates.get(position));
            }
        });
    }

    /**
     * Divider between reply rows, size 1 in the main_bg colour.
     */
    private RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerViewDivider.Builder(this)
                .setStyle(3)
                .setColor(ContextCompat.getColor(this, R.color.main_bg))
                .setSize(1.0F)
                .build();
    }

    /**
     * Binds each template string to the reply_content view of adapter_referral_reply.
     */
    class RefuseReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public RefuseReasonAdapter(List<String> list) {
            super(R.layout.adapter_referral_reply, list);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            bindReplyText(helper, item);
        }

        protected void bindReplyText(BaseViewHolder itemViewHolder, String item) {
            itemViewHolder.setText(R.id.reply_content, item);
        }

    }

    /**
     * Returns true for the list2 flag. On success, submitRefusal finishes the activities held in
     * getActivityList2().
     */
    @Override
    public boolean isAdd2ActivityList2() {
        return true;
    }

    /**
     * Only opens the confirm dialog. The request is sent from the positive button, and the
     * negative one just closes the dialog.
     */
    public void submit() {
        new AlertDialog(this).builder()
                .setTitle("提示")
                .setMsg("确认拒绝该转诊单吗？")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        submitRefusal(getIntent().getStringExtra("refernum"));
                    }
                }).setNegativeButton("取消").show();
    }

    /**
     * Sends state 2 with the reason exactly as typed. Nothing checks for empty text, so an empty
     * box sends an empty refusalcause, and a missing refernum is added as a JSON null.
     */
    private void submitRefusal(String refernum) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", refernum);
        jsonObject.addProperty("state", "2");
        jsonObject.addProperty("refusalcause", etRufuse.getText().toString());
        jsonObject.addProperty("doctoruid", BaseDataInfoUtil.getDoctorUId(activity));
        AgentService apiStores = AgentClient.createService(AgentService.class);
        apiStores.doctorcheck(jsonObject.toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        UIUtil.showToast(RefuseReferralActivity.this.activity, JsonUtils.getString(jsonObject, "msg"));
                        // Only this success path closes screens; otherwise the user stays here
                        // with the reason still in the box.
                        ActivityUtil.finishActivity(RefuseReferralActivity.this.getAppInstance().getActivityList2());
                        EventBus.getDefault().post(new MessageEvent<>(41));
                    }
                });
    }
}
