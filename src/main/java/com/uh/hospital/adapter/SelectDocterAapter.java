package com.uh.hospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.hospital.bean.SelectDoctorResultBean;

import java.util.List;

/**
 * The doctors of the chosen department: name and rank, hospital, department and the slots left.
 */
public class SelectDocterAapter extends BaseAdapter {

    private final Context context;
    private List<SelectDoctorResultBean> list;

    public SelectDocterAapter(Context context, List<SelectDoctorResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows as empty, but getItem and getView still expect a non-null list.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The platform two-line layout needs no holder, since both lines are rewritten on
            // every bind.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // The second line ends with the slots left, e.g. "余号3" for three.
        SelectDoctorResultBean item = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getDoctorname() + "\t" + item.getDoctorrank());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getHospitalname() + "\t" + item.getDeptname() + "\t余号" + item.getAvailablecount());
        return convertView;
    }

    /**
     * Does not notify the list. The caller must call notifyDataSetChanged.
     */
    public void setList(List<SelectDoctorResultBean> list) {
        this.list = list;
    }
}
