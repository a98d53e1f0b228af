/*
 * Fills a RecyclerView with the member doctors of a package: each row shows name, rank and a head
 * image. The image is loaded with Glide from the picture URL, or the default doctor_logo is shown
 * when the URL is empty. An optional listener, set through setOnItemClickListener, receives the
 * row position on tap.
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

public class GalleryEntiyMemberAdapter extends RecyclerView.Adapter<GalleryEntiyMemberAdapter.MemberViewHolder> {
    /**
     * The caller's list reference is stored, not copied, so getItemCount and binding always read
     * its current contents.
     */
    private final List<DoctorPackageDetailBean.ResultBean.MemberListBean> memberList;
    private LayoutInflater inflater;
    private Context context;


    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public GalleryEntiyMemberAdapter(List<DoctorPackageDetailBean.ResultBean.MemberListBean> list, Context context) {
        memberList = list;
        this.context=context;
        // The inflater is built from the application context; Glide later uses the context field
        // as passed in.
        inflater = LayoutInflater.from(context.getApplicationContext());
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_doctor_member, parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position){
        DoctorPackageDetailBean.ResultBean.MemberListBean memberListBean = memberList.get(position);
        // A null entry skips filling the views but still gets the click handler below.
        if (memberListBean != null) {
            holder.nameView.setText(memberListBean.getDoctorname());
            holder.deptView.setText(memberListBean.getDoctorrank());
            boolean hasHeadUrl =!TextUtils.isEmpty(memberListBean.getPictureurl());
            // Falling back to doctor_logo when the URL is null or empty replaces the previous
            // photo when a holder is reused.
            if (hasHeadUrl) {
                Glide.with(context).load(memberListBean.getPictureurl()).into(holder.headImage);
            }else {
                holder.headImage.setImageResource(R.drawable.doctor_logo);
            }
        }
        // The position is read once at bind time and is the value the listener receives.
        final int adapterPosition = holder.getAdapterPosition();
        // Only rows bound while a listener is set become clickable, so set the listener before the
        // list is shown or rebind afterwards.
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
        return memberList.size();
    }

    /**
     * The child views are looked up once per holder and reused on every bind.
     */
    static class MemberViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;

        TextView deptView;

        RoundedImageView headImage;


        public MemberViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            deptView = (TextView) itemView.findViewById(R.id.tv_dept);
            headImage = (RoundedImageView) itemView.findViewById(R.id.iv_head);
        }
    }
}
