/*
 * Builds the row view for a hospital node in the discussion-group member picker tree, showing the
 * hospital name and its doctor count. It flips the arrow between the up and plain select icons on
 * expand and collapse. toggle depends on the arrow view that createNodeView stores, so it must
 * come after it.
 */
package com.uh.hospital.yilianti.yishengquan.fragment.addnewgroup.treeholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.hospital.R;
import com.uh.hospital.yilianti.yishengquan.bean.ContactHospitalBean;
import com.unnamed.b.atv.model.TreeNode;

public class YltYsqDiscussGroupHospitalHolder extends TreeNode.BaseNodeViewHolder<ContactHospitalBean> {

    /**
     * Assigned only in createNodeView and null before that.
     */
    private ImageView mIvArrow;

    public YltYsqDiscussGroupHospitalHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, ContactHospitalBean value) {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View view = layoutInflater.inflate(R.layout.item_ytl_ysq_discuss_group_tree_hospital, null, false);
        mIvArrow = ButterKnife.findById(view, R.id.item_ytl_ysq_contact_tree_hospital_arrow_iv);
        TextView textName = ButterKnife.findById(view, R.id.item_ytl_ysq_contact_tree_hospital_name_tv);
        TextView textCount = ButterKnife.findById(view, R.id.item_ytl_ysq_contact_tree_hospital_doctor_count_tv);
        textName.setText(value.getHospitalname());
        textCount.setText(context.getString(R.string.ylt_ysq_contact_tree_doctor_count, value.getDoctoramount()));
        return view;
    }

    @Override
    public void toggle(boolean active) {
        // true means expanded and shows the up icon; false restores the plain icon.
        mIvArrow.setImageResource(active ? R.drawable.select_normal_up : R.drawable.select_normal);
    }
}
