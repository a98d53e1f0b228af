/*
 * Builds and drives the header of the group home screen: it inflates a layout once, keeps its
 * image and text views, and routes clicks on ten views to onClick. setViewData fills those views
 * from a YLTIndexBean. The current mtcId and mType, set at construction and replaced through the
 * setters, are passed on by every click target except the switch button. That button starts the
 * group list for a result, which the hosting activity must handle under request code 0.
 */
package com.uh.hospital.yilianti;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.uh.hospital.R;
import com.uh.hospital.booking.HospitalTypeActivity;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.SpannableUtil;
import com.uh.hospital.util.TimeUtil;
import com.uh.hospital.yilianti.bean.YLTIndexBean;
import com.uh.hospital.yilianti.yishengquan.activity.YiLianTiYiShengQuanActivity;
import com.uh.hospital.yilianti.yishengquan.activity.YltYsqAddressBookActivity;
import com.uh.hospital.yilianti.yishengquan.activity.YltYsqDoctorGroupActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class YiLianTiMainHolder implements View.OnClickListener {

    private Activity activity;
    private View rootView;
    private String mtcId;
    private String mType;

    ImageView topBgImage;

    CircleImageView hospitalLogo;

    TextView hospitalName;

    TextView hospitalEngName;

    TextView titleText;

    TextView doctorNumText;

    TextView groupNumText;


    public YiLianTiMainHolder(Activity activity,String mtcId,String mType) {
        this.activity = activity;
        this.mtcId = mtcId;
        this.mType = mType;
        // With a null parent the view is not attached anywhere here; YiLianTiActivity adds it as
        // the adapter's header.
        rootView = activity.getLayoutInflater().inflate(R.layout.activity_yi_lian_ti_top, null);

        topBgImage = rootView.findViewById(R.id.act_yi_lian_ti_top_bg);
        hospitalLogo = rootView.findViewById(R.id.act_yi_lian_ti_hospital_logo);
        hospitalName = rootView.findViewById(R.id.act_yi_lian_ti_hospital_name);
        hospitalEngName = rootView.findViewById(R.id.act_yi_lian_ti_hospital_engname);
        titleText = rootView.findViewById(R.id.act_yi_lian_ti_title);
        doctorNumText = rootView.findViewById(R.id.act_yi_lian_ti_doctor_num);
        groupNumText = rootView.findViewById(R.id.act_yi_lian_ti_group_num);
        // All ten click targets share this one listener, and onClick tells them apart by view id.
        rootView.findViewById(R.id.layout_mail_list).setOnClickListener(this);
        rootView.findViewById(R.id.layout_group).setOnClickListener(this);
        rootView.findViewById(R.id.act_yi_lian_ti_booking).setOnClickListener(this);
        rootView.findViewById(R.id.act_yi_lian_ti_referral).setOnClickListener(this);
        rootView.findViewById(R.id.act_yi_lian_ti_doctor_circle).setOnClickListener(this);
        rootView.findViewById(R.id.act_yi_lian_ti_study_zone).setOnClickListener(this);
        rootView.findViewById(R.id.act_yi_lian_ti_case_analysis).setOnClickListener(this);
        rootView.findViewById(R.id.act_yi_lian_ti_dynamic).setOnClickListener(this);
        rootView.findViewById(R.id.act_yi_lian_ti_top_qie_huan).setOnClickListener(this);
        rootView.findViewById(R.id.act_yi_lian_ti_consultation).setOnClickListener(this);
    }

    /**
     * The setters change only the ids used by later clicks; the text on screen stays until
     * setViewData runs again.
     */
    public void setMtcid(String mtcId) {
        this.mtcId = mtcId;
    }

    public void setMtype(String mType) {
        this.mType = mType;
    }

    public View getView() {
        return rootView;
    }


    public void setViewData(YLTIndexBean yltIndexBeanResultBean) {
        // Images load only when a URL is present; an empty or null value keeps whatever the view
        // already shows.
        if (!TextUtils.isEmpty(yltIndexBeanResultBean.getImg())) {

            Glide.with(activity)
                    .load(yltIndexBeanResultBean.getImg())
                    .into(topBgImage);


        }

        if (!TextUtils.isEmpty(yltIndexBeanResultBean.getLogo())) {

            Glide.with(activity)
                    .load(yltIndexBeanResultBean.getLogo())
                    .into(hospitalLogo);

        }
        hospitalName.setText(yltIndexBeanResultBean.getName());
        hospitalEngName.setText(yltIndexBeanResultBean.getEngname());
        titleText.setText(activity.getString(R.string.activity_yi_lian_ti_1));

        // The count gets a one-character unit suffix, and only that suffix is styled. For 25 the
        // text is 25人, length 3, so the span covers index 2 to 3.
        String doctorNum = yltIndexBeanResultBean.getDoctoramount() + "人";
        doctorNumText.setText(SpannableUtil.getColorAndStyleText(activity, doctorNum, R.style.act_yi_lian_ti_hospital_doctor_num_suffix, doctorNum.length() - 1, doctorNum.length()));

        // Same scheme for the group count: 4个 styles index 1 to 2.
        String groupNum = yltIndexBeanResultBean.getGroupnum() + "个";
        groupNumText.setText(SpannableUtil.getColorAndStyleText(activity, groupNum, R.style.act_yi_lian_ti_hospital_doctor_num_suffix, groupNum.length() - 1, groupNum.length()));


    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.act_yi_lian_ti_top_qie_huan:

                // Request code 0 is the value YiLianTiActivity.onActivityResult switches on to
                // apply the picked group.
                activity.startActivityForResult(YiLianTiListActiivty.callIntent(activity), 0);
                break;
            case R.id.act_yi_lian_ti_study_zone:
                // Study zone and case analysis open the same list screen, told apart only by the
                // string passed before mtcId.
                StudyListActivity.callIntent(activity, "3", mtcId);
                break;
            case R.id.act_yi_lian_ti_case_analysis:
                StudyListActivity.callIntent(activity, "2", mtcId);
                break;
            case R.id.act_yi_lian_ti_booking:
                // A work date is stored before the booking screen opens.
                BaseDataInfoUtil.putWorkDate(activity, TimeUtil.getPeriodDate('8', 1).toString());
                activity.startActivity(HospitalTypeActivity.getIntentFromYiLianTi(activity,mtcId));
                break;
            case R.id.act_yi_lian_ti_referral:
                activity.startActivity(ReferraApplylListActivity.callIntent(activity, mtcId));
                break;
            case R.id.act_yi_lian_ti_dynamic:
                activity.startActivity(CompanyDynamicActivity.callIntent(activity, mtcId));
                break;
            case R.id.act_yi_lian_ti_doctor_circle:
                YiLianTiYiShengQuanActivity.startAty(activity, true, mtcId);
                break;

            case R.id.layout_mail_list:

                // For mType 2 the name currently shown in the header is passed along, so it
                // reflects the last setViewData call.
                if ("2".equals(mType)) {
                    //专科联盟使用单独的通讯录
                    SpecialtyUnionAddressBookActivity.startAct(activity, mtcId, hospitalName.getText().toString());

                } else {
                    YltYsqAddressBookActivity.startAty(activity, mtcId);
                }

                break;

            case R.id.layout_group:

                YltYsqDoctorGroupActivity.startAty(activity, mtcId);
                break;

            case R.id.act_yi_lian_ti_consultation:
                // Consultation opens the same screen as the dynamic button.
                activity.startActivity(CompanyDynamicActivity.callIntent(activity, mtcId));
                break;

        }
    }
}
