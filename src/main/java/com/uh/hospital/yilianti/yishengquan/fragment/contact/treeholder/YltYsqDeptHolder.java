/*
 * Builds the row view for a department node in the contact tree and switches its arrow on expand
 * and collapse. createNodeView stores the arrow that toggle later changes, so that order of calls
 * is required.
 */
package com.uh.hospital.yilianti.yishengquan.fragment.contact.treeholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.hospital.R;
import com.uh.hospital.yilianti.yishengquan.bean.YltYsqContactDeptBean;
import com.unnamed.b.atv.model.TreeNode;

public class YltYsqDeptHolder extends TreeNode.BaseNodeViewHolder<YltYsqContactDeptBean.ResultEntity> {
    private ImageView mIvArrow;

    public YltYsqDeptHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, YltYsqContactDeptBean.ResultEntity value) {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View view = layoutInflater.inflate(R.layout.item_ytl_ysq_contact_tree_dept, null, false);
        mIvArrow = ButterKnife.findById(view, R.id.item_ytl_ysq_contact_tree_dept_arrow_iv);
        TextView textName = ButterKnife.findById(view, R.id.item_ytl_ysq_contact_tree_dept_name_tv);
        TextView textCount = ButterKnife.findById(view, R.id.item_ytl_ysq_contact_tree_dept_doctor_count_tv);
        // For mtype "2" the hospital name is appended in full-width brackets, so department A in
        // hospital B reads A（B）. Any other value, null included, shows the department name alone.
        if ("2".equals(value.getMtype())) {
            textName.setText(value.getDeptname()+"（"+value.getHospitalname()+"）");
        } else {
            textName.setText(value.getDeptname());
        }
        // The doctor count goes through the same count string resource that the other tree rows
        // use.
        textCount.setText(context.getString(R.string.ylt_ysq_contact_tree_doctor_count, value.getDoctoramount()));
        return view;
    }

    @Override
    public void toggle(boolean active) {
        mIvArrow.setImageResource(active ? R.drawable.grey_arrow_down : R.drawable.arrow);
    }
}
