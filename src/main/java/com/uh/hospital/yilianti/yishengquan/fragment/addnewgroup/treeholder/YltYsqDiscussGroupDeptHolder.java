/*
 * Builds the row view for a department node in the discussion-group member picker tree, showing
 * the department name and its doctor count. It also swaps the arrow icon when the node expands or
 * collapses. createNodeView must run before toggle, because createNodeView is what stores the
 * arrow view that toggle changes.
 */
package com.uh.hospital.yilianti.yishengquan.fragment.addnewgroup.treeholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.hospital.R;
import com.uh.hospital.yilianti.yishengquan.bean.YltYsqContactDeptBean;
import com.unnamed.b.atv.model.TreeNode;

public class YltYsqDiscussGroupDeptHolder extends TreeNode.BaseNodeViewHolder<YltYsqContactDeptBean.ResultEntity> {
    /**
     * Set only in createNodeView and null until then, so a toggle call before it would throw.
     */
    private ImageView mIvArrow;


    public YltYsqDiscussGroupDeptHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, YltYsqContactDeptBean.ResultEntity value) {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View view = layoutInflater.inflate(R.layout.item_ytl_ysq_discuss_group_tree_dept, null, false);
        mIvArrow = ButterKnife.findById(view, R.id.item_ytl_ysq_contact_tree_dept_arrow_iv);
        TextView textName = ButterKnife.findById(view, R.id.item_ytl_ysq_contact_tree_dept_name_tv);
        TextView textCount = ButterKnife.findById(view, R.id.item_ytl_ysq_contact_tree_dept_doctor_count_tv);
        textName.setText(value.getDeptname());
        // The doctor count is formatted through a string resource that takes one argument.
        textCount.setText(context.getString(R.string.ylt_ysq_contact_tree_doctor_count, value.getDoctoramount()));
        return view;
    }

    @Override
    public void toggle(boolean active) {
        mIvArrow.setImageResource(active ? R.drawable.grey_arrow_down : R.drawable.arrow);
    }

}
