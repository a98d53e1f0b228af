/*
 * Binds a list of ContactsBean1 patients to rows that show the getTouser text, a circular head
 * image, a star icon and a notice badge. The head image is loaded asynchronously by the Universal
 * Image Loader singleton, using one shared set of options built in the constructor. Each
 * visibility is set on both branches because recycled rows keep the state of their last patient.
 * setList replaces the list without refreshing, so callers call notifyDataSetChanged afterwards.
 */
package com.uh.hospital.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.hospital.R;
import com.uh.hospital.booking.bean.ContactsBean1;
import com.uh.hospital.view.CircleImageView;

import java.util.List;

/**
 * 我的患者适配类
 * 
 */
public class MyPatientsAdapter extends BaseAdapter {
	private final String TAG = "HistoryPatientAdapter";
	private final DisplayImageOptions options;
	private final Context context;
	private List<ContactsBean1> list;

	public MyPatientsAdapter(Context context, List<ContactsBean1> reustbean) {
		this.context = context;
		this.list = reustbean;
		// The userimag drawable covers loading, empty URI and failure; images are cached in memory
		// and on disk and decoded as RGB_565, two bytes per pixel instead of four for ARGB_8888.
		this.options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.userimag) // resource or
															// drawable
				.showImageForEmptyUri(R.drawable.userimag) // resource or
															// drawable
				.showImageOnFail(R.drawable.userimag) // resource or drawable
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		// The list must be non-null, since size() is called on it directly.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_mypatient_itemz, null);
			viewHolder.pao = (ImageView) convertView.findViewById(R.id.pao);
			viewHolder.phone = (TextView) convertView.findViewById(R.id.phone);
			viewHolder.patientimag = (CircleImageView) convertView
					.findViewById(R.id.head);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.star);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ContactsBean1 contactsResultBean = list.get(position);
		viewHolder.phone.setText(contactsResultBean.getTouser());
		// An empty head image URL shows the empty-URI picture of the options, so a recycled row
		// doesn't keep the previous patient's picture.
		ImageLoader.getInstance().displayImage(
				contactsResultBean.getHeadimg(), viewHolder.patientimag, options);

		// getStars is a boxed value, so the null check comes first to avoid an unboxing exception;
		// null or any value other than 1 hides the star.
		if (contactsResultBean.getStars() != null
				&& contactsResultBean.getStars() == 1) {
			viewHolder.image.setVisibility(View.VISIBLE);
		} else {
			viewHolder.image.setVisibility(View.GONE);
		}
		// A notice count of 0 or less hides the badge.
		if (contactsResultBean.getNoticeSum() > 0)
			viewHolder.pao.setVisibility(View.VISIBLE);
		else
			viewHolder.pao.setVisibility(View.GONE);
		return convertView;
	}

	public void setList(List<ContactsBean1> result) {
		this.list = result;
	}

	class ViewHolder {
		TextView phone;

		ImageView image;
		CircleImageView patientimag;
		ImageView pao;
	}
}
