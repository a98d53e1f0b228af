/*
 * Edits a group's name: init fills the edit box with the current title from the "GROUP_NAME"
 * extra, and submitClick sends the new name to the server. On success it stores the name under
 * "GROUP_NAME" in shared preferences, returns it to the caller as the "NAME" extra with RESULT_OK
 * and closes, while a failure shows the server's message and keeps the screen open.
 */
package com.uh.hospital.yygt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.yygt.bean.GroupInfoBean;

import org.json.JSONObject;
import org.json.JSONTokener;

public class GroupNameActivity extends BaseActivity {


    GroupInfoBean groupInfo;
    EditText etContent;
    TextView title;
    private static final String TAG = GroupNameActivity.class.getSimpleName();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_groupname);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        title.setText("群组名称");
        // Without this extra, groupInfo stays null: the box stays empty and submitClick never
        // sends.
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("GROUP_NAME");
        if (groupInfo != null) {
            String name = groupInfo.getTitle();
            etContent.setText(name);
            // Places the cursor after the last character so that typing continues the current
            // name.
            etContent.setSelection(name.length());
        }
    }

    @Override
    public void setListener() {

    }

    public void submitClick(View view) {
        String groupName = etContent.getText().toString();
        // Nothing happens when the name is empty or no group was passed in, and no message is
        // shown in either case.
        if (groupInfo != null && !TextUtils.isEmpty(groupName)) {
            updateGroupName(groupName);
        }
    }

    @Override
    public void backClick(View view) {
        finish();
    }


    /**
     * The name parameter is final because the response callback below reads it.
     */
    private void updateGroupName(final String groupName) {
        if(!isNetConnectedWithHint()){
            return;
        }
        stopBaseTask();
        DebugLog.debug(TAG,JSONObjectUtil.GroupUpdateNameJson(groupInfo.getId() + "",groupName));
        baseTask = new AbsBaseTask(this, JSONObjectUtil.GroupUpdateNameJson(groupInfo.getId() + "",groupName), "https://infdoctor.hospital-booking.example/Agent_Doctor/doctor/doctorgroup/updatedoctorgroup",TAG)  {
            @Override
            public void onResponse(String result) throws Exception {
                JSONObject jsonObject = (JSONObject) new JSONTokener(result).nextValue();

                String jresult = jsonObject.getString("code");
                if (jresult.equals(MyConst.DOWN_RESULT_SUCC)) {
                    // A success reply is also parsed as FailBody because that class carries the
                    // msg text shown in the toast.
                    FailBody failBody = new Gson().fromJson(result, FailBody.class);

                    // The new name is committed to preferences before the result is set and the
                    // screen closes.
                    mSharedPrefUtil.putString("GROUP_NAME", groupName);
                    mSharedPrefUtil.commit();

                    UIUtil.showToast(activity,failBody.getMsg());

                    // The caller reads this "NAME" extra when it gets RESULT_OK, for example to
                    // update its header.
                    Intent data = new Intent();
                    data.putExtra("NAME",groupName);
                    setResult(RESULT_OK,data);
                    finish();

                } else if (jresult.equals(MyConst.DOWN_RESULT_FAIL)) {
                    FailBody failBody = new Gson().fromJson(result, FailBody.class);
                    UIUtil.showToast(activity,failBody.getMsg());
                }


            }
        };

        baseTask.executeAndAddTaskList(baseTaskList);
    }




}
