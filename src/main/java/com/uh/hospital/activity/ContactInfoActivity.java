/*
 * Shows one contact's phone and avatar from the launching intent and lets the user toggle a star
 * or delete the contact. The star button picks the add or remove endpoint from the local starred
 * flag and flips that flag only after the server confirms, so the icon follows the server's
 * answer. A successful delete finishes the activities in the application's activityList3 and
 * removes the contact, its IM notices and its message history from the local database.
 */
package com.uh.hospital.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.uh.hospital.MyApplication;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.db.DBManager;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.ActivityUtil;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ContactInfoActivity extends BaseActivity {
    private final String logTag = "ContactInfoActivity";

    private TextView phoneView;
    private RoundedImageView avatarView;
    private ImageButton starButton;
    /**
     * Raw STAR extra, read only in init; after that, starred carries the state.
     */
    private int starState;
    /**
     * Decides both the star icon and which endpoint the next tap calls.
     */
    private boolean starred = false;


    // -------- Initialization ---------

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_contactinfo);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        starButton = findViewById(R.id.star);
        avatarView = findViewById(R.id.image);
        phoneView = findViewById(R.id.phone);
        phoneView.setText(getIntent().getStringExtra("CHATNAME"));

        // The avatar is loaded only when a HEAD URL was passed; otherwise avatarView keeps what
        // the layout gives it.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("HEAD"))){
            Glide.with(this).load(getIntent().getStringExtra("HEAD")).into(avatarView);
        }

        starState = getIntent().getIntExtra("STAR", 0); // 1 = star, else = no star

        if(starState == 1) {
            starButton.setBackgroundResource(R.drawable.star);
            // starred starts false, so this flip sets it to true; for example, with STAR=1 the
            // first tap calls deleteStars.
            starred = !starred;
        } else {
            starButton.setBackgroundResource(R.drawable.nostar);
        }
    }

    @Override
    public void setListener() {
        starButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current star (starred, flipped on each confirmed change) decides add or delete.
                if(!starred)
                    setStar(getIntent().getStringExtra("Fromuserid"), getIntent().getStringExtra("Touserid"), "https://api.example/Agent_Doctor/app/friends/addstars");
                else
                    setStar(getIntent().getStringExtra("Fromuserid"), getIntent().getStringExtra("Touserid"), "https://api.example/Agent_Doctor/app/friends/deleteStars");
            }
        });
    }


    /**
     * 返回
     */
    public void back(View view) {
        finish();
    }

    /**
     * 发信息
     */
    public void sendMsgClick(View view) {
        finish();
    }

    /**
     * 删除好友
     */
    public void delPsersonClick(View view) {
        // The argument order follows deletePerson's parameters: Touserid is the contact's id and
        // Fromuserid the logged-in user's id.
        deletePerson(getIntent().getStringExtra("Touserid"), getIntent().getStringExtra("Fromuserid"));
    }

    /**
     * 从自己的联系人中删除该好友
     *
     * @param userid 对方id
     * @param fromid 登录的自己的id
     */
    private void deletePerson(final String userid, final String fromid) {
        if(!isNetConnectedWithHint()) {
            return;
        }
        // Uses the inherited baseTask slot, replacing any task held there before.
        stopBaseTask();
        DebugLog.debug(logTag, JSONObjectUtil.DelPerson_Json(userid, fromid));
        baseTask = new AbsBaseTask(activity, JSONObjectUtil.DelPerson_Json(userid, fromid), "https://api.example/Agent_Doctor/app/friends/delectFriends", logTag) {

            @Override
            public void onResponse(String res) throws Exception {
                Gson gson = new Gson();
                FailBody body = gson.fromJson(res, FailBody.class);
                if (body.getCode().equals(MyConst.DOWN_RESULT_SUCC)) {//请求成功,结束当前页面
                    UIUtil.showToast(activity, getResources().getString(R.string.del_person_succ));
                    // The contact row is removed by the bare userid, but notices and history use
                    // userid wrapped in single quotes with the IM domain suffix appended.
                    ActivityUtil.finishActivity(((MyApplication) getApplication()).activityList3);
                    String Touserid = "'" + userid + "@im.example'";
                    DBManager.getInstance(activity).deleteContact(userid);
                    DBManager.getInstance(activity).deleteImNotice(Touserid);
                    DBManager.getInstance(activity).deleteMessageHistory(Touserid, fromid);
                } else {
                    // Failure toasts the localized failure text joined to the server msg by a
                    // colon.
                    UIUtil.showToast(activity, getResources().getString(R.string.del_person_fail) + ":" + body.getMsg());//请求失败, 给出提示
                }
            }
        };
        baseTask.executeAndAddTaskList(baseTaskList);
    }

    /**
     * A separate list lets a new star request stop only a pending star request, and lets onDestroy
     * stop it as well.
     */
    private List<BaseTask> starTasks = new ArrayList<>();

    /**
     * 设置、删除星标
     *
     * @param fromid 自己id
     * @param userid 对方id
     * @param addstars 请求地址
     */
    private void setStar(final String fromid, final String userid, String addstars) {
        if(!isNetConnectedWithHint()) {
            return;
        }
        // Stops any star request still pending before the new one is sent.
        stopBaseTask(starTasks);
        // The URL chosen by the click listener arrives as addstars, so one method serves both
        // adding and removing the star.
        AbsBaseTask task = new AbsBaseTask(activity, JSONObjectUtil.Set_StarJson(fromid, userid), addstars, "ContactInfoActivity") {
            @Override
            public void onResponse(String res) throws Exception {
                Gson gson = new Gson();
                FailBody body = gson.fromJson(res, FailBody.class);
                if (body.getCode().equals(MyConst.DOWN_RESULT_SUCC)) {//执行成功
                    // The same set_star string is toasted whether the star was added or removed.
                    UIUtil.showToast(activity, activity.getResources().getString(R.string.set_star));
                    // Flipping only on a success code keeps the icon and the next endpoint in step
                    // with the server; a failure leaves both unchanged.
                    starred = !starred;
                    if (starred) {
                        starButton.setBackgroundResource(R.drawable.star);
                    } else {
                        starButton.setBackgroundResource(R.drawable.nostar);
                    }
                } else {//失败
                    UIUtil.showToast(activity, body.getMsg());
                }
            }
        };
        task.executeAndAddTaskList(starTasks);
    }

    // -------- Life Cycle ---------

    @Override
    public void onDestroy() {
        // Stops pending star requests; the delete task is in baseTaskList, which is left to the
        // base class.
        stopBaseTask(starTasks);
        super.onDestroy();
    }

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public boolean isAdd2ActivityList3() {
        return true;
    }
}
