/*
 * First step of a referral request. The screen starts either with only an mtcid or prefilled with
 * hospital, department and doctor ids and names. The hospital, insurance, department and doctor
 * rows each open a picker for result with request codes 0, 1, 2 and 3, and onActivityResult stores
 * the returned bean's id and name. applyReferral requires a hospital, an insurance type and the
 * condition text, then submitReferral copies every choice into an InsertTransferingBean and opens
 * ApplyReferralSecondActivity with it and the mtcid.
 */
package com.uh.hospital.yilianti;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.booking.bean.DoctorPageListBean;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.util.UtilToast;
import com.uh.hospital.yilianti.bean.InsertTransferingBean;
import com.uh.hospital.yilianti.bean.KeShiBean;
import com.uh.hospital.yilianti.bean.MtcHospitalListBean;
import com.uh.hospital.yilianti.bean.MtcMedicalTypeBean;

/**
 * 申请转诊
 */
public class ApplyReferralFirstActivity extends YiLianTiUseCaseActivity {

    /**
     * Starts with only the mtcid, so hospital, department and doctor are left for the user to
     * pick.
     */
    public static void startAty(Context context, String mtcid) {
        Intent intent = new Intent(context, ApplyReferralFirstActivity.class);
        intent.putExtra("mtcid", mtcid);
        context.startActivity(intent);
    }

    /**
     * 带着医院、科室、医生信息进入转诊申请界面
     *
     * @param mtcid    mtcid
     * @param hosId    医院id
     * @param hosName  医院名称
     * @param deptId   科室id
     * @param deptName 科室名称
     * @param docId    医生id
     * @param docName  医生名称
     */
    public static void startAty(Context context, String mtcid, String hosId, String hosName, String deptId, String deptName, String docId, String docName) {
        Intent intent = new Intent(context, ApplyReferralFirstActivity.class);
        intent.putExtra("mtcid", mtcid);
        intent.putExtra("hosId", hosId);
        intent.putExtra("hosName", hosName);
        intent.putExtra("deptId", deptId);
        intent.putExtra("deptName", deptName);
        intent.putExtra("docId", docId);
        intent.putExtra("docName", docName);
        context.startActivity(intent);
    }

    RecyclerView mRvPic;
    TextView mAppointmentTvHospitalName;
    TextView mTvMedicalType;
    TextView mAppointmentTvKeshiName;
    TextView mAppointmentTvYishengName;
    EditText mEtPatientCandition;// 病人病情

    private InsertTransferingBean insertBean;
    private String hospitalId;              // 医院id
    private String hospitalName;            // 医院名称
    /**
     * Set only from the insurance picker result; no intent extra fills it.
     */
    private String medicalTypeCode;         // 就诊保险类别编码
    private String deptId;                    // 科室id
    private String deptName;                  // 科室名称
    private String doctorId;                  // 医生id
    private String doctorName;                // 医生名称
    /**
     * Passed to the hospital, department and insurance pickers and on to the second step.
     */
    private String mtcId;

    /**
     * Builds the result intent for a hospital pick; onActivityResult reads the same 'HosBean' key
     * for request code 0.
     */
    public static Intent callIntent(MtcHospitalListBean.HospitalBean this_hospitalBean) {
        Intent intent = new Intent();
        intent.putExtra("HosBean", this_hospitalBean);
        return intent;
    }

    /**
     * Result intent for an insurance pick, read back under 'medicalType' for request code 1.
     */
    public static Intent callIntent(MtcMedicalTypeBean.MedicalTypeBean medicalTypeBean) {
        Intent intent = new Intent();
        intent.putExtra("medicalType", medicalTypeBean);
        return intent;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_apply_referrral_first);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseDataInfoUtil.clearZhuanzhen runs both here and in onDestroy, around this screen's
        // whole lifetime.
        BaseDataInfoUtil.clearZhuanzhen(this.activity);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // 初始化转诊数据
        insertBean = new InsertTransferingBean();
        // 可能只带mtcid，也可能同时带医院、科室、医生信息
        mtcId = getIntent().getStringExtra("mtcid");
        // In the mtcid-only start these extras are null, so the three name views below show empty
        // text.
        hospitalId = getIntent().getStringExtra("hosId");
        hospitalName = getIntent().getStringExtra("hosName");
        deptId = getIntent().getStringExtra("deptId");
        deptName = getIntent().getStringExtra("deptName");
        doctorId = getIntent().getStringExtra("docId");
        doctorName = getIntent().getStringExtra("docName");

        // 初始化转诊首页数据
        mAppointmentTvHospitalName.setText(hospitalName);
        mAppointmentTvKeshiName.setText(deptName);
        mAppointmentTvYishengName.setText(doctorName);
    }


    public void hospitalClick(View view) {
        // 选择医院
        startActivityForResult(ReferralHospitalTypeActivity.callIntent(activity, mtcId), 0);
    }

    public void keshiClick(View view) {
        // 选择科室
        if (!mAppointmentTvHospitalName.getText().toString().isEmpty()) {
            startActivityForResult(ReferralDeptTypeActivity.getIntent(activity, hospitalId, hospitalName, mtcId), 2);
        } else {
            UIUtil.showToast(activity, "请选择医院");
        }
    }

    public void yishengClick(View view) {
        // 选择医生
        if (!mAppointmentTvKeshiName.getText().toString().isEmpty() && !mAppointmentTvKeshiName.getText().toString().isEmpty()) {
            startActivityForResult(ReferralDoctorTypeActivity.getIntent(activity, deptId, deptName), 3);
        } else {
            UIUtil.showToast(activity, "请选择科室");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseDataInfoUtil.clearZhuanzhen(this.activity);
    }

    public void insuranceClick(View view) {
        // 选择就诊保险类别
        startActivityForResult(ReferralInsuranceTypeActivity.callIntent(activity, mtcId), 1);
    }

    public void applyReferral(View view) {
        // 填写完转诊信息提交至下一个页面
        if (TextUtils.isEmpty(mAppointmentTvHospitalName.getText().toString())) {
            UtilToast.showToast(this, getResources().getString(R.string.activity_apply_referral_second_hint_1));
            return;
        }
        if (TextUtils.isEmpty(mTvMedicalType.getText().toString())) {
            UtilToast.showToast(this, getResources().getString(R.string.activity_apply_referral_second_hint_2));
            return;
        }
        if (TextUtils.isEmpty(mEtPatientCandition.getText().toString())) {
            UtilToast.showToast(this, getResources().getString(R.string.activity_apply_referral_second_hint_3));
            return;
        }
        submitReferral();
    }

    private KeShiBean deptBean;
    private DoctorPageListBean doctorBean;
    private MtcHospitalListBean.HospitalBean hospitalBean;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without result data changes nothing here; resultCode is not consulted.
        if (data == null) return;
        switch (requestCode) {
            // A new hospital clears the department and doctor, both views and fields, because
            // those were chosen under the previous hospital.
            case 0: // 选择医院
                hospitalBean = (MtcHospitalListBean.HospitalBean) data.getSerializableExtra("HosBean");
                mAppointmentTvHospitalName.setText(hospitalBean.getHospitalname());
                hospitalId = hospitalBean.getId();
                hospitalName = hospitalBean.getHospitalname();
                mAppointmentTvKeshiName.setText("");
                mAppointmentTvYishengName.setText("");
                deptId = "";
                deptName = "";
                doctorId = "";
                doctorName = "";
                break;
            case 1: // 选择保险
                MtcMedicalTypeBean.MedicalTypeBean medicalTypeBean = (MtcMedicalTypeBean.MedicalTypeBean) data.getSerializableExtra("medicalType");
                mTvMedicalType.setText(medicalTypeBean.getName());
                medicalTypeCode = medicalTypeBean.getCode();
                break;
            case 2: // 选择科室
                deptBean = (KeShiBean) data.getSerializableExtra("KeShiBean");
                mAppointmentTvKeshiName.setText(deptBean.getDeptname());
                deptId = deptBean.getId();
                deptName = deptBean.getDeptname();
                break;
            case 3: // 选择医生
                doctorBean = (DoctorPageListBean) data.getSerializableExtra("DoctorPageListBean");
                mAppointmentTvYishengName.setText(doctorBean.getDoctorname());
                doctorId = doctorBean.getId();
                doctorName = doctorBean.getDoctorname();
                break;
        }

    }

    private void submitReferral() {// 填写完转诊信息提交至下一个页面
        // Ids and names come from the fields, so prefilled intent values pass through unchanged
        // when they are not picked again, while the insurance name and the condition come from the
        // views.
        insertBean.setAppointmenthospitaluid(hospitalId);// 医院id
        insertBean.setAppointmenthospitalname(hospitalName);// 医院名称
        insertBean.setRecommenddeptid(deptId);// 科室id
        insertBean.setRecommenddeptname(deptName);// 科室名称
        insertBean.setRecommenddoctorid(doctorId);// 医生id
        insertBean.setRecommenddoctorname(doctorName);// 医生名称
        insertBean.setMedicaltypeCode(medicalTypeCode);// 就诊保险类别id
        insertBean.setMedicaltypeName(mTvMedicalType.getText().toString());// 就诊保险类别名称
        insertBean.setCanditionofapatient(mEtPatientCandition.getText().toString());// 病人病情

        // insertBean is the instance created in init, so each submit overwrites and reuses the
        // same object.
        ApplyReferralSecondActivity.startAty(activity, insertBean, mtcId);
    }

    @Override
    public String getTitleString() {
        return "填写转诊信息";
    }

    @Override
    public boolean isAdd2ActivityList2() {
        return true;
    }
}
