/*
 * Fills a RecyclerView with a package's expert advisors: each row shows name, hospital,
 * department, rank and a head image. The image is loaded with Glide from the picture URL, or
 * doctor_logo is shown when it is empty. An optional listener receives the tapped row position.
 */
package com.uh.hospital.activity.jkty.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.uh.hospital.R;
import com.uh.hospital.activity.jkty.bean.DoctorPackageDetailBean;
import com.uh.hospital.view.RoundedImageView;

import java.util.List;

public class GalleryGuWenAdapter extends RecyclerView.Adapter<GalleryGuWenAdapter.ExpertViewHolder> {
    /**
     * The caller's list is held by reference; its size is read on every getItemCount call.
     */
    private final List<DoctorPackageDetailBean.ResultBean.ExpertListBean> expertList;
    private LayoutInflater inflater;

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public GalleryGuWenAdapter(List<DoctorPackageDetailBean.ResultBean.ExpertListBean> list,
                               Context context) {
        expertList = list;
        // Only the inflater is kept; image loading uses the context of the image view instead.
        inflater = LayoutInflater.from(context.getApplicationContext());
    }

    @Override
    public ExpertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_doctor_guwen, parent, false);
        return new ExpertViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ExpertViewHolder holder, int position) {
        DoctorPackageDetailBean.ResultBean.ExpertListBean expertListBean = expertList.get(position);
        // A null entry skips filling the views but still gets the click handler below.
        if (expertListBean != null) {
            holder.nameView.setText(expertListBean.getDoctorname());
            holder.hospitalView.setText(expertListBean.getHospitalname());
            holder.deptView.setText(expertListBean.getDeptname());
            holder.titleView.setText(expertListBean.getDoctorrank());
            boolean hasheadUrl =!TextUtils.isEmpty(expertListBean.getPictureurl());
            // Using doctor_logo for a null or empty URL replaces any photo left from an earlier
            // bind of a reused holder.
            if (hasheadUrl) {
                Glide.with(holder.headImage.getContext())
                     .load(expertListBean.getPictureurl())
                     .into(holder.headImage);
            }else {
                holder.headImage.setImageResource(R.drawable.doctor_logo);
            }
        }
        // Captured at bind time; this is the position passed to onItemClick.
        final int adapterPosition = holder.getAdapterPosition();
        // Without a listener at bind time the row gets no click handler; setting one later affects
        // only rows bound afterwards.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(adapterPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return expertList.size();
    }

    /**
     * The doctor's rank is shown in titleView, and the department in deptView.
     */
    static class ExpertViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;

        TextView deptView;

        RoundedImageView headImage;

        TextView hospitalView;

        TextView titleView;

        public ExpertViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            deptView = (TextView) itemView.findViewById(R.id.tv_dept);
            headImage = (RoundedImageView) itemView.findViewById(R.id.iv_head);
            hospitalView = (TextView) itemView.findViewById(R.id.tv_hospital);
            titleView = (TextView) itemView.findViewById(R.id.tv_zhuren);
        }
    }
}
