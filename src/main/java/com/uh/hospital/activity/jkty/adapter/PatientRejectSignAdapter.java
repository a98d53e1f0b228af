/*
 * Binds rows of refused sign applications: name, a sex icon for "1" or "2", age with a suffix when
 * present, the full creation time and the joined address. It registers no child-click targets, so
 * these rows carry no action buttons.
 */
package com.uh.hospital.activity.jkty.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uh.hospital.R;
import com.uh.hospital.bean.SignPatient;

/**
 * 申请签约且健康服务状态是已拒绝的患者列表的适配器
 */

public class PatientRejectSignAdapter extends BaseQuickAdapter<SignPatient, BaseViewHolder> {

    public PatientRejectSignAdapter() {
        super(R.layout.adapter_fragment_qian_yue_yi_ju_jue);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignPatient mSignPatient) {
        helper.setText(R.id.adapter_fragment_qian_yue_yi_ju_jue_name, mSignPatient.getUsername());

        // A null or unrecognised sex matches neither branch and sets no icon.
        if ("2".equals(mSignPatient.getUsersex())) {
            helper.setImageResource(R.id.adapter_fragment_qian_yue_yi_ju_jue_sex, R.drawable.icon_female_small);
        } else if ("1".equals(mSignPatient.getUsersex())) {
            helper.setImageResource(R.id.adapter_fragment_qian_yue_yi_ju_jue_sex, R.drawable.icon_male_small);
        }

        if (!TextUtils.isEmpty(mSignPatient.getAge())) {
            helper.setText(R.id.adapter_fragment_qian_yue_yi_ju_jue_age, mSignPatient.getAge() + "岁");
        }

        // The creation time is shown in full, without the first-space cut used by the pending and
        // agreed lists.
        helper.setText(R.id.adapter_fragment_qian_yue_yi_ju_jue_time, mSignPatient.getCreatedate());
        helper.setText(R.id.adapter_fragment_qian_yue_yi_ju_jue_addr, mSignPatient.getAddrprovince() +
                mSignPatient.getAddrcity() + mSignPatient.getAddrcountry());
    }
}
