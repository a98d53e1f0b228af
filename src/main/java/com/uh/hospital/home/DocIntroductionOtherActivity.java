/*
 * Loads the current doctor's profile from the server and fills this screen's text fields, honor
 * line and attending tags from the reply. init starts the request through loadDoctorInfo, and the
 * AbsBaseTask callback hands the raw response to showDoctorInfo. showDoctorInfo checks the result
 * code, parses the body with Gson and writes each view. The view fields are filled by
 * ButterKnife.bind in setContentView, so they must be bound before init sends the request. Each
 * attending entry is turned into a styled TextView by addAttendingTag and appended to the
 * FlowGroupView.
 */
package com.uh.hospital.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.home.bean.DocIntroductionResult;
import com.uh.hospital.home.setting.SettingActivity;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.FlowGroupView;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DocIntroductionOtherActivity extends BaseActivity {
    private static final String logTag = DocIntroductionOtherActivity.class.getSimpleName();
    /**
     * The view fields are package-private so the binding class in the same package can assign and
     * clear them.
     */
    FlowGroupView flowgroupview;
    TextView goodat;
    TextView introduce;
    TextView educationExperience;
    TextView professionalExperience;
    TextView trainingExperience;
    TextView honor;
    TextView postion;
    LinearLayout noattending;
    LinearLayout norank;

    @Override
    public void setListener() {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_docintroductionother);
        // Binding right after the layout is set is what makes the view fields non-null;
        // showDoctorInfo writes to them without checks.
        ButterKnife.bind(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        loadDoctorInfo();
    }

    @Override
    public void backClick(View backBtn) {
        finish();
    }

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }

    public void setClick(View view) {
        startActivity(SettingActivity.class);
    }

    public void tongjiClick(View view) {
        startActivity(new Intent(activity,StatisticsActivity.class));
    }

    private void loadDoctorInfo() {
        // With no connection the method returns at once and no request is made, so the views keep
        // what the layout gives them.
        if (!isNetConnectedWithHint()) {
            return;
        }
        // Any running base task is stopped before a new one is created, so only one profile
        // request is held in baseTask at a time.
        stopBaseTask();
        // The request body is built from the "doctorid" stored in shared preferences, falling back
        // to "0" when none is stored.
        baseTask = new AbsBaseTask(this, JSONObjectUtil.DocInforBodyJson(mSharedPrefUtil.getString("doctorid", "0")), "https://infdoctor.registration.example/Agent_Doctor/doctor/doctorindex", logTag) {
            @Override
            public void onResponse(String response) throws Exception {
                showDoctorInfo(response);
            }
        };
        baseTask.executeAndAddTaskList(baseTaskList);
    }

    private void showDoctorInfo(String response) throws JSONException, IOException {
        JSONTokener jsonParser = new JSONTokener(response);
        // The response is first read as a plain JSONObject only to check "code"; if the top value
        // is not an object this cast throws, and the exception leaves onResponse.
        JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
        final String resultCode = jsonObject.getString("code");
        DebugLog.debug(logTag, resultCode);
        if (resultCode.equals(MyConst.DOWN_RESULT_SUCC)) {
            // On success the same text is parsed a second time, with Gson, into the typed result.
            DocIntroductionResult data = new Gson().fromJson(response, DocIntroductionResult.class);
            // TextUtils.isEmpty is true for both null and "", so a missing field and an empty one
            // both get the fixed placeholder text; the four fields below follow the same rule.
            if (!TextUtils.isEmpty(data.getResult().getDoctorinfo().getSkill())) {
                goodat.setText(data.getResult().getDoctorinfo().getSkill());
            }else{
                goodat.setText("暂无相关信息");
            }
            if (!TextUtils.isEmpty(data.getResult().getDoctorinfo().getDoctorresume())) {
                introduce.setText(data.getResult().getDoctorinfo().getDoctorresume());
            }else{
                introduce.setText("暂无相关信息");
            }
            if (!TextUtils.isEmpty(data.getResult().getDoctorinfo().getEdulive())) {
                educationExperience.setText(data.getResult().getDoctorinfo().getEdulive());
            }else{
                educationExperience.setText("暂无相关信息");
            }
            if (!TextUtils.isEmpty(data.getResult().getDoctorinfo().getHoldmed())) {
                professionalExperience.setText(data.getResult().getDoctorinfo().getHoldmed());
            }else{
                professionalExperience.setText("暂无相关信息");
            }
            if (!TextUtils.isEmpty(data.getResult().getDoctorinfo().getTraining())) {
                trainingExperience.setText(data.getResult().getDoctorinfo().getTraining());
            }else{
                trainingExperience.setText("暂无相关信息");
            }
            // Rank has no placeholder text: an empty rank hides the rank view and shows the norank
            // layout instead.
            if (!TextUtils.isEmpty(data.getResult().getDoctorinfo().getDoctorrank())) {
                postion.setText(data.getResult().getDoctorinfo().getDoctorrank());
            } else {
                postion.setVisibility(View.GONE);
                norank.setVisibility(View.VISIBLE);
            }
            // Each name is followed by a full-width comma and the last character is cut off
            // afterwards. For honors "A" and "B" the buffer holds "A，B，" and the view shows "A，B";
            // an empty list leaves the buffer empty and selects the placeholder.
            StringBuffer sb = new StringBuffer();
            for (int n = 0; n < data.getResult().getHonor().size(); n++) {
                sb.append(data.getResult().getHonor().get(n).getHonorname());
                sb.append("，");
            }
            if (sb.length()>0) {
                honor.setText(sb.toString().substring(0, sb.toString().length() - 1));
            }else{
                honor.setText("暂无相关信息");
            }
            // An empty attending list shows noattending. Otherwise each non-null entry becomes a
            // tag and any null entry also shows noattending, so a list mixing both shows tags and
            // the noattending layout together.
            if (data.getResult().getAttending().size() == 0) {
                noattending.setVisibility(View.VISIBLE);
            } else {
                for (int i = 0; i < data.getResult().getAttending().size(); i++) {
                    if (data.getResult().getAttending().get(i)!=null){
                        addAttendingTag(flowgroupview,data.getResult().getAttending().get(i).getDisname());
                    }else{
                        noattending.setVisibility(View.VISIBLE);
                    }
                }

            }

        } else {
            // Any code other than the success constant only shows a toast and leaves the views
            // unchanged.
            UIUtil.showToast(this, R.string.readnull);
        }
    }

    /**
     * The margins of 15 are pixels, as setMargins takes them, while setTextSize(12) is in scaled
     * pixels. requestLayout after addView asks the FlowGroupView to lay out its children again.
     */
    private void addAttendingTag(FlowGroupView flowgroupview, String disname) {
        TextView tv=new TextView(activity);
        ViewGroup.MarginLayoutParams lp=new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(15,15,15,15);
        tv.setTextSize(12);
        tv.setLayoutParams(lp);
        tv.setBackgroundResource(R.drawable.shape_textback4);
        tv.setText(disname);
        tv.setTextColor(getResources().getColor(R.color.yellow));
        flowgroupview.addView(tv);
        flowgroupview.requestLayout();
    }
}
