/*
 * Binds a list of DoctorPageListBean items to rows of R.layout.adapter_quickdoctor. getView
 * inflates a row only when no recycled view is given, keeps the row's child views in a ViewHolder
 * stored as its tag, and fills in the name, rank, hospital, department and skill text. It then
 * asks the shared ImageLoader singleton to load the picture into the round head view and sets the
 * button background from the available count. setList swaps the backing list, and getCount,
 * getItem and getView all read that same reference.
 */
package com.uh.hospital.reservation.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.hospital.R;
import com.uh.hospital.booking.bean.DoctorPageListBean;
import com.uh.hospital.view.CircleImageView;

import java.util.List;

public class QuickDoctorAdapter extends BaseAdapter{
	private final Context context;
	/**
	 * Built once and reused for every row. doctor_logo shows while loading, for an empty URI and
	 * on failure. Images are cached in memory and on disk, and RGB_565 uses two bytes per pixel
	 * with no alpha.
	 */
	private final DisplayImageOptions options;
	/**
	 * Holds the position passed to the most recent getView call.
	 */
	int copyposition;
	private List<DoctorPageListBean> list;
	public QuickDoctorAdapter(List<DoctorPageListBean> list,Context context) {
		this.context=context;
		this.list=list;
		this.options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.doctor_logo) 
		.showImageForEmptyUri(R.drawable.doctor_logo)
		.showImageOnFail(R.drawable.doctor_logo) 
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565) 
		.build();
	}

	@Override
	public int getCount() {
		// The list must be non-null; with a null list this throws NullPointerException.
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
	@Override
	public View getView( int position, View convertView, ViewGroup parent) {
		copyposition=position;
		ViewHolder viewHolder = null;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_quickdoctor,null); 
			viewHolder.adapter_doctor_item_name_doctorname=(TextView) convertView.findViewById(R.id.adapter_doctor_item_name_doctorname);
			viewHolder.adapter_doctor_zhicheng=(TextView) convertView.findViewById(R.id.adapter_doctor_zhicheng);
			viewHolder.adapter_doctor_item_hospitalname=(TextView) convertView.findViewById(R.id.adapter_doctor_item__hospitalname);
			viewHolder.adapter_doctor_item_sections=(TextView) convertView.findViewById(R.id.adapter_doctor_item_sections);
			viewHolder.goodat=(TextView) convertView.findViewById(R.id.goodat);
			viewHolder.expiry=(ImageButton) convertView.findViewById(R.id.expiry);
			viewHolder.headIv=(CircleImageView) convertView.findViewById(R.id.adapter_doctor_item_head);
			// Storing the holder as the tag lets a recycled row skip the findViewById lookups
			// below.
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		DoctorPageListBean doctorDetailBean = list.get(position);
		viewHolder.adapter_doctor_item_name_doctorname.setText(doctorDetailBean.getDoctorname());
		viewHolder.adapter_doctor_zhicheng.setText(doctorDetailBean.getDoctorrank());
		viewHolder.adapter_doctor_item_hospitalname.setText(doctorDetailBean.getHospitalname());
		viewHolder.adapter_doctor_item_sections.setText(doctorDetailBean.getDeptname());
		viewHolder.goodat.setText(doctorDetailBean.getSkill());
		 ImageLoader.getInstance().displayImage(list.get(position).getPictureurl(),viewHolder.headIv, options);
		// Only a non-null count changes the button: a count of 3 picks reducible, while 0 or a
		// negative value picks expiry. A null count leaves the background as it was.
		if(doctorDetailBean.getAvailablecount()!=null){
			if(doctorDetailBean.getAvailablecount()>0){
				viewHolder.expiry.setBackgroundResource(R.drawable.reducible);
			}else{
				viewHolder.expiry.setBackgroundResource(R.drawable.expiry);
			}
		}
		viewHolder.expiry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		return convertView;
	}
 	public void setList(List<DoctorPageListBean> list) {
		// Only the reference changes; the attached list redraws once notifyDataSetChanged is
		// called.
		this.list = list;
	}
	/**
	 * Holds the child views found once per inflated row, so getView can rebind them directly.
	 */
	class ViewHolder{
		int position;
		TextView adapter_doctor_item_name_doctorname;
		TextView adapter_doctor_zhicheng;
		TextView adapter_doctor_item_hospitalname;
		TextView adapter_doctor_item_sections;
		TextView goodat;
		ImageButton expiry;
		CircleImageView headIv;
	}

}
