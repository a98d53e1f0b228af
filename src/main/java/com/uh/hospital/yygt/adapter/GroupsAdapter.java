/*
 * Renders each of the doctor's groups from GroupBean entries. The inflater and getItem come from
 * MintBaseAdapter, so this class only fills the three text views of a row.
 */
package com.uh.hospital.yygt.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.base.adapter.MintBaseAdapter;
import com.uh.hospital.yygt.bean.GroupBean;

import java.util.List;

/**
 * The doctor's groups: name with member count, owner, and the owner's hospital and department.
 */
public class GroupsAdapter extends MintBaseAdapter<GroupBean.ResultEntity.ResultEntityBean> {

    public GroupsAdapter(Context context, List<GroupBean.ResultEntity.ResultEntityBean> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is no recycled view to reuse.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_ytl_ysq_doctor_group, parent, false);
        }
        // The name shows as the title with the member count, so a group titled Heart with 12
        // doctors reads "Heart (12)". Hospital and department show as "(hospital/dept)".
        GroupBean.ResultEntity.ResultEntityBean group = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_group_name)).setText(String.format("%s (%d)", group.getTitle(), group.getDoctoramount()));
        ((TextView) convertView.findViewById(R.id.tv_group_manager_name)).setText(group.getDoctorname());
        ((TextView) convertView.findViewById(R.id.tv_hos_info)).setText(String.format("(%s/%s)", group.getHospitalname(), group.getDeptname()));
        return convertView;
    }
}
