/*
 * ListView adapter for doctor reviews, with each row showing the reviewer's head image loaded by
 * Glide, a masked phone number, hospital, department, visit date, review text, a reason text and a
 * creation time. Rows are inflated once and their views cached in a tag holder. A null or empty
 * list gives zero rows. setList swaps the data without redrawing, so the caller has to notify the
 * list afterwards.
 */
package com.uh.hospital.booking.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.uh.hospital.R;
import com.uh.hospital.booking.bean.DoctorDicssBean;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.view.RoundedImageView;

import java.util.List;

public class DoctorEvaluationAdapter extends BaseAdapter {
private   SharedPrefUtil sharedPrefUtil;
    private final Context context;
    private List<DoctorDicssBean> doctorDicssList;

    public DoctorEvaluationAdapter(Context context, List<DoctorDicssBean> doctorDicssList) {
        sharedPrefUtil   = new SharedPrefUtil(context, "loginUserSharedPref");
        this.context = context;
        this.doctorDicssList = doctorDicssList;
    }

    @Override
    public int getCount() {

        // A null list yields zero rows, so getView is never asked for a position in it.
        if(doctorDicssList !=null && doctorDicssList.size()>0){
            return doctorDicssList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {

        // Returns null for a null or empty list instead of throwing.
        if(doctorDicssList !=null && doctorDicssList.size()>0){
            return doctorDicssList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DoctorEvaluationViewHolder holder;
        View view;
        if(convertView == null) {
            holder = new DoctorEvaluationViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_doctorevaluation, null);
            holder.headView = (RoundedImageView) view.findViewById(R.id.iv_head);
            holder.nameView = (TextView) view.findViewById(R.id.username);
            holder.hospitalView = (TextView) view.findViewById(R.id.hos);
            holder.departmentView = (TextView) view.findViewById(R.id.dep);
            holder.dateView = (TextView) view.findViewById(R.id.date);
            holder.contentView = (TextView) view.findViewById(R.id.dicusscontet);
            holder.reasonView = (TextView) view.findViewById(R.id.cause);
            holder.createTimeView = (TextView) view.findViewById(R.id.doctortime_et);

            view.setTag(holder);
        }else {
            view = convertView;
            holder = (DoctorEvaluationViewHolder) view.getTag();
        }

        DoctorDicssBean doctorDicssBean = doctorDicssList.get(position);
        // Loaded with the adapter's context, so Glide ties the request to that context's
        // lifecycle.
        Glide.with(context).load(doctorDicssList.get(position).getHeadimg()).into(holder.headView);

        // Masking example: "13812345678" becomes "138****5678". The phone must have at least seven
        // characters, otherwise substring throws.
        if(!TextUtils.isEmpty(doctorDicssBean.getPhone())) {
            String mobile = doctorDicssBean.getPhone();
            // mask the middle four digits of the phone number
            String mobileNumber = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
            holder.nameView.setText(mobileNumber);
        }

                holder.hospitalView.setText(doctorDicssBean.getHospitalname());
                holder.dateView.setText(doctorDicssBean.getVisitdate());
                holder.departmentView.setText(doctorDicssBean.getDeptname());
                holder.contentView.setText(doctorDicssBean.getContent());
                holder.createTimeView.setText(doctorDicssBean.getCreatedate());
                // An empty reason clears the reason text.
                if (!TextUtils.isEmpty(doctorDicssBean.getDoctorreson())) {
                    holder.reasonView.setText(doctorDicssBean.getDoctorreson());
                } else {
                    holder.reasonView.setText("");
                }

        return view;
    }

    /**
     * Caches the row's views so a recycled row skips the findViewById lookups.
     */
    static  class DoctorEvaluationViewHolder{
        RoundedImageView headView;
        TextView nameView;
        TextView hospitalView;
        TextView departmentView;
        TextView dateView;
        TextView reasonView;
        TextView contentView;
     TextView createTimeView;
    }

    /**
     * Only swaps the reference and does not call notifyDataSetChanged, so the caller must notify
     * for the new items to appear.
     */
    public void setList(List<DoctorDicssBean> doctorDicssList) {
        this.doctorDicssList = doctorDicssList;
    }
}
