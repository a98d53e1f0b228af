/*
 * Backs a list of doctor results. Each row shows name, rank, hospital, department, price, a
 * circular photo and a booking status label. Rows are recycled through a ViewHolder kept in the
 * view tag. The photo is loaded through the Universal Image Loader singleton with the doctor logo
 * shown while loading, for an empty URL and on failure. setList swaps the data without refreshing.
 */
package com.uh.hospital.reservation.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.hospital.R;
import com.uh.hospital.booking.bean.DoctoPage.DoctorPageResult.DoctorPageListBean;
import com.uh.hospital.view.CircleImageView;

import java.util.List;

public class FliterDoctorAdapter extends BaseAdapter{

	private final Context context;
	private List<DoctorPageListBean> list;
	
	//头像显示 
	private final DisplayImageOptions options;
	
	public FliterDoctorAdapter( List<DoctorPageListBean> list, Context context){
		this.context=context;
		this.list=list;
		// Options are built once and shared by every row; RGB_565 uses 2 bytes per pixel instead
		// of 4.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.doctor_logo) // resource
		// or
		// drawable
		.showImageForEmptyUri(R.drawable.doctor_logo) // resource or
		// drawable
		.showImageOnFail(R.drawable.doctor_logo) // resource or
		// drawable
		.cacheInMemory(true).cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();

			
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
		return position;
	}

	class ViewHolder{
		TextView adapter_doctor_item_name_doctorname;
		TextView adapter_doctor_zhicheng;
		TextView adapter_doctor_item_hospitalname;
		TextView adapter_doctor_item_sections;
		TextView price;
		TextView expiry;
		CircleImageView headIv;
		int position;
	}
	int copyposition;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 copyposition=position;
		ViewHolder viewHolder;
		// Only a new row is inflated and searched for its views; a recycled row reuses the holder
		// from its tag.
		if (convertView==null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_doctor, null);
			viewHolder.adapter_doctor_item_name_doctorname = (TextView) convertView.findViewById(R.id.adapter_doctor_item_name_doctorname);
			viewHolder.adapter_doctor_zhicheng = (TextView) convertView.findViewById(R.id.adapter_doctor_zhicheng);
			viewHolder.adapter_doctor_item_hospitalname = (TextView) convertView.findViewById(R.id.adapter_doctor_item__hospitalname);
			viewHolder.adapter_doctor_item_sections = (TextView) convertView.findViewById(R.id.adapter_doctor_item_sections);
		    viewHolder.price=(TextView) convertView.findViewById(R.id.price);
		    viewHolder.expiry=(TextView) convertView.findViewById(R.id.expiry);
			viewHolder.headIv = (CircleImageView) convertView.findViewById(R.id.adapter_doctor_item_head);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		DoctorPageListBean doctorDetailBean = list.get(position);
		
		viewHolder.adapter_doctor_item_name_doctorname.setText(doctorDetailBean.getDoctorname());
		viewHolder.adapter_doctor_zhicheng.setText(doctorDetailBean.getDoctorrank());
		viewHolder.adapter_doctor_item_hospitalname.setText(doctorDetailBean.getHospitalname());
		viewHolder.adapter_doctor_item_sections.setText(doctorDetailBean.getDeptname());
		// The price is prefixed with the yuan sign, e.g. an order price of 15 shows as ￥15.
		viewHolder.price.setText("￥"+doctorDetailBean.getOrderprice());
		
		
		// Requested on every bind, so a recycled row asks for its new doctor's photo and shows the
		// logo until it arrives.
		ImageLoader
		.getInstance()
		.displayImage(list.get(position).getPictureurl(),viewHolder.headIv, options);
	
		// The status is worked out only for a non-null count, which also keeps the numeric
		// comparisons below from unboxing null; with a null count no status text is written.
		if (doctorDetailBean.getAvailablecount()!=null) {
	
			// An end-treatment flag of 1 ("stopped") wins over the count; otherwise a count above
			// 0 shows "bookable".
			if (doctorDetailBean.getEndtreat()==1) {
				viewHolder.expiry.setText("已停诊");
			}else{
				if(doctorDetailBean.getAvailablecount()>0){
					viewHolder.expiry.setText("可预约");
				}else if(doctorDetailBean.getAvailablecount()<=0){//可预约数量小于等于0时，显示“已约满”
					viewHolder.expiry.setText("已约满");
				}
			}
					
		}
		viewHolder.expiry.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		return convertView;
	}
	/**
	 * Replaces the reference only; call notifyDataSetChanged afterwards.
	 */
	public void setList(List<DoctorPageListBean> doctorPageListBeans) {
		list = doctorPageListBeans;
	}

}
