/*
 * Lets a doctor ask another user for a video call by entering a reason and picking a start time,
 * then posts the request. start passes the recipient id in the touserid extra, and the view
 * binding wires the time row to videoClick and the confirm button to sureClick. sureClick checks
 * the two inputs and calls submitApply, which builds a JSON body from the stored doctor details
 * plus the inputs and sends it through AgentService. On success the server's msg is shown and the
 * screen closes.
 */
package com.uh.hospital.booking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.aituling.uipickview.TimePickerView;
import com.aituling.uipickview.view.WheelTimeType;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.JsonUtils;
import com.uh.hospital.util.SoftInputMethodUtil;
import com.uh.hospital.util.UIUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ApplyVideoChatActivity extends BaseActivity {

    /**
     * Assigned by ApplyVideoChatActivity_ViewBinding, hence package-private.
     */
    EditText mEtReason;
    TextView mTvVideoTime;

    /**
     * Callers should open the screen through this method so that touserid is set; submitApply
     * reads the extra back as is.
     */
    public static void start(Context activity, String touserid) {
        Intent intent = new Intent(activity, ApplyVideoChatActivity.class);
        intent.putExtra("touserid", touserid);
        activity.startActivity(intent);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_apply_video_chat);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("邀请视频通话");
    }

    public void videoClick() {
        // The keyboard is closed so the wheel picker is not hidden behind it.
        SoftInputMethodUtil.hideSoftInputMethod(activity, mEtReason);
        Calendar calendar = Calendar.getInstance();
        TimePickerView pvTime = new TimePickerView(this, WheelTimeType.ALL);
        pvTime.setTitle("日期时间选择");
        // The year wheel spans twenty years on either side of the current year, and the cyclic
        // wheels wrap around at their ends.
        pvTime.setRange(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.YEAR) + 20);
        pvTime.setTime(null);
        pvTime.setCyclic(true);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The picked moment is stored as yyyy-MM-dd HH:mm:ss text and sent unchanged as
                // starttime, so the server receives exactly this format.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                mTvVideoTime.setText(format.format(date));
            }
        });
        pvTime.show();
    }

    public void sureClick() {
        // The reason is checked before the time, and only an empty field is refused; whitespace
        // alone passes.
        if (mEtReason.getText().length() == 0) {
            UIUtil.showToast(activity, "请输入视频通话原因");
        } else if (mTvVideoTime.getText().length() == 0) {
            UIUtil.showToast(activity, "请选择通话时间");
        } else {
            submitApply();
        }
    }

    private void submitApply() {
        JsonObject object = new JsonObject();
        object.addProperty("fromuserid", BaseDataInfoUtil.getDoctorUId(activity));
        object.addProperty("touserid", getIntent().getStringExtra("touserid"));
        object.addProperty("username", BaseDataInfoUtil.getDoctorUName(activity));
        object.addProperty("phone", BaseDataInfoUtil.getDoctorPhone(activity));
        object.addProperty("hospitalname", BaseDataInfoUtil.getDoctorUHospitalName(activity));
        object.addProperty("deptname", BaseDataInfoUtil.getDoctorUDeptName(activity));
        object.addProperty("applyReason", mEtReason.getText().toString());
        object.addProperty("starttime", mTvVideoTime.getText().toString());
        // The request runs on an IO thread and its result is handled on the main thread, which
        // onSuccess needs in order to show a toast and finish.
        AgentClient.createService(AgentService.class)
                .insertApplyChat(object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject obj) {
                        UIUtil.showToast(ApplyVideoChatActivity.this.activity, JsonUtils.getString(obj, "msg"));
                        ApplyVideoChatActivity.this.finish();
                    }
                });
    }

}
