/*
 * Patient home page for a doctor. It shows one patient's name, sex, age, address, phone and masked
 * ID number, and links to visit records, online consultations, inspection reports and
 * prescriptions. The patient either arrives as an OrderDetailBean put in by callIntent or, when
 * that extra is absent, is fetched from the server by a commonid string extra and turned into the
 * same kind of bean. The click handlers read patientBean, so they rely on one of those two paths
 * having set it. A cancel-special-follow action asks for confirmation and then calls the delete
 * endpoint.
 */
package com.uh.hospital.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.home.MyInspectionResportActivity;
import com.uh.hospital.home.MyPatientDoctorRecordActivity;
import com.uh.hospital.home.MyPrescriptionActivity;
import com.uh.hospital.home.bean.NewWorkinfoPatientsDetailBean;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.util.AlertDialog;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.ViewUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LeaveMsgPatientInfoActivity extends BaseActivity {
    private static final String TAG = LeaveMsgPatientInfoActivity.class.getSimpleName();

    /**
     * A fully qualified key keeps this extra from clashing with other extras on the same Intent.
     */
    private static final String INTENT_KEY_PATIENT_DETAIL_BEAN = "com.uh.hospital.push.LeaveMsgPatientInfoActivity.INTENT_KEY_PATIENT_DETAIL_BEAN";

    /**
     * The bean is read back in init with getSerializableExtra, so it must arrive as a Serializable
     * extra.
     */
    public static Intent callIntent(Context context, NewWorkinfoPatientsDetailBean.OrderDetailBean patientBean) {
        Intent intent = new Intent(context, LeaveMsgPatientInfoActivity.class);
        intent.putExtra(INTENT_KEY_PATIENT_DETAIL_BEAN, patientBean);
        return intent;
    }

    private NewWorkinfoPatientsDetailBean.OrderDetailBean patientBean;

    /**
     * These views must already be bound when init runs, since init and showPatientInfo write to
     * them directly.
     */
    TextView title;
    TextView tvName;
    TextView tvSex;
    TextView tvAge;
    TextView tvAdd;
    TextView tvPhone;
    TextView tvId;
    TextView tvCancelSpecialFollow;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_leavemsgpatientinfo);
    }
    @Override
    public void init(Bundle savedInstanceState) {
        title.setText("患者主页");
        patientBean = (NewWorkinfoPatientsDetailBean.OrderDetailBean) getIntent().getSerializableExtra(INTENT_KEY_PATIENT_DETAIL_BEAN);
        if (patientBean != null){
            showPatientInfo(patientBean);
        }else {
            loadPatientInfo();
        }
    }
    private void showPatientInfo(NewWorkinfoPatientsDetailBean.OrderDetailBean bean) {
        // The cancel-follow view is revealed only when fstate is 1; otherwise it keeps the
        // visibility the layout gave it.
        if (bean.getFstate() == 1) {
            ViewUtil.showView(tvCancelSpecialFollow);
        }
        tvName.setText(bean.getUsername());
        tvSex.setText(bean.getUsersex());
        // The age is followed by a tab and a unit suffix.
        tvAge.setText(bean.getAge() + "\t岁");
        tvAdd.setText(bean.getAddress());
        tvPhone.setText(bean.getPhone());
        if (!TextUtils.isEmpty(bean.getIdcard())) {
            // Masks the middle of the ID number by keeping the first 6 characters and everything
            // from index 14 on. An 18-character number thus shows 6 characters, 8 asterisks and
            // its last 4. The string needs at least 14 characters for this to work.
            tvId.setText(bean.getIdcard().substring(0, 6) + "********" + bean.getIdcard().substring(14, bean.getIdcard().length()));
        }
    }
    /**
     * Like the other handlers, this one needs patientBean to be non-null, which is not yet the
     * case while loadPatientInfo is still waiting for its response.
     */
    public void onJiuZhenJiLuClick(View view) {
        startActivity(MyPatientDoctorRecordActivity.callIntent(activity, patientBean));
    }

    public void onlineVisitClick(View view) {
        JsonObject routerParams = new JsonObject();
        // The Weex page receives its parameters as one JSON string, e.g.
        // {"doctoruid":"d1","userid":"u1"}.
        routerParams.addProperty("doctoruid", BaseDataInfoUtil.getDoctorUId(activity));
        routerParams.addProperty("userid", patientBean.getCommonid());
        startWeexPage("问诊记录", "https://weex.hospital.example/js/patient-online-visit-list.js", routerParams.toString());
    }


    public void onJianYanBaoGaoClick(View view) {
        // Passes mainid and commonid, with an empty string as the last argument.
        startActivity(MyInspectionResportActivity.callIntent(activity, patientBean.getMainid(), patientBean.getCommonid(), ""));
    }

    public void onChuFangJiLuClick(View view) {
        startActivity(MyPrescriptionActivity.callIntent(activity, patientBean.getMainid(), patientBean.getCommonid(), ""));
    }

    public void onCancelSpecialFollowClick(View view) {
        // Returns early when there is no network connection, so no dialog is shown.
        if (!isNetConnectedWithHint())return;
        AlertDialog builder = new AlertDialog(activity).builder().setTitle("提示").setMsg("确认取消特别关注吗？")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelSpecialFollow();
                    }
                }).setNegativeButton("取消");
        builder.show();
    }
    private void cancelSpecialFollow() {
        // The request body is built from the doctor id and the patient's commonid.
        String json = JSONObjectUtil.insertMyPatientsBodyJson(BaseDataInfoUtil.getDoctorUId(appContext), patientBean.getCommonid());
        AgentService networkService= AgentClient.createService(AgentService.class);
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // onSuccess can touch views.
        networkService.deleteMyPatients(json).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject jsonObj) {
                        // On success only the button is hidden; patientBean's fstate is left
                        // unchanged.
                        ViewUtil.hideView(tvCancelSpecialFollow, false);
                    }
                });
    }

    private  void loadPatientInfo(){
        JsonObject mainbodyobj = new JsonObject();
        // This path runs only when no bean came with the Intent, so the patient is looked up by
        // the commonid extra instead.
        mainbodyobj.addProperty("userid", getIntent().getStringExtra("commonid"));
        AgentService networkService= AgentClient.createService(AgentService.class);
        networkService.getCommonpeoplesUserId(mainbodyobj.toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject jsonObj) {
                        // Every field is read with getAsString, so the response must carry each of
                        // them with a non-null value.
                        JsonObject result= jsonObj.get("result").getAsJsonObject();
                        NewWorkinfoPatientsDetailBean.OrderDetailBean bean =new NewWorkinfoPatientsDetailBean.OrderDetailBean();
                        bean.setMainid(result.get("mainid").getAsString());
                        bean.setUsername(result.get("username").getAsString());
                        // A usersex of "1" maps to the male label; any other value maps to the
                        // female label.
                        bean.setUsersex("1".equals(result.get("usersex").getAsString())?"男":"女");
                        bean.setAge(result.get("age").getAsString());
                        bean.setAddress(result.get("address").getAsString());
                        bean.setPhone(result.get("phone").getAsString());
                        bean.setIdcard(result.get("idcard").getAsString());
                        bean.setCommonid(result.get("userid").getAsString());
                        // The province, city and country are stored on the bean, though
                        // showPatientInfo displays only the address.
                        bean.setAddrprovince(result.get("addrprovince").getAsString());
                        bean.setAddrcity(result.get("addrcity").getAsString());
                        bean.setAddrcountry(result.get("addrcountry").getAsString());
                        // Assigned before display so that the click handlers can use the fetched
                        // patient.
                        patientBean=bean;
                        showPatientInfo(patientBean);
                    }
                });
    }
}
