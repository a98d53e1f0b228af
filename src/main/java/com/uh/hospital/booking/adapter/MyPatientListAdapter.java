/*
 * Shows the persons a booking can be made for, one row each with name, ID card number and phone,
 * using the common-doctor row layout with its delete button hidden. Rows are recycled, and each
 * time only the three texts are reset. setList swaps the list without redrawing.
 */
package com.uh.hospital.booking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.booking.bean.CommDoctorBodyListBean;

import java.util.List;

/**
 * The visiting persons to choose from when booking: name, ID card number and phone a row.
 */
public class MyPatientListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * May be null, in which case getCount reports 0 and the list view never asks getItem or
     * getView for a row.
     */
    private List<CommDoctorBodyListBean.CommPatientBodyBean> patients;

    public MyPatientListAdapter(List<CommDoctorBodyListBean.CommPatientBodyBean> patients, Context context) {
        this.patients = patients;
        this.context = context;
    }

    @Override
    public int getCount() {
        return patients == null ? 0 : patients.size();
    }

    @Override
    public Object getItem(int position) {
        return patients.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_commdoctor_item, parent, false);
            // The button is hidden only when a row is inflated. Recycled rows come from this
            // adapter, so they already have it hidden.
            convertView.findViewById(R.id.delete).setVisibility(View.GONE);
        }
        // getView is only called for positions below getCount, so this get stays within the list.
        CommDoctorBodyListBean.CommPatientBodyBean patient = patients.get(position);
        ((TextView) convertView.findViewById(R.id.adapter_commdoctor_name)).setText(patient.getUsername());
        ((TextView) convertView.findViewById(R.id.adapter_commdoctor_id)).setText(patient.getIdcard());
        ((TextView) convertView.findViewById(R.id.adapter_commdoctor_phone)).setText(patient.getPhone());
        return convertView;
    }

    /**
     * Only replaces the reference; a null list shows no rows. The rows change once
     * notifyDataSetChanged is called.
     */
    public void setList(List<CommDoctorBodyListBean.CommPatientBodyBean> patients) {
        this.patients = patients;
    }
}
