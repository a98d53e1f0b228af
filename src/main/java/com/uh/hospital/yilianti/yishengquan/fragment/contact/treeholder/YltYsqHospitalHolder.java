/*
 * Builds the row view for a hospital node in the contact tree, showing the name and doctor count,
 * and swaps the left arrow icon on expand and collapse. createNodeView must run first, since it
 * stores the arrow that toggle changes.
 */
package com.uh.hospital.yilianti.yishengquan.fragment.contact.treeholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.hospital.R;
import com.uh.hospital.yilianti.yishengquan.bean.ContactHospitalBean;
import com.unnamed.b.atv.model.TreeNode;

public class YltYsqHospitalHolder extends TreeNode.BaseNodeViewHolder<ContactHospitalBean> {

    private ImageView mIvArrow;

    public YltYsqHospitalHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, ContactHospitalBean value) {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View view = layoutInflater.inflate(R.layout.item_ytl_ysq_contact_tree_hospital, null, false);
        // The arrow here uses a different id from the other tree rows, so the contact hospital
        // layout must define iv_left_arrow.
        mIvArrow = ButterKnife.findById(view, R.id.iv_left_arrow);
        TextView textName = ButterKnife.findById(view, R.id.item_ytl_ysq_contact_tree_hospital_name_tv);
        TextView textCount = ButterKnife.findById(view, R.id.item_ytl_ysq_contact_tree_hospital_doctor_count_tv);
        TextView textHeart = ButterKnife.findById(view, R.id.item_ytl_ysq_contact_tree_hospital_heart_tv);
        textName.setText(value.getHospitalname());
        textCount.setText(context.getString(R.string.ylt_ysq_contact_tree_doctor_count, value.getDoctoramount()));
        return view;
    }

    @Override
    public void toggle(boolean active) {
        // true (expanded) shows the down arrow; false shows the plain arrow.
        mIvArrow.setImageResource(active ? R.drawable.grey_arrow_down : R.drawable.arrow);
    }
}
