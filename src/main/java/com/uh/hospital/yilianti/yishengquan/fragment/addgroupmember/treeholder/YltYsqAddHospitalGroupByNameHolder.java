/*
 * Builds one tree row for a hospital group. It inflates the row layout, sets the row's image from
 * the bean and shows the hospital's name. No click or toggle handling is added here, so the tree
 * view's default behaviour applies.
 */
package com.uh.hospital.yilianti.yishengquan.fragment.addgroupmember.treeholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.hospital.R;
import com.uh.hospital.yilianti.yishengquan.bean.ContactHospitalBean;
import com.unnamed.b.atv.model.TreeNode;

public class YltYsqAddHospitalGroupByNameHolder extends TreeNode.BaseNodeViewHolder<ContactHospitalBean> {


    public YltYsqAddHospitalGroupByNameHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, ContactHospitalBean value) {

        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates with no parent, because the tree view attaches the returned row itself.
        View view = inflater.inflate(R.layout.item_ytl_ysq_discuss_group_by_name, null, false);
        ImageView deptIv = ButterKnife.findById(view, R.id.item_ytl_ysq_discuss_group_tree_iv);
        TextView deptNameTv = ButterKnife.findById(view, R.id.item_ytl_ysq_discuss_group_tree_group_name);
        deptIv.setImageResource(value.getDoctoramount());
        deptNameTv.setText(value.getHospitalname());
        return view;
    }
}
