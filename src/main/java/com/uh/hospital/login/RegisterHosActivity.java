/*
 * Registers a new hospital from three required fields: hospital name, department and contact
 * phone. submitClick checks each field in order and shows a toast for the first empty one. Only
 * when all three are filled does insertHospital post them as JSON on an IO thread. On success the
 * reply's msg is toasted, its result object is posted on EventBus with code 50, and the activities
 * in the app's activity list are finished.
 */
package com.uh.hospital.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.util.ActivityUtil;
import com.uh.hospital.util.JsonUtils;
import com.uh.hospital.util.MessageEvent;
import com.uh.hospital.util.UIUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/*** 
 * @Description: 注册机构
 */
public class RegisterHosActivity extends BaseActivity {


    /**
     * Assigned by RegisterHosActivity_ViewBinding.
     */
    EditText mEtHosName;
    EditText mEtDeptName;
    EditText mEtPhone;

    /**
     * Starts this screen with no extras; LoginHospitalTypeActivity calls it from its register
     * button.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, RegisterHosActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_register_hos);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("注册机构");
    }

    private void insertHospital() {

        // The keys hospitalname, deptname and validatephone carry the raw field text, which
        // submitClick has checked is not empty.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("hospitalname", mEtHosName.getText().toString());
        jsonObject.addProperty("deptname", mEtDeptName.getText().toString());
        jsonObject.addProperty("validatephone", mEtPhone.getText().toString());

        AgentClient.createService(AgentService.class).insertHospInfo(jsonObject.toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new JsonSubscriber(this) {
            @Override
            public void onSuccess(JsonObject data) {

                JsonObject resultObj = JsonUtils.getJsonObject(data, "result");
                UIUtil.showToast(RegisterHosActivity.this.activity, JsonUtils.getString(data, "msg"));

                // The result object is delivered to EventBus subscribers under event code 50.
                EventBus.getDefault().post(new MessageEvent<>(50, resultObj));
                // Closes the activities held in the app's activity list rather than only this one.
                ActivityUtil.finishActivity(RegisterHosActivity.this.getAppInstance().getActivityList1());
            }
        });
    }

    public void submitClick() {

        String hosName = mEtHosName.getText().toString();
        String deptName = mEtDeptName.getText().toString();
        String phone = mEtPhone.getText().toString();

        // Checks run in field order and stop at the first empty field.
        if (TextUtils.isEmpty(hosName)) {
            UIUtil.showToast(activity, "请输入机构全称");
            return;
        }
        if (TextUtils.isEmpty(deptName)) {
            UIUtil.showToast(activity, "请输入科室全称");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            UIUtil.showToast(activity, "请输入机构联系方式");
            return;
        }

        insertHospital();

    }

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }
    
}
