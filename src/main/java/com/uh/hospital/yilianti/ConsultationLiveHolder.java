/*
 * Builds the row view for a tree node that holds a ConsultationBean. It inflates the item layout
 * and fills in the live name, the creator, and the hospital with department.
 */
package com.uh.hospital.yilianti;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.bean.ConsultationBean;
import com.unnamed.b.atv.model.TreeNode;

public class ConsultationLiveHolder extends TreeNode.BaseNodeViewHolder<ConsultationBean> {
    public ConsultationLiveHolder(Context context) {
        super(context);
    }
    @Override
    public View createNodeView(TreeNode node, ConsultationBean value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent; the tree view attaches the returned view itself.
        final View view = inflater.inflate(R.layout.item_consultation_live, null, false);
        TextView tvValue = (TextView) view.findViewById(R.id.tv_live_name);
        TextView doctor = (TextView) view.findViewById(R.id.tv_live_create_name);
        TextView hospital = (TextView) view.findViewById(R.id.tv_live_create_hos);
        tvValue.setText(value.getLive_name());
        doctor.setText(value.getCreate_user());
        // Example: hospital "A" and department "B" show "(A/B)"; String.format prints null values
        // as "null".
        hospital.setText(String.format("(%s/%s)", value.getHospitalname(), value.getDeptname()));
        return view;
    }
}
