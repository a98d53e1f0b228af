/*
 * Binds rows of pending sign applications. Each row shows name, a sex icon for "1" or "2", age
 * with a suffix when present, the creation time up to its first space and the joined address. It
 * registers the agree and refuse buttons so the hosting screen receives their clicks.
 */
package com.uh.hospital.activity.jkty.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uh.hospital.R;
import com.uh.hospital.bean.SignPatient;

/**
 * 申请签约且健康服务状态是待处理的患者列表的适配器
 */

public class PatientApplySignAdapter extends BaseQuickAdapter<SignPatient, BaseViewHolder> {

    public PatientApplySignAdapter() {
        super(R.layout.adapter_fragment_qian_yue_dai_chu_li);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignPatient item) {
        helper.setText(R.id.adapter_fragment_qian_yue_dai_chu_li_name, item.getUsername());

        // Comparing the constant first means a null sex picks neither branch and sets no icon.
        if ("2".equals(item.getUsersex())) {
            helper.setImageResource(R.id.adapter_fragment_qian_yue_dai_chu_li_name_sex, R.drawable.icon_female_small);
        } else if ("1".equals(item.getUsersex())) {
            helper.setImageResource(R.id.adapter_fragment_qian_yue_dai_chu_li_name_sex, R.drawable.icon_male_small);
        }

        if (!TextUtils.isEmpty(item.getAge())) {
            helper.setText(R.id.adapter_fragment_qian_yue_dai_chu_li_name_age, item.getAge() + "岁");
        }

        if (!TextUtils.isEmpty(item.getCreatedate())) {
            // "abc def" shows "abc"; text with no space is shown whole.
            helper.setText(R.id.adapter_fragment_qian_yue_dai_chu_li_name_time, item.getCreatedate().indexOf(" ") < 0
                    ? item.getCreatedate() : item.getCreatedate().substring(0, item.getCreatedate().indexOf(" ")));
        }

        helper.setText(R.id.adapter_fragment_qian_yue_dai_chu_li_name_addr, item.getAddrprovince() + item
                .getAddrcity() + item.getAddrcountry());

        // Both buttons become child-click targets, delivered to the hosting list's child-click
        // handler with the row position.
        helper.addOnClickListener(R.id.adapter_fragment_qian_yue_dai_chu_li_agree);
        helper.addOnClickListener(R.id.adapter_fragment_qian_yue_dai_chu_li_refuse);
    }
}
