/*
 * Home screen for one group, identified by mtcId, showing an image gallery, three count labels,
 * shortcut tiles and an embedded scheduling fragment. init reads the id from the intent and then
 * starts two independent network calls. The index response saves the group type into shared app
 * data and fills the counts. The click handlers pass the same mtcId to the screens they open, and
 * the schedule button is shown only for one access type.
 */
package com.uh.hospital.activity.jkty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.StartImgBean;
import com.uh.hospital.booking.HospitalTypeActivity;
import com.uh.hospital.home.MySchedulingFragment;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.SpannableUtil;
import com.uh.hospital.util.TimeUtil;
import com.uh.hospital.view.MyAutoScrollGallery;
import com.uh.hospital.yilianti.CompanyDynamicActivity;
import com.uh.hospital.yilianti.JktyStudyListActivity;
import com.uh.hospital.yilianti.ReferraApplylListActivity;
import com.uh.hospital.yilianti.bean.YLTIndexBean;
import com.uh.hospital.yilianti.util.YiLianTiJsonObjectUtil;
import com.uh.hospital.yilianti.yishengquan.activity.YiLianTiYiShengQuanActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class JktyMainActivity extends BaseActivity {
    /**
     * Bound by ButterKnife; receives the image URLs once the image request succeeds.
     */
    @BindView(R.id.activity_jkty_main_gallery)
    MyAutoScrollGallery myAutoScrollGallery;

    /**
     * The three count labels are set together by showStatistics after the index request returns,
     * and stay untouched until then.
     */
    @BindView(R.id.act_jkty_hospital_num)
    TextView mTvHospitalNum;
    @BindView(R.id.act_jkty_community_num)
    TextView mTvCommunityNum;
    @BindView(R.id.act_jkty_doctor_num)
    TextView mTvDoctorNum;

    /**
     * Group id from the launch intent, null when the extra is missing; it is read in init before
     * loadIndex so that the request body and every click handler see it.
     */
    private String mtcId;

    /**
     * The title extra becomes the bar title, and the mtcId key must match the one init reads.
     */
    public static Intent callIntent(Context context, String mtcId,String title) {
        Intent intent = new Intent(context, JktyMainActivity.class);
        intent.putExtra("com.uh.hospital.yilianti.YiLianTiActivity_mtcId", mtcId);
        intent.putExtra("title" , title);

        return intent;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_jkty_main);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle(getIntent().getStringExtra("title"));
        // accesstype defaults to 0 when nothing is stored, so the schedule button is hidden unless
        // the saved value is exactly 2.
        if (mSharedPrefUtil.getInt("accesstype", 0) != 2) {
            findViewById(R.id.tv_pai_ban).setVisibility(View.GONE);
        }

        mtcId = getIntent().getStringExtra("com.uh.hospital.yilianti.YiLianTiActivity_mtcId");

        // Clears the family-number data in shared app data each time this screen initialises.
        BaseDataInfoUtil.clearFamilyNumberData(appContext);

        // The two requests run independently: the image call does not check connectivity, the
        // index call does.
        loadStartImages();
        loadIndex();
        MySchedulingFragment mySchedulingFragment = MySchedulingFragment.newInstance();
        // replace swaps out whatever fragment frame_scheduling holds, so running init again does
        // not stack a second copy.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_scheduling, mySchedulingFragment).commit();
    }

    private void loadStartImages() {
        // Builds the image request body from two fixed arguments; the result is handled on the
        // main thread.
        String body = JSONObjectUtil.AdvertFormBody("996", "480*1080");
        AgentClient.createService(AgentService.class)
                .getSysimg(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(activity) {
                    @Override
                    public void onSuccess(JsonObject result) {
                        handleStartImgs(result);
                    }

                    public void handleStartImgs(JsonObject result){
                        // Parses the raw JSON into StartImgBean and keeps only each entry's image
                        // URL, in response order; two entries give a list of two URLs.
                        Gson gson = new Gson();
                        StartImgBean startImgBean = gson.fromJson(result, StartImgBean.class);
                        List<StartImgBean.ResultEntity> res = startImgBean.getResult();
                        List<String> imgUrls = new ArrayList<>();
                        for (StartImgBean.ResultEntity resultEntity : res) {
                            imgUrls.add(resultEntity.getImgurl());
                        }

                        // Passes the URL list together with 3 * 1000 = 3000 and the defaulthos
                        // drawable; an empty result gives the gallery an empty list.
                        myAutoScrollGallery.startNetImgs(imgUrls, 3 * 1000, R.drawable.defaulthos);
                    }
                });
    }

    private void loadIndex(){
        // With no connection, no request is made and the counts keep their current text.
        if (!isNetConnectedWithHint()) return;
        // The body combines mtcId with the doctor's hospital id from shared app data.
        String body = YiLianTiJsonObjectUtil.yiLianTiUindexFormJson(mtcId, BaseDataInfoUtil.getDoctorUHospitalId(appContext));
        AgentClient.createService(AgentService.class)
                .yiLianTiIndex(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this, true) {
                    @Override
                    public void onSuccess(Object result) {
                        // RespSubscriber delivers an Object, and the cast relies on this endpoint
                        // returning a YLTIndexBean.
                        handleIndex((YLTIndexBean) result);
                    }

                    public void handleIndex(YLTIndexBean yltIndexBean) {
                        //保存医联体类型
                        BaseDataInfoUtil.putIsHeartHos(JktyMainActivity.this.appContext, yltIndexBean.getType());

                        // The type is stored before the counts are formatted, so it is saved even
                        // if formatting fails.
                        showStatistics(yltIndexBean);
                    }
                });
    }

    /**
     * Builds each label in two passes: label string + count + unit, styled over 0–2 with the
     * prefix style, then over 3 to the text's length with the number style. For getHcount() 12,
     * the first text is the title4 string followed by 12个.
     */
    private void showStatistics(YLTIndexBean yltIndexBean) {
        CharSequence hospitalNumText = SpannableUtil.getColorAndStyleText(appContext,
                getString(R.string.activity_jkty_title4) + yltIndexBean.getHcount() + "个", R.style.act_yi_lian_ti_hospital_doctor_num_prefix, 0, 2);

        // The second pass styles the CharSequence returned by the first, so both styles end up on
        // one text.
        hospitalNumText = SpannableUtil.getColorAndStyleText(appContext,
                hospitalNumText, R.style.act_yi_lian_ti_hospital_doctor_num, 3, hospitalNumText.length());

        mTvHospitalNum.setText(hospitalNumText);

        CharSequence localNurseStationNumText = SpannableUtil.getColorAndStyleText(appContext,
                getString(R.string.activity_jkty_title6)
                        + yltIndexBean.getScount() + "个", R.style.act_yi_lian_ti_hospital_doctor_num_prefix, 0, 2);

        localNurseStationNumText = SpannableUtil.getColorAndStyleText(appContext,
                localNurseStationNumText, R.style.act_yi_lian_ti_hospital_doctor_num, 3, localNurseStationNumText.length());

        mTvCommunityNum.setText(localNurseStationNumText);

        CharSequence doctorNumText = SpannableUtil.getColorAndStyleText(appContext,
                getString(R.string.activity_jkty_title5)
                        + yltIndexBean.getDoctoramount() + "人", R.style.act_yi_lian_ti_hospital_doctor_num_prefix, 0, 2);

        doctorNumText = SpannableUtil.getColorAndStyleText(appContext,
                doctorNumText, R.style.act_yi_lian_ti_hospital_doctor_num, 3, doctorNumText.length());

        mTvDoctorNum.setText(doctorNumText);
    }

    @OnClick(R.id.act_jkty_booking)
    public void bookingClick(View view){
        // The work date is written to shared app data before the booking screen starts, so it is
        // already stored when that screen opens.
        BaseDataInfoUtil.putWorkDate(appContext, TimeUtil.getPeriodDate('8', 1).toString());
        startActivity(HospitalTypeActivity.getIntentFromJKTY(activity, mtcId));
    }

    @OnClick(R.id.act_jkty_referral)
    public void referralClick(View view){
        // Each tile passes mtcId on, so the target screen opens for the same group.
        startActivity(ReferraApplylListActivity.callIntent(activity, mtcId));
    }

    @OnClick(R.id.act_jkty_doctor_circle)
    public void doctorCircleClick(View view){
        YiLianTiYiShengQuanActivity.startAty(activity, true, mtcId);
    }

    @OnClick(R.id.act_jkty_patient_manage)
    public void qianYueHuanZheClick(View view){

    }

    @OnClick(R.id.act_jkty_study_zone)
    public void studyZoneClick(View view){
        startActivity(JktyStudyListActivity.callIntent(activity, mtcId));
    }

    @OnClick(R.id.act_jkty_dynamic)
    public void dynamicClick(View view){
        startActivity(CompanyDynamicActivity.callIntent(activity, mtcId));
    }

    @OnClick(R.id.tv_pai_ban)
    public void paiBanGuanLi(View v) {
        // Reachable only when init left the button visible, that is, for accesstype 2; the intent
        // is built from the application context.
        startActivity(PaiBanGuanLiActivity.callIntent(appContext));
    }

}
