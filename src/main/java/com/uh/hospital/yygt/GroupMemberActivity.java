/*
 * Shows one member of a doctor group and, depending on the member's role and the viewer's role,
 * offers a switch that grants or removes manager rights and a button that removes the member. Both
 * actions call AgentService through Retrofit and RxJava, doing the work on the io scheduler and
 * handling the result on the main thread, and each success posts a MessageEvent on the default
 * EventBus (23 after a manager change, 24 after a removal). Callers start the screen through
 * startAty, which packs the member, the viewer's role and the isFromYlt flag that init later
 * reads.
 */
package com.uh.hospital.yygt;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.ask.ChatRecordActivity;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.booking.DoctorMainActivity;
import com.uh.hospital.databinding.ActivityGroupMemberBinding;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.MessageEvent;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.yilianti.yishengquan.bean.GroupMember;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description : 群成员信息
 * <p>
 */
public class GroupMemberActivity extends BaseActivity implements View.OnClickListener {
    private ActivityGroupMemberBinding binding;
    private GroupMember member;
    private int userRole; //用户在当前群的角色（1群主、2管理员）
    private boolean isFromYlt;

    /**
     * The member goes in as an extra, and init reads it back with getParcelableExtra, so
     * GroupMember has to be Parcelable.
     */
    public static void startAty(Context context, GroupMember member, int userRole, boolean isFromYlt) {
        Intent intent = new Intent(context, GroupMemberActivity.class);
        intent.putExtra("member", member);
        intent.putExtra("userRole", userRole);
        intent.putExtra("isFromYlt", isFromYlt);
        context.startActivity(intent);
    }

    @Override
    public void setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_member);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("群成员信息");
        member = getIntent().getParcelableExtra("member");
        // The default 0 stands for a viewer who is neither owner nor manager, so only the last
        // branch below applies to them.
        userRole = getIntent().getIntExtra("userRole", 0);
        isFromYlt = getIntent().getBooleanExtra("isFromYlt", false);
        binding.setMember(member);
        binding.switchButton.setOnClickListener(this);
        // Role "2" marks a manager, so the switch starts in the on position.
        if ("2".equals(member.getRole())) {
            binding.switchButton.setChecked(true);
        }
        // Role "1" marks the group owner: no switch or remove button, only the owner label.
        if ("1".equals(member.getRole())) {
            binding.switchLayout.setVisibility(View.GONE);
            binding.cancleButton.setVisibility(View.GONE);
            binding.groupOwner.setVisibility(View.VISIBLE);
        } else {
            // Only the owner gets the manager switch and can click it; the other branches leave
            // the switch area as the layout sets it.
            if (userRole == 1) {  //当前用户为群主
                binding.switchLayout.setVisibility(View.VISIBLE);
                binding.cancleButton.setVisibility(View.VISIBLE);
                binding.switchButton.setClickable(true);
            } else if (userRole == 2) { //当前用户为管理员
                // Compares the viewer's uid with the member's uid as strings, so a manager can
                // remove other members but not themselves from this screen.
                if (BaseDataInfoUtil.getDoctorUId(this).equals(member.getDoctoruid() + "")) { //若该成员为自己,则不显示取消按钮
                    binding.cancleButton.setVisibility(View.GONE);
                } else {
                    binding.cancleButton.setVisibility(View.VISIBLE);
                }
            } else {
                binding.cancleButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(final View v) {
        // The switch's checked state when the click is handled chooses the call: checked adds the
        // member as manager, unchecked removes them.
        final boolean checked = binding.switchButton.isChecked();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("doctoruid", member.getDoctoruid());
        jsonObject.addProperty("groupid", member.getGroup_id());
        // The request body holds the member's uid, group id and name, the same three fields for
        // both calls.
        jsonObject.addProperty("doctorname", member.getDoctorname());
        AgentService service = AgentClient.createService(AgentService.class);
        Observable<JsonObject> observable;
        if (checked) {
            observable = service.addGroupManager(jsonObject.toString());
        } else {
            observable = service.deleteGroupManager(jsonObject.toString());
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        UIUtil.showToast(activity, jsonObject.get("msg").getAsString());
                        EventBus.getDefault().post(new MessageEvent<>(23));
                    }

                    @Override
                    public void onError(String errorMsg) {
                        UIUtil.showToast(activity, errorMsg);
                        // On failure the switch is set back to the opposite of the state that was
                        // sent, undoing the change on screen.
                        binding.switchButton.setChecked(!checked);
                    }
                });
    }

    public void onMoreClick() {
        // The member uid goes in as a string, together with the isFromYlt flag received at start.
        DoctorMainActivity.startAty(this, isFromYlt, String.valueOf(member.getDoctoruid()));
    }

    public void onCancleClick() {
        // The body takes the group id and the member's uid, both turned into strings.
        String body = JSONObjectUtil.GroupCancleBodyJson(member.getGroup_id() + "", member.getDoctoruid() + "");
        AgentClient.createService(AgentService.class).exitDoctorGroup(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this, true) {
                    @Override
                    public void onSuccess(Object jsonObject) {
                        onExitSucceeded((JsonObject) jsonObject);
                    }

                    // Closes this screen first and then posts event 24 so that other screens can
                    // react to the removal.
                    public void onExitSucceeded(JsonObject jsonObject) {
                        finish();
                        EventBus.getDefault().post(new MessageEvent<>(24));
                    }
                });
    }

    public void onChatButton() {
        // Opens a chat with this member, passing the uid as a string, the member's name and a
        // fixed code.
        ChatRecordActivity.startAty(this, member.getDoctoruid() + "", member.getDoctorname(), "1011");
    }
}
