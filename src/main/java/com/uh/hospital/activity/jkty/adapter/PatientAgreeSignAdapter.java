/*
 * Binds rows of signed patients whose service has been agreed, and tags each item with the
 * signFlag given at construction. A signFlag of "2" labels the row button "暂停服务" on red; any other
 * value labels it "恢复服务" on blue. The sex icon is hidden unless sex is "1" or "2", the confirm
 * label reads "已认证" only when xgbz is "2", and the creation time is cut at its first space.
 */
package com.uh.hospital.activity.jkty.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uh.hospital.R;
import com.uh.hospital.bean.SignPatient;

/**
 * 已签约且健康服务状态是已同意的患者列表的适配器
 */

public class PatientAgreeSignAdapter extends BaseQuickAdapter<SignPatient, BaseViewHolder> {

    private String signFlag;
    private Context context;

    public PatientAgreeSignAdapter(Context activity, String signFlag) {
        super(R.layout.adapter_fragment_qian_yue_yi_tong_yi);
        this.signFlag = signFlag;
        context = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, SignPatient item) {
        //暂停服务、恢复服务
        item.setSignFlag(signFlag);
        String sex = item.getUsersex();
        // A sex other than "1" or "2" hides the icon view; the image set further down is then not
        // visible.
        if (!"2".equals(sex) && !"1".equals(sex)) {
            helper.getView(R.id.adapter_fragment_qian_yue_yi_tong_yi_sex).setVisibility(View.GONE);
        }
        helper.setText(R.id.adapter_fragment_qian_yue_yi_tong_yi_name, item.getUsername())
              .setText(R.id.adapter_fragment_qian_yue_yi_tong_yi_addr, item.getAddrprovince() + item
                      .getAddrcity() + item.getAddrcountry())
              .setText(R.id.tv_sign_doctor, item.getDoctorname())
              .setText(R.id.tv_sign_team, item.getQytdmc())
              .setText(R.id.tv_confirm_label, "2".equals(item.getXgbz()) ? "已认证" : "未认证")
              .setText(R.id.adapter_fragment_qian_yue_yi_tong_yi_age, !TextUtils.isEmpty(item.getAge()) ? item
                      .getAge() + "岁" : "")
              .setText(R.id.adapter_fragment_qian_yue_yi_tong_yi_time, !TextUtils.isEmpty(item.getCreatedate())
                      ? item.getCreatedate().split(" ", -1)[0] : "")
              .setText(R.id.btn_stop_service, "2".equals(signFlag) ? "暂停服务" : "恢复服务")
              .setBackgroundColor(R.id.btn_stop_service, "2".equals(signFlag) ?
                      ContextCompat.getColor(context, R.color.common_red_fa7070) : ContextCompat.getColor
                      (context, R.color.blue))
              .setImageResource(R.id.adapter_fragment_qian_yue_yi_tong_yi_sex, ("2".equals(sex) ? R.drawable
                      .icon_female_small : R.drawable.icon_male_small))
              .addOnClickListener(R.id.btn_stop_service);
    }
}
