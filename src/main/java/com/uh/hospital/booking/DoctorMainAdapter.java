/*
 * Lists a doctor's practice points, one row for each entry, showing the hospital and department
 * names, and treats a null list as empty. Rows are reused through a ViewHolder kept in each row's
 * view tag.
 */
package com.uh.hospital.booking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.booking.bean.DoctorMainBean;

import java.util.List;

/**
 * 医生详情页列表
 */
public class DoctorMainAdapter extends BaseAdapter {
    private List<DoctorMainBean.PointinfoEntity> pointinfos;
    private LayoutInflater inflater;

    public DoctorMainAdapter(Context context, List<DoctorMainBean.PointinfoEntity> pointinfos) {
        this.pointinfos = pointinfos;
        // The inflater is built from the application context, so the adapter keeps no reference to
        // the passed context.
        inflater = LayoutInflater.from(context.getApplicationContext());
    }

    @Override
    public int getCount() {
        return pointinfos == null ? 0 : pointinfos.size();
    }

    @Override
    public Object getItem(int position) {
        Object object = null;
        // A null or empty list returns null instead of failing; a non-empty list still throws for
        // a position out of range.
        if (pointinfos != null && pointinfos.size() != 0) {
            object = pointinfos.get(position);
        }
        return object;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated with its TextView cached in the tag; a recycled row reads the
        // cached TextView back.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_doctormain, null);
            viewHolder.hospitalView = (TextView) convertView.findViewById(R.id.hospital);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Two tab characters separate the names: hospital "A" and department "B" give "A\t\tB".
        viewHolder.hospitalView.setText(pointinfos.get(position).getHospitalname() + "\t\t" + pointinfos.get(position).getDeptname());
        return convertView;
    }

    static class ViewHolder {
        TextView hospitalView;
    }
}
