/*
 * Shows one doctor group's details. init reads the group id, name, membership flag, source flag
 * and mtcid from the launching intent, wires the click listeners and the horizontal member list,
 * then calls loadGroupInfo. When the query returns, the parsed GroupInfoBean is kept in groupInfo
 * and the signed-in doctor's role is looked up in its member list. The screen then fills the
 * manager header and the member strip, and sets one action button whose label and dialog depend on
 * whether the doctor created the group, is a member, or neither. Confirming the dialog sends a
 * join, exit or delete request; on success the activities in list 4 are finished and an EventBus
 * message 36 is posted. The activity stays registered on EventBus from init to onDestroy, so a
 * message-17 event can drop removed members from the list.
 */
package com.uh.hospital.yilianti.yishengquan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.binding.DataBindingAdapter;
import com.uh.hospital.booking.DoctorMainActivity;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.ActivityUtil;
import com.uh.hospital.util.AlertDialog;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.MessageEvent;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.yilianti.StudyListActivity;
import com.uh.hospital.yygt.GroupChildActivity;
import com.uh.hospital.yygt.GroupNameActivity;
import com.uh.hospital.yygt.bean.GroupInfoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 群详情
 */
public class YltYsqGroupInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This and the other view fields without initializers are assigned by
     * YltYsqGroupInfoActivity_ViewBinding, which writes them directly, so they must not be made
     * private.
     */
    TextView mTvGroupName;//群的名称

    /**
     * Shows the doctorlist entries in one row through doctorAdapter; an item click branches on the
     * tapped entry's id.
     */
    RecyclerView mRecyclerView;//群中的成员

    public LinearLayout mBtnChat;

    /**
     * Its label, background and click action are set only by setOpButtonState, after a group load
     * succeeds.
     */
    Button mBtnOp;

    /**
     * Taken from the launch intent; for non-creators it picks the exit or join label, and it
     * decides whether openChat closes the screen or shows a toast.
     */
    private boolean isMember;

    /**
     * Null until loadGroupInfo parses a result; onClick guards against that, while GroupClick
     * passes whatever it currently holds.
     */
    private GroupInfoBean groupInfo;

    /**
     * loadGroupInfo appends to its data list, and onMessageEvent edits that list in place.
     */
    private DataBindingAdapter doctorAdapter;

    private String groupName;

    /**
     * Identifies the group in the query, join, exit and delete request bodies.
     */
    private String groupId;

    public LinearLayout mLlVedio;

    public LinearLayout mLlAnaly;

    public LinearLayout mLlArticle;

    public TextView mTvManagerName;
    public TextView mTvHosInfo;

    public TextView mTvMembers;

    public ImageView mIvManager;

    /**
     * Its listener is attached only in setViewData, so the full member list cannot be opened
     * before the group loads.
     */
    public LinearLayout mLlShowMembers;

    LinearLayout llManager;

    //用户在当前群的角色
    private int userRole = 0;

    /**
     * Forwarded unchanged to DoctorMainActivity and GroupChildActivity.
     */
    private boolean isFromYlt;

    /**
     * Read from the "mtcid" extra and forwarded to the add-member, member-list and study-list
     * screens.
     */
    private String mtcId;

    /**
     * Opens the group detail screen. isMember is stored under the extra key "isMember", and
     * mtcId under lowercase "mtcid"; init reads those exact keys, so rename both sides together.
     */
    public static void startAty(Context context, String groupId, String groupName, boolean isMember , boolean isFromYlt , String mtcId) {
        Intent intent = new Intent(context, YltYsqGroupInfoActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupName", groupName);
        intent.putExtra("isMember", isMember);
        intent.putExtra("isFromYlt", isFromYlt);
        intent.putExtra("mtcid", mtcId);
        context.startActivity(intent);
    }

    @Override
    public void setContentView() {
        // Every id that the ViewBinding class looks up must exist in this layout with the expected
        // view type, or binding throws.
        setContentView(R.layout.common_group_info_layout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The isRegistered check keeps a repeated init from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("groupName");
        // A launch without this extra is treated as a non-member.
        isMember = getIntent().getBooleanExtra("isMember", false);
        isFromYlt = getIntent().getBooleanExtra("isFromYlt", false);
        mtcId = getIntent().getStringExtra("mtcid");
        // The passed name is shown at once; the loaded group data never overwrites this view.
        mTvGroupName.setText(groupName);
        mBtnChat.setOnClickListener(this);
        mLlVedio.setOnClickListener(this);
        mLlAnaly.setOnClickListener(this);
        mLlArticle.setOnClickListener(this);
        mIvManager.setOnClickListener(this);
        llManager.setOnClickListener(this);
        doctorAdapter = new DataBindingAdapter(R.layout.item_ytl_ysq_group_item, 1);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal, so the members form one scrolling row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(doctorAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupInfoBean.DoctorlistEntity entity = (GroupInfoBean.DoctorlistEntity) adapter.getData().get(position);
                // The two reserved ids open the add- and delete-member screens. Any other entry
                // opens that doctor's page using its doctoruid, not its id.
                if (entity.getId() == 999999) {
                    //添加成员
                    startActivity(YltYsqAddGroupMemberActivity.callIntent(activity,groupInfo,mtcId));
                } else if (entity.getId() == 999998) {
                    //删除成员
                    Bundle bundle = new Bundle();
                    // The list only gets entries from a successful load, so groupInfo is already
                    // set when this runs.
                    bundle.putSerializable("GROUP_LIST", groupInfo);
                    startActivityWithBundle(YltYsqDelGroupMemberActivity.class, bundle);
                } else {
                    //医生详情
                    DoctorMainActivity.startAty(activity, isFromYlt, String.valueOf(entity.getDoctoruid()));
                }
            }
        });
        // Called last, after the adapter exists, because the success callback adds to
        // doctorAdapter.
        loadGroupInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in init, so EventBus holds no reference to the destroyed
        // activity.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }

    /**
     * joinGroup, exitGroup and deleteGroup finish every activity in list 4 after a successful
     * request.
     */
    @Override
    public boolean isAdd2ActivityList4() {
        return true;
    }

    /**
     * No threadMode is given, so EventBus calls this on the posting thread.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent<List> event) {
        // For message 17, event.data holds doctor uids. indexOf compares with equals, so its
        // elements must have the same boxed type as getDoctoruid(). For example, data [12, 30]
        // against entries 12, 20 and 30 leaves only 20.
        if (event.message == 17) {
            // Removing through the iterator avoids a ConcurrentModificationException while walking
            // the adapter's backing list.
            for (Iterator<GroupInfoBean.DoctorlistEntity> iterator = doctorAdapter.getData().iterator(); iterator.hasNext();) {
                GroupInfoBean.DoctorlistEntity entity = iterator.next();
                if(event.data.indexOf(entity.getDoctoruid())>=0){//说明要被删除
                    iterator.remove();
                }
            }
            // One full refresh after all removals, instead of one notification per item.
            doctorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void backClick(View view) {
        // Both back paths, this one and the hardware key, end with RESULT_OK and an empty intent.
        Intent intent=new Intent();
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent=new Intent();
            setResult(RESULT_OK,intent);
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens GroupNameActivity for result with request code 0, passing the loaded group under
     * GROUP_NAME. onActivityResult here only delegates to super, so the result is not read in this
     * class.
     */
    public void GroupClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("GROUP_NAME", groupInfo);
        Intent intent = new Intent(activity, GroupNameActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent,0);

    }

    private void loadGroupInfo() {
        // Concatenating "" turns a null groupId into the text "null" rather than passing null.
        String json = JSONObjectUtil.GroupInfoBodyJson(groupId + "");

        AgentService service = AgentClient.createService(AgentService.class);
        // The request runs on the io scheduler and the callbacks run on the main thread, so the
        // success handler can update views.
        service.queryDoctorGroupbyId(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject result) {
                        // The payload is read under the "retult" key. Gson returns null for a JSON
                        // null element, and a missing key gives null too, so the handler stops
                        // with nothing shown.
                        groupInfo = new Gson().fromJson(result.getAsJsonObject("retult"), GroupInfoBean.class);
                        if (groupInfo == null) {
                            return;
                        }
                        int opState = 0;  //0：非本群成员，显示 "申请加入"；1：本群成员，显示 "退出"；2：本人创建的群，显示 "删除并退出"
                        // The list is iterated without a null check, so the response must include
                        // doctorlist.
                        List<GroupInfoBean.DoctorlistEntity> list = groupInfo.getDoctorlist();
                        // Takes the role of the first entry whose doctoruid matches the signed-in
                        // doctor. If none matches, userRole keeps its earlier value, which is 0 on
                        // the first load.
                        for (GroupInfoBean.DoctorlistEntity entity : list) {
                            if (BaseDataInfoUtil.getDoctorUId(activity).equals(entity.getDoctoruid() + "")) {
                                userRole = entity.getRole();
                                break;
                            }
                        }


                        // Creator status comes first: a creator gets opState 2 even when launched
                        // with isMember false, and a non-creator gets 1 or 0 from the intent flag.
                        if (String.valueOf(groupInfo.getDoctoruid()).equals(BaseDataInfoUtil.getDoctorUId(activity))) {
                            opState = 2;
                        } else if(isMember) {
                            opState = 1;
                        }else {
                            opState = 0;
                        }

                        // 群成员信息
                        doctorAdapter.addData(list);
                        // The member rows were appended just above; loadGroupInfo runs only from
                        // init, so they are not duplicated.
                        setViewData(groupInfo, isMember, userRole);

                        setOpButtonState(opState);
                    }
                });
    }

    /**
     * Stores the given group and membership flag before filling the header, so later clicks use
     * the values passed here.
     */
    public void setViewData(GroupInfoBean groupInfo, boolean isMember, int userRole) {
        this.groupInfo = groupInfo;
        this.isMember = isMember;
        mTvManagerName.setText(this.groupInfo.getDoctorname());
        // Hospital X and department Y give "(X/Y)".
        mTvHosInfo.setText(String.format("(%s/%s)", this.groupInfo.getHospitalname(), this.groupInfo.getDeptname()));
        // The amount goes in through %s, so a count of 8 reads 查看全部8人.
        mTvMembers.setText(String.format("查看全部%s人", this.groupInfo.getDoctoramount()));
        // Without a picture url, the image view keeps its layout default.
        if (!TextUtils.isEmpty(groupInfo.getPictureurl())) {
            Glide.with(this).load(this.groupInfo.getPictureurl()).into(mIvManager);
        }
        // The listener reads this.groupInfo when clicked, but uses the userRole captured from this
        // call's argument.
        mLlShowMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupChildActivity.startAty(activity, YltYsqGroupInfoActivity.this.groupInfo, userRole, isFromYlt, mtcId);
            }
        });
    }


    /**
     * opState is final so the listener can capture it. A value outside 0 to 2 leaves the text
     * unchanged and makes clicks do nothing.
     */
    private void setOpButtonState(final int opState) {
        if (opState == 0) {
            mBtnOp.setText("申请加入");
            mBtnOp.setBackgroundResource(R.drawable.group_join_btn_border);
            mBtnOp.setTextColor(ContextCompat.getColor(this, R.color.blue));
        } else if (opState == 1) {
            mBtnOp.setText("退出");
            mBtnOp.setBackgroundResource(R.drawable.group_exit_btn_border);
            mBtnOp.setTextColor(ContextCompat.getColor(this, R.color.red_btn_bg_color));
        } else if (opState == 2) {
            mBtnOp.setText("删除并退出");
            mBtnOp.setBackgroundResource(R.drawable.group_exit_btn_border);
            mBtnOp.setTextColor(ContextCompat.getColor(this, R.color.red_btn_bg_color));
        }
        // Replaces any earlier listener, so the button follows the latest opState.
        mBtnOp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (opState) {
                    case 0:
                        showJoinDialog();
                        break;
                    case 1:
                        showExitDialog();
                        break;
                    case 2:
                        showDeleteAndExitDialog();
                        break;
                }
            }
        });
    }

    private void showDeleteAndExitDialog() {
        new AlertDialog(activity).builder()
                .setTitle("提示")
                .setMsg("确认删除并退出该群吗？")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the delete path checks connectivity before sending.
                        if (isNetConnectedWithHint())
                            deleteGroup();
                    }
                })
                .setNegativeButton("取消").show();
    };

    private void showExitDialog() {
        new AlertDialog(activity).builder()
                .setTitle("提示")
                .setMsg("确认通出该群吗？")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitGroup();
                    }
                })
                .setNegativeButton("取消").show();
    };

    private void showJoinDialog() {
        new AlertDialog(activity).builder()
                .setTitle("提示")
                .setMsg("确认加入该群吗？")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        joinGroup();
                    }
                })
                .setNegativeButton("取消").show();
    };

    private void joinGroup() {
        // The uid and name come from BaseDataInfoUtil, while exitGroup and deleteGroup read the
        // uid from shared preferences.
        String json = JSONObjectUtil.joinYltYsqOtherGroupBodyJson(groupId,
                BaseDataInfoUtil.getDoctorUId(appContext),
                BaseDataInfoUtil.getDoctorUName(appContext));
        AgentClient.createService(AgentService.class)
                .joinDoctorGroup(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this, true) {
                    @Override
                    public void onSuccess(Object o) {
                        // The response is cast to JsonObject, but onActionSuccess does not read
                        // it.
                        onActionSuccess((JsonObject) o);
                    }

                    public void onActionSuccess(JsonObject result) {
                        // Closes every activity in list 4, then posts message 36 for other
                        // subscribers; this method does not finish the screen directly.
                        ActivityUtil.finishActivity(getAppInstance().getActivityList4());
                        EventBus.getDefault().post(new MessageEvent<Object>(36));
                    }
                });
    }

    private void exitGroup() {
        // Reads "doctoruid" from shared preferences with a null default.
        String json = JSONObjectUtil.GroupCancleBodyJson(groupId,
                mSharedPrefUtil.getString("doctoruid",
                        null));
        AgentClient.createService(AgentService.class)
                .exitDoctorGroup(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this, true) {
                    @Override
                    public void onSuccess(Object o) {
                        onActionSuccess((JsonObject) o);
                    }

                    public void onActionSuccess(JsonObject result) {
                        // Same success handling as joinGroup.
                        ActivityUtil.finishActivity(getAppInstance().getActivityList4());
                        EventBus.getDefault().post(new MessageEvent<Object>(36));
                    }
                });
    }

    private void deleteGroup() {
        // Same request shape as exitGroup, except that the id is concatenated with "" first.
        String json = JSONObjectUtil.GroupDELBodyJson(groupId + "", mSharedPrefUtil.getString("doctoruid", null));
        AgentClient.createService(AgentService.class)
                .deleteDoctorGroup(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this, true) {
                    @Override
                    public void onSuccess(Object o) {
                        onActionSuccess((JsonObject) o);
                    }

                    public void onActionSuccess(JsonObject result) {
                        // Same success handling as joinGroup.
                        ActivityUtil.finishActivity(getAppInstance().getActivityList4());
                        EventBus.getDefault().post(new MessageEvent<Object>(36));
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // The article, case-analysis and video entries each open StudyListActivity with type "1",
        // "2" or "3". All of them read groupInfo, so a tap before the group has loaded is ignored.
        if (groupInfo == null && view.getId() != R.id.ll_open_chat) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_article:
                //文章
                StudyListActivity.callIntent(this, "1", String.valueOf(groupInfo.getId()), mtcId);
                break;
            case R.id.ll_analy:
                //病案分析
                StudyListActivity.callIntent(this, "2", String.valueOf(groupInfo.getId()), mtcId);
                break;
            case R.id.ll_vedio:
                //视频
                StudyListActivity.callIntent(this, "3", String.valueOf(groupInfo.getId()), mtcId);
                break;
            case R.id.ll_open_chat:
                openChat();
                break;
            // Opens the page of the uid that loadGroupInfo compares against the signed-in doctor
            // to mark the creator.
            case R.id.ll_manager:
                //群管理员
                DoctorMainActivity.startAty(this, isFromYlt, String.valueOf(groupInfo.getDoctoruid()));
                break;
        }
    }

    private void openChat() {
        // A member leaves this screen by finishing it; a non-member stays and sees a toast.
        if (isMember) {
            finish();
        } else {
            UIUtil.showToast(this, "请先申请加入群组!");
        }
    }
}
