/*
 * Lists doctor evaluations, one row per DoctorDicssBean. Each row shows the reviewer's head image
 * through ImageLoader, a masked phone number in the name view, hospital, department, visit date,
 * review content, review time and an optional doctor reason. Rows are recycled through a Cache
 * holder kept as the view tag. setList swaps the data without refreshing the view.
 */
package com.uh.hospital.reservation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.hospital.R;
import com.uh.hospital.booking.bean.DoctorDicssBean;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.view.CircleImageView;

import java.util.List;

/**
 * 医生评价的适配器
 */

public class DoctorEvaluationAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * May be null. getCount then reports 0 and getItem returns null instead of failing.
	 */
	private List<DoctorDicssBean> list;
	private DisplayImageOptions options;
	private SharedPrefUtil sharedPrefUtil;

	public DoctorEvaluationAdapter(Context context, List<DoctorDicssBean> list) {
		super();
		sharedPrefUtil = sharedPrefUtil = new SharedPrefUtil(context,"loginUserSharedPref");
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return (list != null && list.size() > 0) ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// A non-empty list is indexed directly, so an out-of-range position still throws
		// IndexOutOfBoundsException.
		return (list != null && list.size() > 0) ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Cache cache;
		// Inflates and caches the views only for a new row; a recycled row gets its Cache back
		// from the tag.
		if (convertView == null) {
			cache = new Cache();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_doctorevaluation, null);
			cache.iv_head = (CircleImageView) convertView
					.findViewById(R.id.iv_head);
			cache.username = (TextView) convertView
					.findViewById(R.id.username);
			cache.tv_hos = (TextView) convertView.findViewById(R.id.hos);
			cache.tv_dep = (TextView) convertView.findViewById(R.id.dep);
			cache.tv_date = (TextView) convertView.findViewById(R.id.date);
			cache.tv_dicusscontent = (TextView) convertView
					.findViewById(R.id.dicusscontet);
			cache.tv_cause = (TextView) convertView.findViewById(R.id.cause);
			cache.doctortime_et = (TextView) convertView
					.findViewById(R.id.doctortime_et);
			convertView.setTag(cache);
		} else {
			cache = (Cache) convertView.getTag();
		}
		DoctorDicssBean bean = list.get(position);
		ImageLoader.getInstance().displayImage(list.get(position).getHeadimg(),cache.iv_head,options);
		String mobile=bean.getPhone();
		// Masks the phone number as its first 3 characters, "****", then everything from index 7:
		// "13812345678" becomes "138****5678". A phone shorter than 7 characters is shown as it is.
		if (mobile != null && mobile.length() >= 7) {
			mobile=mobile.substring(0, 3)+"****"+mobile.substring(7,mobile.length());
		}
		// The masked phone fills the view named username, so no reviewer name is shown.
		cache.username.setText(mobile);
		cache.tv_hos.setText(bean.getHospitalname());
		cache.tv_date.setText(bean.getVisitdate());
		cache.tv_dep.setText(bean.getDeptname());
		cache.tv_dicusscontent.setText(bean.getContent());
		cache.doctortime_et.setText(bean.getCreatedate());
		// An empty reason clears the recycled view's earlier text.
		if(!TextUtils.isEmpty(bean.getDoctorreson())){
			cache.tv_cause.setText(bean.getDoctorreson());
		} else {
			cache.tv_cause.setText("");
		}

		return convertView;
	}

	/**
	 * The rows change only after notifyDataSetChanged. A null list is tolerated by getCount and
	 * getItem.
	 */
	public void setList(List<DoctorDicssBean> list) {
		this.list = list;
	}

	class Cache {
		CircleImageView iv_head;
		TextView username;
		TextView tv_hos;
		TextView tv_dep;
		TextView tv_date;// 就诊时间
		TextView tv_dicusscontent;
		TextView tv_cause;
		TextView doctortime_et;// 评论时间
	}

}
