/*
 * Fills a list row for each doctor entry, showing the portrait, name, rank, order count and doctor
 * count. `getView` inflates a row only when no reusable view is passed in. It keeps a `ViewHolder`
 * in the view's tag, so recycled rows skip the view lookups. `layoutInflater`, `dataList` and
 * `context` are fields inherited from `MintBaseAdapter`. Portraits load through Glide with one
 * shared set of request options.
 */
package com.uh.hospital.mydept.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.uh.hospital.R;
import com.uh.hospital.base.adapter.MintBaseAdapter;
import com.uh.hospital.mydept.bean.SpecialDeptDoctorBean;

import java.util.List;

public class DoctorIntroduceFragmentAdapter extends MintBaseAdapter<SpecialDeptDoctorBean.ResultBean.DoctorBean>{

    /**
     * Shared by every row: `doctor_logo` is shown while the portrait loads and stays if the load
     * fails.
     */
    private RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.doctor_logo).error(R.drawable.doctor_logo);

    public DoctorIntroduceFragmentAdapter(Context context, List<SpecialDeptDoctorBean.ResultBean.DoctorBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating against `parent` with `attachToRoot` false applies the row's layout params
            // without adding it. The inline assignment also makes the new view the one returned
            // below.
            holder = new ViewHolder(convertView = layoutInflater.inflate(R.layout.adapter_fragment_doctor_introduce, parent, false));
            // Stores the holder on the view so a later call that receives this view as
            // `convertView` can reuse its looked-up children.
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();
        SpecialDeptDoctorBean.ResultBean.DoctorBean introduceBean = dataList.get(position);
        // Null entries are skipped entirely, so no Glide request or `setText` runs for them.
        if(introduceBean != null) {
            Glide.with(context).load(introduceBean.getPictureurl()).apply(requestOptions).into(holder.iv_head);
            holder.tv_doctorName.setText(introduceBean.getDoctorname());
            holder.tv_doctorRank.setText(introduceBean.getDoctorrank());
            // Appending "" turns the count into text. Passing an int straight to
            // `TextView.setText` would look it up as a string resource id.
            holder.tv_orderNum.setText(introduceBean.getOrdercount() + "");
            holder.tv_doctorNum.setText(introduceBean.getDoctorcount()+ "");

        }
        return convertView;
    }
   static class ViewHolder{

        @BindView(R.id.adapter_fragment_doctor_introduce_head)
        ImageView iv_head;
        @BindView(R.id.adapter_fragment_doctor_introduce_doctorname)
        TextView tv_doctorName;
        @BindView(R.id.adapter_fragment_doctor_introduce_doctorrank)
        TextView tv_doctorRank;
        @BindView(R.id.adapter_fragment_doctor_introduce_ordernum)
        TextView tv_orderNum;
        @BindView(R.id.adapter_fragment_doctor_introduce_doctornum)
        TextView tv_doctorNum;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
