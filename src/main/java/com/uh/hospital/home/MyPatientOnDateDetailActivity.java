/*
 * Shows one appointment order's details for a doctor. init posts the doctor uid, order id and user
 * name from the launching Intent to queryOrderDetail; on success the reply is parsed with Gson
 * into orderDetail, followState is seeded from its fstate, the follow and contact buttons are
 * styled, and the text views are filled before mainLayout is revealed. The follow button switches
 * between insertMyPatients and deleteMyPatients, and each success flips followState and restyles
 * the button through refreshFollowButton. The record rows and the contact button open other
 * screens keyed by the order's mainid and commonid, so they depend on orderDetail having been
 * loaded first.
 */
package com.uh.hospital.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.diseasearea.PatientQuestionActivity;
import com.uh.hospital.home.bean.NewWorkinfoPatientsDetailBean;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.DoctorStateUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.util.ViewUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyPatientOnDateDetailActivity extends BaseActivity  {

    private static final String      TAG = MyPatientOnDateDetailActivity.class.getSimpleName();

    /**
     * Intent extra keys. callIntent writes them and loadOrderDetail reads them back, so both must
     * use these same constants.
     */
    private static final String INTENT_ORDER_ID = "com.uh.hospital.home.MyPatientOnDateDetailActivity_orderid";
    private static final String INTENT_USER_NAME = "com.uh.hospital.home.MyPatientOnDateDetailActivity_userName";
    private static final String INTENT_DOCTOR_UID = "com.uh.hospital.home.MyPatientOnDateDetailActivity_doctorUid";

    /**
     * The view fields are assigned by MyPatientOnDateDetailActivity_ViewBinding and set back to
     * null by its unbind, so they hold views only between those two calls.
     */
    ScrollView mainLayout;

    TextView mNameTv;

    ImageView mSexIv;

    TextView mAgeTv;

    TextView mDoctorType;

    TextView mTime;

    TextView mTimeSlot;

    TextView mDoctorState;

    TextView mInsuranceTv;

    TextView mIdcardTV;

    TextView mPhoneTV;

    TextView mAddressTv;

    TextView mDiseaseDiscribeTv;

    TextView mDoctorNumTv;

    TextView mFollowTv;

    TextView mContactTv;

    /**
     * Stays null until loadOrderDetail succeeds; the record click handlers read mainid and
     * commonid from it.
     */
    private NewWorkinfoPatientsDetailBean.OrderDetailBean orderDetail;
    /**
     * 1 means the patient is followed and the button offers cancel; 0 means not followed. Any
     * other value makes onFollowClick do nothing and leaves refreshFollowButton's styling
     * unapplied.
     */
    private int followState;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_my_patient_on_date_detail);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("预约详情");
        // The request starts at once, and mainLayout is shown only from the success callback,
        // after every view has been filled.
        loadOrderDetail();
    }

    public void doctorRecordClick(View view) {
        // Hands the whole loaded bean to the doctor record screen rather than single ids.
        startActivity(MyPatientDoctorRecordActivity.callIntent(activity,orderDetail));
    }

    public void inspectionRecordClick(View view) {
        // The third id is passed as an empty string, as it is for the prescription screen.
        startActivity(MyInspectionResportActivity.callIntent(appContext, this.orderDetail.getMainid(),this.orderDetail.getCommonid(),""));
    }

    public void prescriptionRecordClick(View view) {
        startActivity(MyPrescriptionActivity.callIntent(appContext, this.orderDetail.getMainid(),this.orderDetail.getCommonid(),""));
    }

    /**
     * The tap runs the server call opposite to the current state: 1 unfollows and 0 follows; the
     * button is restyled only once that call succeeds.
     */
    public void onFollowClick(View view) {
        if (this.followState==1){
            unfollowPatient();
        } else  if (this.followState==0){
            followPatient();
        }
    }

    public void onContactClick(View view) {
        // Contact opens only after the detail has loaded, because it needs the order's commonid.
        if (this.orderDetail!=null){
            PatientQuestionActivity.startAty(this.activity,0,this.orderDetail.getCommonid());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Checks connectivity first, then posts the doctor uid from BaseDataInfoUtil with the order's
     * commonid. The request runs on the io scheduler and the callback on the main thread, because
     * the callback changes views.
     */
    private void followPatient(){
        if (!isNetConnectedWithHint()) {
            return;
        }

        String strJson = JSONObjectUtil.insertMyPatientsBodyJson(BaseDataInfoUtil.getDoctorUId(this.appContext),this.orderDetail.getCommonid());
        AgentClient.createService(AgentService.class).insertMyPatients(strJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this,true) {
                    @Override
                    public void onSuccess(JsonObject object) {
                        UIUtil.showToast(MyPatientOnDateDetailActivity.this.appContext,object.get("msg").getAsString());
                        // followState changes only after the server confirms, so a failed request
                        // leaves the button in its previous state.
                        followState = 1;
                        refreshFollowButton();
                    }
                });
    }

    private void unfollowPatient(){
        if (!isNetConnectedWithHint()) {
            return;
        }

        // The body is built the same way as in followPatient; only the endpoint differs
        // (deleteMyPatients).
        String strJson = JSONObjectUtil.insertMyPatientsBodyJson(BaseDataInfoUtil.getDoctorUId(this.appContext),this.orderDetail.getCommonid());
        AgentClient.createService(AgentService.class).deleteMyPatients(strJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this,true) {
                    @Override
                    public void onSuccess(JsonObject object) {
                        UIUtil.showToast(MyPatientOnDateDetailActivity.this.appContext,object.get("msg").getAsString());
                        followState = 0;
                        refreshFollowButton();
                    }
                });
    }

    private void loadOrderDetail(){
        // Reads back the three extras set by callIntent; an extra that was never set comes back as
        // null.
        String strJson = JSONObjectUtil.orderDetailBodyJson(
                getIntent().getStringExtra(INTENT_DOCTOR_UID),
                getIntent().getStringExtra(INTENT_ORDER_ID),
                getIntent().getStringExtra(INTENT_USER_NAME));
        AgentClient.createService(AgentService.class).queryOrderDetail(strJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this,true) {
                    @Override
                    public void onSuccess(JsonObject object) {
                        Gson gson = new Gson();
                        // Gson maps the whole response, and the order detail sits under its result
                        // member.
                        NewWorkinfoPatientsDetailBean bean = gson.fromJson(object,NewWorkinfoPatientsDetailBean.class);
                        orderDetail = bean.getResult();
                        followState = orderDetail.getFstate();
                        // sid drives the contact button below; values other than 1 and 2 leave it
                        // as the layout defines it.
                        int sid = orderDetail.getSid();
                        // Follow requests send commonid, so an empty one greys out and disables
                        // the follow button; otherwise the button is styled from followState.
                        if (!TextUtils.isEmpty(orderDetail.getCommonid())){
                            refreshFollowButton();
                        } else {
                            styleButton(false,mFollowTv, getResources().getDrawable(R.drawable.common_btn_bg_gray),getResources().getColor(R.color.color_bbbbbb));
                        }

                        // sid 1 enables the contact button, 2 greys it out
                        if (sid==1){
                            styleButton(true,mContactTv, getResources().getDrawable(R.drawable.common_btn_bg_blue),getResources().getColor(R.color.white));
                        } else if (sid==2){
                            styleButton(false,mContactTv, getResources().getDrawable(R.drawable.common_btn_bg_gray),getResources().getColor(R.color.color_bbbbbb));
                        }


                        // The views are filled before mainLayout is made visible, so the user
                        // never sees a half-filled screen.
                        showOrderDetail(orderDetail);

                        ViewUtil.showView(mainLayout);
                    }
                });
    }

    /**
     * For followState 1 the button gets red text on the cancel background with the cancel-follow
     * label; for 0 it gets white text on yellow with the follow label. It stays clickable in both
     * cases.
     */
    private void refreshFollowButton() {
        if (this.followState==1){
            styleButton(true,mFollowTv, getResources().getDrawable(R.drawable.activity_my_patient_on_date_detail_bottom_btn_bg_3),getResources().getColor(R.color.red));
            mFollowTv.setText(getResources().getString(R.string.activity_my_patient_on_date_detail_cancel_follow));
        } else  if (this.followState==0){
            styleButton(true,mFollowTv, getResources().getDrawable(R.drawable.common_btn_bg_yellow),getResources().getColor(R.color.white));
            mFollowTv.setText(getResources().getString(R.string.activity_my_patient_on_date_detail_follow));
        }
    }

    /**
     * Sets clickability, background and text colour together, so a disabled button also looks
     * grey.
     */
    private void styleButton(boolean clickable,TextView tv,Drawable background,int color){
        tv.setClickable(clickable);
        tv.setBackgroundDrawable(background);
        tv.setTextColor(color);
    }

    /**
     * Copies the order detail into the views and puts the no_data string in place of any empty
     * text field.
     */
    private void showOrderDetail(NewWorkinfoPatientsDetailBean.OrderDetailBean detail) {
        String noData = getString(R.string.no_data);
        mNameTv.setText(detail.getUsername());
        String sex = detail.getUsersex();
        // Only the exact strings for male and female pick an icon; any other value keeps the
        // layout's image.
        if ("男".equals(sex)) {
            mSexIv.setImageResource(R.drawable.icon_male_large);
        } else if("女".equals(sex)){
            mSexIv.setImageResource(R.drawable.icon_female_large);
        }
        mAgeTv.setText(detail.getAge() + "岁");
        int num = detail.getNum();
        // num picks the badge. 0 hides both views. 1 shows doctor_state_one in blue and hides the
        // count. Above 1 it shows doctor_state_more in orange with the count, e.g. num 3 shows
        // "(3次)". A negative num matches no branch and leaves both views as they were.
        if (num == 0){
            ViewUtil.hideView(mDoctorType,true);
            ViewUtil.hideView(mDoctorNumTv,true);
        } else if (num == 1) {
            ViewUtil.showView(mDoctorType);
            ViewUtil.hideView(mDoctorNumTv,true);
            mDoctorType.setText(getString(R.string.doctor_state_one));
            mDoctorType.setTextColor(appContext.getResources().getColor(R.color.blue));
        } else if (num > 1) {
            ViewUtil.showView(mDoctorType);
            ViewUtil.showView(mDoctorNumTv);
            mDoctorType.setText(getString(R.string.doctor_state_more));
            mDoctorType.setTextColor(appContext.getResources().getColor(R.color.orage));
            mDoctorNumTv.setText("(" + detail.getNum() + "次)");
        }
        // Date and start time are joined with no separator.
        mTime.setText(detail.getVisidate() + detail.getStarttime());
        int state = detail.getState();
        if (!TextUtils.isEmpty(String.valueOf(state))) {
            // The label text and its colour resource both come from DoctorStateUtil, keyed by the
            // same state code.
            mDoctorState.setText(DoctorStateUtil.getState(state, appContext));
            mDoctorState.setTextColor(getResources().getColor(DoctorStateUtil.getStateColor(state)));
        } else {
            mDoctorState.setText(noData);
        }

        String insurance = detail.getPatienttype();
        if (!TextUtils.isEmpty(insurance)) {
            mInsuranceTv.setText(insurance);
        } else {
            mInsuranceTv.setText(noData);
        }

        String idcard = detail.getIdcard();
        if (!TextUtils.isEmpty(idcard)){
            mIdcardTV.setText(idcard);
        } else {
            mIdcardTV.setText(noData);
        }

        String phone = detail.getPhone();
        if (!TextUtils.isEmpty(phone)){
            mPhoneTV.setText(phone);
        } else {
            mPhoneTV.setText(noData);
        }

        String province = detail.getAddrprovince();
        String city = detail.getAddrcity();
        String country = detail.getAddrcountry();
        // The address is shown only when province, city and county are all non-empty; if any one
        // is empty, e.g. a missing city, the whole field shows no_data.
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(country)){
            mAddressTv.setText(province + city + country);
        } else {
            mAddressTv.setText(noData);
        }

        String disease = detail.getIllnessdesc();
        if (!TextUtils.isEmpty(disease)){
            mDiseaseDiscribeTv.setText(disease);
        } else {
            mDiseaseDiscribeTv.setText(noData);
        }

    }

    /**
     * Builds the launch Intent with the three extras that loadOrderDetail sends to the server.
     */
    public static Intent callIntent(Context context, String orderid,String userName,String doctorUid){
        Intent intent = new Intent(context,MyPatientOnDateDetailActivity.class);
        intent.putExtra(INTENT_ORDER_ID,orderid);
        intent.putExtra(INTENT_USER_NAME,userName);
        intent.putExtra(INTENT_DOCTOR_UID,doctorUid);
        return intent;
    }
}
