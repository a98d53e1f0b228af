package com.uh.hospital.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.uh.hospital.R;
import com.uh.hospital.booking.bean.HosResultBean;

import java.util.List;

/**
 * The hospitals of a list: logo, name, grade and type, address.
 */
public class HospitalAdapter extends BaseAdapter {

    private final Context context;
    private List<HosResultBean.HosBean> hospitals;

    public HospitalAdapter(List<HosResultBean.HosBean> hospitals, Context context) {
        this.hospitals = hospitals;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list must be non-null; a null passed to the constructor or setList throws here.
        return hospitals.size();
    }

    @Override
    public Object getItem(int position) {
        return hospitals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_hospital, parent, false);
            holder = new ViewHolder();
            holder.logoView = (ImageView) convertView.findViewById(R.id.adapter_hospital_logo);
            holder.nameView = (TextView) convertView.findViewById(R.id.adapter_hospital_name);
            holder.gradeView = (TextView) convertView.findViewById(R.id.adapter_hospital_grade);
            holder.addressView = (TextView) convertView.findViewById(R.id.adapter_hospital_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HosResultBean.HosBean hospital = hospitals.get(position);
        holder.nameView.setText(hospital.getHospitalname());
        // An empty or null type name shows the grade alone; otherwise grade and type are joined by
        // a tab, e.g. "A" and "B" show "A\tB".
        holder.gradeView.setText(TextUtils.isEmpty(hospital.getHosptypename()) ? hospital.getGrade()
                : hospital.getGrade() + "\t" + hospital.getHosptypename());
        holder.addressView.setText(hospital.getAddress());
        // Loading into the holder's view replaces any load still pending from the row this view
        // showed before. A null or failed URL shows the default logo instead of that row's old
        // one.
        Glide.with(context).load(hospital.getLogourl())
                .apply(new RequestOptions().placeholder(R.drawable.hospital_logo).error(R.drawable.hospital_logo))
                .into(holder.logoView);
        return convertView;
    }

    /**
     * Replaces the reference only; callers must call notifyDataSetChanged for the rows to change.
     */
    public void setList(List<HosResultBean.HosBean> hospitals) {
        this.hospitals = hospitals;
    }

    static class ViewHolder {
        ImageView logoView;
        TextView nameView;
        TextView gradeView;
        TextView addressView;
    }
}
