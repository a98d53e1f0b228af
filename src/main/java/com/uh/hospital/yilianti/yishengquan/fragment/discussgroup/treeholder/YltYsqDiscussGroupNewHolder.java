/*
 * Renders a GroupInfo as a row in the discussion-group tree, using the doctor-group layout to show
 * title and count, the manager name, and hospital and department.
 */
package com.uh.hospital.yilianti.yishengquan.fragment.discussgroup.treeholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.hospital.R;
import com.uh.hospital.bean.GroupInfo;
import com.unnamed.b.atv.model.TreeNode;

public class YltYsqDiscussGroupNewHolder extends TreeNode.BaseNodeViewHolder<GroupInfo> {

    public YltYsqDiscussGroupNewHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, GroupInfo value) {
        //设置tree布局
        final View view = LayoutInflater.from(context).inflate(R.layout.item_ytl_ysq_doctor_group, null, false);
        TextView groupNameTV = (TextView) ButterKnife.findById(view, R.id.tv_group_name);
        TextView groupManagerNameTV = (TextView) ButterKnife.findById(view, R.id.tv_group_manager_name);
        TextView hosInfoTV = (TextView) ButterKnife.findById(view, R.id.tv_hos_info);
        // getDoctoramount must be integral for %d; a title Neurology with 5 doctors yields
        // Neurology (5).
        groupNameTV.setText(String.format("%s (%d)", value.getTitle(), value.getDoctoramount()));
        groupManagerNameTV.setText(value.getDoctorname());
        // Hospital and department are wrapped in parentheses and split by a slash, so a null
        // department shows as (City/null).
        hosInfoTV.setText(String.format("(%s/%s)", value.getHospitalname(), value.getDeptname()));
        return view;
    }
}
