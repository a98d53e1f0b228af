/*
 * Renders a grid of group members from a list of doctor entries. Each member shows a picture and a
 * name. Entries whose id equals one of two sentinel values render as add or delete buttons
 * instead.
 */
package com.uh.hospital.yilianti.yishengquan.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uh.hospital.R;
import com.uh.hospital.yygt.bean.GroupInfoBean;

import java.util.List;

public class GroupMembersAdapter extends BaseQuickAdapter<GroupInfoBean.DoctorlistEntity, BaseViewHolder> {

    /**
     * Sentinel ids for the button entries, checked in convert; any entry carrying 999999 or 999998
     * is drawn as a button rather than a member.
     */
    public static final int ADDID = 999999;
    public static final int DELETEID = 999998;

    public GroupMembersAdapter(List<GroupInfoBean.DoctorlistEntity> data) {
        super(R.layout.item_ytl_ysq_group_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfoBean.DoctorlistEntity item) {

        // Only the head image is set for button entries; the name text is written for members
        // alone.
        ImageView ivHead = (ImageView) helper.getView(R.id.iv_head);

        if (item.getId() == ADDID) {//添加按钮
            ivHead.setImageResource(R.drawable.group_add);
        } else if (item.getId() == DELETEID) {//删除按钮
            ivHead.setImageResource(R.drawable.group_delete);
        } else {//组内成员
            // Member rows without a picture URL show the default head.
            if (!TextUtils.isEmpty(item.getPictureurl())) {
                Glide.with(ivHead.getContext()).load(item.getPictureurl()).into(ivHead);
            } else {
                Glide.with(ivHead.getContext()).load(R.drawable.doctor_logo).into(ivHead);
            }
            // Members show doctorname under the picture.
            helper.setText(R.id.tv_name, item.getDoctorname());
        }
    }
}
