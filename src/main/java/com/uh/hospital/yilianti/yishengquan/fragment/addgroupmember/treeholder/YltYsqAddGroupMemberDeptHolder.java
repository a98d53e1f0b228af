/*
 * Builds a department row for the add-group-member tree, showing the department name and its
 * doctor count. It also swaps the row's arrow icon when the tree expands or collapses the node.
 * createNodeView stores the arrow view that toggle later changes, so toggle depends on
 * createNodeView having run first.
 */
package com.uh.hospital.yilianti.yishengquan.fragment.addgroupmember.treeholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.hospital.R;
import com.uh.hospital.yilianti.yishengquan.bean.YltYsqContactDeptBean;
import com.unnamed.b.atv.model.TreeNode;

public class YltYsqAddGroupMemberDeptHolder extends TreeNode.BaseNodeViewHolder<YltYsqContactDeptBean.ResultEntity> {
    /**
     * Set in createNodeView and used by toggle, so each holder controls the arrow of its own row
     * only.
     */
    private ImageView arrowIv;
    public YltYsqAddGroupMemberDeptHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, YltYsqContactDeptBean.ResultEntity value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates with no parent, because the tree view attaches the returned row itself.
        View view = inflater.inflate(R.layout.item_ytl_ysq_discuss_group_tree_dept, null, false);
        arrowIv = ButterKnife.findById(view, R.id.item_ytl_ysq_contact_tree_dept_arrow_iv);
        TextView deptNameTv = ButterKnife.findById(view, R.id.item_ytl_ysq_contact_tree_dept_name_tv);
        TextView deptDoctorCountTv = ButterKnife.findById(view, R.id.item_ytl_ysq_contact_tree_dept_doctor_count_tv);
        deptNameTv.setText(value.getDeptname());
        // The count fills a placeholder in a string resource, so wording and number order come
        // from the resource and not from code.
        deptDoctorCountTv.setText(context.getString(R.string.ylt_ysq_contact_tree_doctor_count, value.getDoctoramount()));
        return view;
    }

    @Override
    public void toggle(boolean active) {
        // An expanded node (active true) shows the down arrow, and a collapsed one shows the plain
        // arrow.
        arrowIv.setImageResource(active ?
                R.drawable.grey_arrow_down :
                R.drawable.arrow);
    }
}
