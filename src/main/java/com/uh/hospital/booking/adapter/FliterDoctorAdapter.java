/*
 * Binds a list of doctor records to list rows and reuses each row's view lookups through a
 * ViewHolder kept in the row's tag. Each row shows name, rank, hospital and department, a price
 * line styled in three spans, and a head image loaded by Glide. It also shows a status icon chosen
 * from the record's work state, end-of-treatment flag and available count. setList swaps the data
 * and setHidePrice toggles the price for all rows, but neither call refreshes the list by itself.
 */
package com.uh.hospital.booking.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.uh.hospital.R;
import com.uh.hospital.booking.bean.DoctoPage;
import com.uh.hospital.util.ViewUtil;
import com.uh.hospital.view.RoundedImageView;

import java.util.List;

//过滤医生adapter
public class FliterDoctorAdapter extends BaseAdapter {


    private final Context context;
    /**
     * Built once in the constructor and shared by every Glide load, so the doctor_logo drawable
     * shows while a picture loads and when it fails.
     */
    private final RequestOptions requestOptions;
    /**
     * Not copied: the adapter reads the caller's list directly, and getCount calls size on it, so
     * it must not be null.
     */
    private List<DoctoPage.DoctorPageResult.DoctorPageListBean> list;
    private boolean hidePrice;

    public FliterDoctorAdapter(List<DoctoPage.DoctorPageResult.DoctorPageListBean> list, Context context) {
        this.context = context;
        this.list = list;
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.doctor_logo)
                .error(R.drawable.doctor_logo);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order and not the doctor they show.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A new row and holder are made only when there is no recycled view; otherwise the holder
        // stored in the recycled view's tag gives the cached child views.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_doctor,null);

            holder.doctorName = (TextView) view.findViewById(R.id.adapter_doctor_item_name_doctorname);
            holder.doctorRank = (TextView) view.findViewById(R.id.adapter_doctor_zhicheng);
            holder.hospitalName = (TextView) view.findViewById(R.id.adapter_doctor_item__hospitalname);
            holder.deptName = (TextView) view.findViewById(R.id.adapter_doctor_item_sections);
            holder.priceText = (TextView) view.findViewById(R.id.price);
            holder.statusIcon = (ImageView) view.findViewById(R.id.expiry);
            holder.headImage = (RoundedImageView) view.findViewById(R.id.adapter_doctor_item_head);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        DoctoPage.DoctorPageResult.DoctorPageListBean doctorPageListBean = list.get(position);
        holder.doctorName.setText(doctorPageListBean.getDoctorname());
        holder.doctorRank.setText(doctorPageListBean.getDoctorrank());
        holder.hospitalName.setText(doctorPageListBean.getHospitalname());
        holder.deptName.setText(doctorPageListBean.getDeptname());
        // An empty or null price shows dashes in place of a number, so every row still has the
        // same "label + ¥ + amount" shape that the spans below rely on.
        if (TextUtils.isEmpty(doctorPageListBean.getOrderprice())||(null==doctorPageListBean.getOrderprice())) {
            holder.priceText.setText("参考费用¥--");
        } else {
            holder.priceText.setText("参考费用¥" + doctorPageListBean.getOrderprice());
        }
        // The span offsets assume a 4-character label with ¥ at index 4; for "参考费用¥120", 0–4 gets
        // style0, 4–5 gets style12 and 5–8 gets style13. Changing the label text shifts these
        // offsets.
        SpannableString spannableString = new SpannableString(holder.priceText.getText().toString());
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.style0), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.style12), 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.style13), 5, holder.priceText.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.priceText.setText(spannableString, TextView.BufferType.SPANNABLE);

        // Glide loads into the recycled ImageView, replacing any earlier request for that view, so
        // a reused row does not show the previous doctor's picture.
        Glide.with(context).load(list.get(position).getPictureurl()).apply(requestOptions).into(holder.headImage);
        // Havework "2" wins over all other states. If it is not "2" and availablecount is null, the
        // icon background is cleared, so a recycled row does not keep its previous background.
        if ("2".equals(doctorPageListBean.getHavework())) {
            holder.statusIcon.setBackgroundResource(R.drawable.booking_no_pai_ban);
        } else if (null != doctorPageListBean.getAvailablecount()) {
            // An end-of-treatment flag of 1 shows the stop icon whatever the available count is.
            if (doctorPageListBean.getEndtreat() == 1) {
                holder.statusIcon.setBackgroundResource(R.drawable.icon_doc_static_stop);
            } else {
                // A positive count shows the booking icon, and zero or a negative count shows the
                // full icon.
                if (doctorPageListBean.getAvailablecount() > 0) {
                    holder.statusIcon.setBackgroundResource(R.drawable.icon_doc_state_booking_03);
                } else {
                    holder.statusIcon.setBackgroundResource(R.drawable.icon_doc_static_full);
                }
            }
        } else {
            holder.statusIcon.setBackgroundResource(0);
        }
        // hidePrice hides the price for every row; change it through setHidePrice, then refresh the
        // list.
        if (hidePrice) {
            ViewUtil.hideView(holder.priceText,true);
        } else {
            ViewUtil.showView(holder.priceText);
        }
        holder.statusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return view;
    }

    /**
     * Only replaces the reference that later getCount and getView calls read.
     */
    public void setList(List<DoctoPage.DoctorPageResult.DoctorPageListBean> list) {
        this.list = list;
    }

    public void setHidePrice(boolean hidePrice) {
        this.hidePrice = hidePrice;
    }

    /**
     * Holds the child views found once at inflation, so recycled rows skip repeated findViewById
     * calls.
     */
    static class ViewHolder{
        TextView doctorName;
        TextView hospitalName;
        TextView deptName;
        TextView doctorRank;
        TextView priceText;
        ImageView statusIcon;
        RoundedImageView headImage;
    }
}
