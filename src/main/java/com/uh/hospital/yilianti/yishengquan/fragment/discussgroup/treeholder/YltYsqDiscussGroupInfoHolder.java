/*
 * Renders a doctor-group row in the discussion-group tree from a GroupInfo, showing its title with
 * member count, the manager name, and hospital and department.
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

public class YltYsqDiscussGroupInfoHolder extends TreeNode.BaseNodeViewHolder<GroupInfo> {

    public YltYsqDiscussGroupInfoHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, GroupInfo value) {
        //设置tree布局
        final View view = LayoutInflater.from(context).inflate(R.layout.item_ytl_ysq_doctor_group, null, false);
        TextView groupNameTV = (TextView) ButterKnife.findById(view, R.id.tv_group_name);
        TextView groupManagerNameTV = (TextView) ButterKnife.findById(view, R.id.tv_group_manager_name);
        TextView hosInfoTV = (TextView) ButterKnife.findById(view, R.id.tv_hos_info);
        // The %d conversion needs getDoctoramount to return an integral type. A title Cardiology
        // with 12 doctors shows as Cardiology (12), and a null title prints as null.
        groupNameTV.setText(String.format("%s (%d)", value.getTitle(), value.getDoctoramount()));
        groupManagerNameTV.setText(value.getDoctorname());
        // Hospital City and department Surgery render as (City/Surgery).
        hosInfoTV.setText(String.format("(%s/%s)", value.getHospitalname(), value.getDeptname()));
        return view;
    }
}
