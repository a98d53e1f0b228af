/*
 * Shows one doctor's profile, loaded by the id in the intent. init stores the id, hides the follow
 * row when needed and starts loadDoctorInfo, whose response fills doctorMainBean and sets the
 * header, the friend buttons, the follow toggle and the list of practice points. The contact and
 * follow handlers read doctorMainBean, so they do nothing useful until that response has arrived.
 * Deleting a friend runs a separate task kept in taskList, which onDestroy stops, while the
 * profile load uses the inherited baseTask and baseTaskList. Follow and unfollow requests run
 * through RxJava on an io thread, and their results are handled on the main thread.
 */
package com.uh.hospital.booking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.hospital.MyApplication;
import com.uh.hospital.R;
import com.uh.hospital.ask.ChatRecordActivity;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.booking.bean.DoctorMainBean;
import com.uh.hospital.db.DBManager;
import com.uh.hospital.home.DocIntroductionOtherActivity;
import com.uh.hospital.mydynamic.DoctorDynamicActivity;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.ActivityUtil;
import com.uh.hospital.util.AlertDialog;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.util.ViewUtil;
import com.uh.hospital.view.MyListView;
import com.uh.hospital.yygt.ZZGWActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生详情页
 */

@Deprecated
public class DoctorMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Passed as the tag to both network tasks.
     */
    private static final String TAG = DoctorMainActivity.class.getSimpleName();

    /**
     * Filled from the load response and null until then, so both click paths check it before use.
     */
    private DoctorMainBean doctorMainBean;
    private String doctorId;
    private boolean fromYlt;

    /**
     * Holds only the delete-friend task, so onDestroy can stop it; the profile load goes into the
     * inherited baseTaskList instead.
     */
    private List<BaseTask> taskList = new ArrayList<BaseTask>();

    String[] contactTypes = {"文字消息", "邀请视频通话"};

    TextView remove;
    LinearLayout layoutAdd;

    LinearLayout mSkillLayout;
    TextView mSkillTv;
    CircleImageView doctorDetaileHead;
    TextView doctorname;
    TextView doctorzgzh;
    MyListView listview;
    TextView doctorrank;
    TextView mContactTv;
    ToggleButton mToggleButton;
    RelativeLayout rlFocus;

    /**
     * Sends no isFromPaiBan extra, so bookingClick reads it as false and opens the detail screen.
     */
    public static void startAty(Context context, boolean isFromYlt, String friendId){
        Intent intent=new Intent(context,DoctorMainActivity.class);
        intent.putExtra("doctorId", friendId);
        intent.putExtra("isFromYlt",isFromYlt);
        context.startActivity(intent);
    }

    /**
     * When isFromPaiBan is true, bookingClick only finishes this screen and opens nothing new.
     */
    public static void startAty(Context context, boolean isFromYlt, String friendId, boolean isFromPaiBan){
        Intent intent=new Intent(context,DoctorMainActivity.class);
        intent.putExtra("isFromPaiBan",isFromPaiBan);
        intent.putExtra("doctorId", friendId);
        intent.putExtra("isFromYlt",isFromYlt);
        context.startActivity(intent);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_doctor_main);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Read with no default, so a missing extra leaves the id null.
        doctorId = getIntent().getStringExtra("doctorId");
        fromYlt = getIntent().getBooleanExtra("isFromYlt", false);

        // An empty or missing id leaves the stored "doctorid" value unchanged.
        boolean isEmpty = TextUtils.isEmpty(doctorId);
        if (!isEmpty) {
            mSharedPrefUtil.putString("doctorid", doctorId);
            mSharedPrefUtil.commit();
        }

        //非医联体来源或查看自己时，隐藏关注开关
        if (fromYlt) {
            if (doctorId.equals(BaseDataInfoUtil.getDoctorUId(this))) {
                rlFocus.setVisibility(View.GONE);
            }
        } else {
            rlFocus.setVisibility(View.GONE);
        }

        // The listener is set before loading, so a tap can come before doctorMainBean is filled
        // in; onClick then undoes the toggle and does nothing.
        mToggleButton.setOnClickListener(this);

        // The load runs last because its request body is built from doctorId.
        loadDoctorInfo();
    }

    /**
     * 删除好友
     */
    public void unLockClick(View v) {
        // Only the positive button sends the delete, and only with a network connection. The
        // viewed id goes in as the friend and the current uid as the user.
        new AlertDialog(activity).builder().setTitle("提示")
                .setMsg("删除后您将不能同该医友进行交流，是否继续？")
                .setPositiveButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isNetConnectedWithHint()) {
                            deleteFriend(doctorId, BaseDataInfoUtil.getDoctorUId(activity));
                        }
                    }
                }).setNegativeButton("取消").show();
    }

    /**
     * 介绍
     */
    public void IntroduceClick(View v) {
        startActivity(DocIntroductionOtherActivity.class);
    }

    /**
     * 加好友
     */
    public void addPersonClick(View v) {
        startActivity(AddfriendTipActivity.class);
    }

    /**
     * 对方圈
     */
    public void DynamicClick(View v) {
        Intent mIntent = new Intent(activity, DoctorDynamicActivity.class);
        startActivity(mIntent);
    }

    /**
     * 诊症过往
     */
    public void historyClick(View v) {
        startActivity(ZZGWActivity.class);
    }

    /**
     * 预约
     */
    public void bookingClick(View v) {
        // The flag comes from the second startAty overload. Both branches finish this screen, so
        // the detail screen replaces it rather than opening on top of it.
        boolean isFromPaiBan = getIntent().getBooleanExtra("isFromPaiBan", false);//是否来源于排班进入
        if (isFromPaiBan) {
            finish();
        } else {
            startActivity(DoctorDetailActivity.getIntent(this, fromYlt, doctorId));
            finish();
        }
    }

    /**
     * 沟通
     */
    public void contactClick(View v) {
        // Does nothing until the load response has arrived and carries doctorinfo.
        if (doctorMainBean == null || doctorMainBean.getDoctorinfo() == null) return;
        // Uses the id from the response, not the intent extra, made into a string by
        // concatenation.
        ChatRecordActivity.startAty(activity, doctorMainBean.getDoctorinfo().getId() + "", doctorMainBean.getDoctorinfo().getDoctorname(), "1011");
    }

    //加载医生信息
    private void loadDoctorInfo() {
        // With no connection nothing is requested, and the views keep their layout state.
        if (!isNetConnectedWithHint()) return;

        // Runs before baseTask is reassigned to the new request.
        stopBaseTask();
        // The form body carries the viewed id and the current uid; onResponse receives the reply
        // as a JSON string.
        baseTask = new AbsBaseTask(activity, JSONObjectUtil.DoctorFormBodyJson(doctorId, BaseDataInfoUtil.getDoctorUId(appContext)), "https://api.booking.example/Agent_Doctor/app/doctorwork/multipointHoldMedicineshow", TAG) {
            @Override
            public void onResponse(String result) throws Exception {
                // Every later step in this handler reads from this parsed object.
                doctorMainBean = new Gson().fromJson(result, DoctorMainBean.class);
                // Friend and contact controls are set only when fromYlt is false; when it is true
                // they keep their layout state.
                if (!fromYlt) {
                    // isFriend 1 shows the remove button. Any other value hides it and shows the
                    // add layout, unless the viewed id is the current doctor's own uid.
                    if (doctorMainBean.getIsFriend() == 1) {
                        remove.setVisibility(View.VISIBLE);
                    } else {
                        remove.setVisibility(View.GONE);
                        if (doctorId.equals(BaseDataInfoUtil.getDoctorUId(appContext))) {
                            layoutAdd.setVisibility(View.GONE);
                        } else {
                            layoutAdd.setVisibility(View.VISIBLE);
                        }
                    }
                    // The button is disabled only when both hold: the doctor is not a friend and
                    // the mtc ids differ. For example, isFriend 0 with a matching mtcid stays
                    // enabled, and isFriend 1 is enabled whatever the ids.
                    if (doctorMainBean.getIsFriend() != 1 && !BaseDataInfoUtil.getMtcId(activity).equals(doctorMainBean.getMtcid())) {
                        mContactTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_btn_bg_gray));
                        mContactTv.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                        mContactTv.setEnabled(false);
                    } else {
                        mContactTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_btn_bg_yellow));
                        mContactTv.setTextColor(getResources().getColor(R.color.white));
                        mContactTv.setEnabled(true);
                    }
                }
                // Header fields are filled only when doctorinfo is present.
                if (doctorMainBean.getDoctorinfo() != null) {
                    String pictureurl = doctorMainBean.getDoctorinfo().getPictureurl();
                    // An empty URL skips both the stored "doctorimg" value and the Glide load, so
                    // the head keeps its current image.
                    if (!TextUtils.isEmpty(pictureurl)) {
                        mSharedPrefUtil.putString("doctorimg", pictureurl);
                        mSharedPrefUtil.commit();
                        Glide.with(activity).load(pictureurl).into(doctorDetaileHead);
                    }
                    doctorname.setText(doctorMainBean.getDoctorinfo().getDoctorname());
                    // An empty certificate number shows the certno label followed by placeholder
                    // text.
                    if (!TextUtils.isEmpty(doctorMainBean.getDoctorinfo().getCertno())) {
                        doctorzgzh.setText(getString(R.string.certno) + doctorMainBean.getDoctorinfo().getCertno());
                    } else {
                        doctorzgzh.setText(getString(R.string.certno) + "暂未填写");
                    }
                    doctorrank.setText(doctorMainBean.getDoctorinfo().getDoctorrank());
                    // The skill row is shown only for non-empty skill text and hidden otherwise.
                    if (!TextUtils.isEmpty(doctorMainBean.getDoctorinfo().getSkill())) {
                        ViewUtil.showView(mSkillLayout);
                        mSkillTv.setText(doctorMainBean.getDoctorinfo().getSkill());
                    } else {
                        ViewUtil.hideView(mSkillLayout, true);
                    }
                }
                // isSpec "1" checks the toggle; any other value, null included, unchecks it.
                // setChecked does not fire the click listener, so no follow request is sent from
                // here.
                if ("1".equals(doctorMainBean.getIsSpec())) {
                    mToggleButton.setChecked(true);
                } else {
                    mToggleButton.setChecked(false);
                }
                List<DoctorMainBean.PointinfoEntity> pointinfos = doctorMainBean.getPointinfo();
                // A new adapter is built for each response. A null point list shows no rows
                // because getCount returns 0.
                DoctorMainAdapter doctorMainAdapter = new DoctorMainAdapter(activity, pointinfos);
                listview.setAdapter(doctorMainAdapter);
            }

        };
        // Goes into the inherited baseTaskList, not taskList.
        baseTask.executeAndAddTaskList(baseTaskList);
    }

    //删除好友
    private void deleteFriend(final String friendId, final String userId) {
        // Runs before the new delete task is added to taskList.
        stopBaseTask(taskList);
        DebugLog.debug(TAG, JSONObjectUtil.DelPerson_Json(userId, friendId));
        BaseTask baseTask = new AbsBaseTask(activity, JSONObjectUtil.DelPerson_Json(userId, friendId), "https://api.booking.example/Agent_Doctor/app/friends/delectFriends", TAG) {
            @Override
            public void onResponse(String result) throws Exception {
                FailBody bigResult = new Gson().fromJson(result, FailBody.class);
                // Success is matched against MyConst.DOWN_RESULT_SUCC. Any other code shows the
                // failure text followed by the server message.
                if (bigResult.getCode().equals(MyConst.DOWN_RESULT_SUCC)) {
                    UIUtil.showToast(activity, getResources().getString(R.string.del_person_succ));
                    ActivityUtil.finishActivity(((MyApplication) getApplication()).activityList3);
                    // Notices and chat history are keyed by this JID, built from friendId and a
                    // fixed domain. The contact row is deleted by the bare friendId.
                    String toBareJid = friendId + "@im.booking.example";

                    DBManager.getInstance(activity).deleteContact(friendId);//从contact表里删除联系人
                    DBManager.getInstance(activity).deleteImNotice(toBareJid);//从notice表里删除提示信息
                    DBManager.getInstance(activity).deleteMessageHistory(toBareJid, userId);//从history表里删除聊天记录
                    // Puts the buttons back into the non-friend state before the activities in
                    // list 2 are finished.
                    remove.setVisibility(View.GONE);
                    layoutAdd.setVisibility(View.VISIBLE);
                    ActivityUtil.finishActivity(getAppInstance().getActivityList2());
                } else {
                    UIUtil.showToast(activity, getResources().getString(R.string.del_person_fail) + ":" + bigResult.getMsg());
                }
            }
        };
        baseTask.executeAndAddTaskList(taskList);
    }

    @Override
    public void onDestroy() {
        // Stops the delete task before the superclass teardown.
        stopBaseTask(taskList);
        super.onDestroy();
    }

    @Override
    public boolean isAdd2ActivityList2() {
        return true;
    }

    @Override
    public boolean isAdd2ActivityList1() {

        return true;
    }

    @Override
    public void onClick(View v) {
        // A ToggleButton has already flipped by the time its click listener runs, so isChecked is
        // the new state. True sends insertSpecDoctor and false sends deleteSpecDoctor.
        final boolean isChecked = mToggleButton.isChecked();
        if (doctorMainBean == null || doctorMainBean.getDoctorinfo() == null) {
            // With no profile loaded the tap is undone, so the toggle keeps the last loaded state.
            mToggleButton.setChecked(!isChecked);
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("doctoruid", BaseDataInfoUtil.getDoctorUId(appContext));
        // fid is the doctorinfo id from the response, sent as a string.
        jsonObject.addProperty("fid", doctorMainBean.getDoctorinfo().getId() + "");
        AgentService service = AgentClient.createService(AgentService.class);

        (isChecked ? service.insertSpecDoctor(jsonObject.toString()) : service.deleteSpecDoctor(jsonObject.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject model) {
                        // The toast uses the same captured isChecked that chose the request.
                        if (isChecked) {
                            UIUtil.showToast(appContext, getString(R.string.common_follow_success));
                        } else {
                            UIUtil.showToast(appContext, getString(R.string.common_del_follow_success));
                        }
                    }
                });
    }
}
