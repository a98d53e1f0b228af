/*
 * Adapter for the special-follow doctor list. It recycles row views through a tagged ViewHolder
 * and loads each doctor's picture with Glide, using a default head. It also fills name, rank and a
 * combined hospital and department line, which is hidden when both parts are empty.
 */
package com.uh.hospital.yilianti.yishengquan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.uh.hospital.R;
import com.uh.hospital.base.adapter.MintBaseAdapter;
import com.uh.hospital.util.ViewUtil;
import com.uh.hospital.yilianti.yishengquan.bean.YltYsqSpecialFollowContactBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class YltYsqSpecialFollowContactListAdapter extends MintBaseAdapter<YltYsqSpecialFollowContactBean.DoctorBean> {
  /**
   * The same default head serves as placeholder while loading and as fallback when the picture
   * fails to load.
   */
  private RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.doctor_logo).error(R.drawable.doctor_logo);

  public YltYsqSpecialFollowContactListAdapter(Context context, List<YltYsqSpecialFollowContactBean.DoctorBean> dataList) {
    super(context, dataList);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder;
    // A new row is inflated and tagged with its holder only when no view is offered for reuse; a
    // reused view gets its holder back from the tag.
    if (convertView == null) {
      convertView = layoutInflater.inflate(R.layout.adapter_disease_zone_expert, parent, false);
      viewHolder = new ViewHolder(convertView);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }

    YltYsqSpecialFollowContactBean.DoctorBean doctorBean = dataList.get(position);
    if (doctorBean != null) {
      Glide.with(context).load(doctorBean.getPictureurl()).apply(requestOptions).into(viewHolder.iv_head);
      viewHolder.tv_name.setText(doctorBean.getDoctorname());
      viewHolder.tv_rank.setText(doctorBean.getDoctorrank());

      // The hospital-and-department line is hidden only when both names are empty; if either has
      // text the line is shown.
      if (TextUtils.isEmpty(doctorBean.getHospitalname()) && TextUtils.isEmpty(doctorBean.getDeptname())) {
        ViewUtil.hideView(viewHolder.tv_hosp_dept,false);
      } else {
        ViewUtil.showView(viewHolder.tv_hosp_dept);
        // The two names are joined by two spaces, e.g. "City Hospital" and "Cardiology" give "City
        // Hospital  Cardiology".
        viewHolder.tv_hosp_dept.setText(doctorBean.getHospitalname() + "  " + doctorBean.getDeptname());
      }
    }
    return convertView;
  }

  /**
   * Holds a row's views; ButterKnife.bind fills the four fields through the generated ViewHolder
   * binding.
   */
  static class ViewHolder {
    @BindView(R.id.adapter_disease_zone_expert_head)
    CircleImageView iv_head;
    @BindView(R.id.adapter_disease_zone_expert_name)
    TextView tv_name;
    @BindView(R.id.adapter_disease_zone_expert_rank)
    TextView tv_rank;
    @BindView(R.id.adapter_disease_zone_expert_hospital_dept)
    TextView tv_hosp_dept;

    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
