/*
 * ListView adapter for a doctor's work points, with one row per hospital and department. Each row
 * shows the doctor rank and a reference price taken from the first work entry. The row whose
 * doctor uid matches doctorUid is drawn in blue with a check mark, and the rest are drawn greyed.
 * The holder's views are bound through ButterKnife once per inflated row and reused through the
 * view's tag. doctorUid must be non-null before rows are drawn, since every bind calls equals on
 * it.
 */
package com.uh.hospital.booking.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import butterknife.ButterKnife;

import com.uh.hospital.R;
import com.uh.hospital.bean.DocDetailWorkDateResult.PointinfoEntity;

import java.util.List;

public class DoctorDetailAdapter extends BaseAdapter {
	List<PointinfoEntity> entities;
	private int selectedPosition = -1;
	private Context context;
	/**
	 * Compared as text with each entry's uid to choose the highlighted row; setDoctoruid changes
	 * it, but rows only redraw on the next notifyDataSetChanged.
	 */
	String doctorUid;

	public DoctorDetailAdapter(List<PointinfoEntity> entities,
			Context context, String doctorUid) {
		this.entities = entities;
		this.doctorUid = doctorUid;
		this.context = context;

	}

	@Override
	public int getCount() {
		return entities.size();
	}

	public void setDoctoruid(String doctoruid) {
		doctorUid = doctoruid;
	}

	@Override
	public Object getItem(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_doctordetail, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PointinfoEntity pointinfoEntity = entities.get(position);
		holder.hospital.setText(pointinfoEntity.getHospitalname() + "\t\t"
				+ pointinfoEntity.getDeptname());
		holder.doctorrank.setText(pointinfoEntity.getDoctorrank());
		String uid = "" + pointinfoEntity.getDoctoruid();
		// With no work entries the price text is blanked, so a recycled row does not keep a stale
		// price.
		if (pointinfoEntity.getWorkinfo().size() != 0) {
			holder.price.setText("参考费用¥"
					+ pointinfoEntity.getWorkinfo().get(0).getOrderprice());
			// The spans assume the fixed label: for "参考费用¥25" the four label characters take
			// style0, index 4 (the ¥ sign) takes style9, and the amount "25" from index 5 to the
			// end takes style2.
			SpannableString ss = new SpannableString(holder.price.getText()
					.toString());
			ss.setSpan(new TextAppearanceSpan(context, R.style.style0), 0, 4,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new TextAppearanceSpan(context, R.style.style9), 4, 5,

					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new TextAppearanceSpan(context, R.style.style2), 5,
					holder.price.getText().toString().length(),

					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.price.setText(ss, BufferType.SPANNABLE);
		} else {
			holder.price.setText("");
		}
		// Converting the uid with "" + makes the match textual, so a numeric uid 12 matches
		// doctorUid "12".
		if (doctorUid.equals("" + pointinfoEntity.getDoctoruid())) {
			holder.iv.setImageResource(R.drawable.ryd);
			holder.hospital.setTextColor(context.getResources().getColor(
					R.color.blue));
			holder.doctorrank.setTextColor(context.getResources().getColor(
					R.color.blue));
			holder.ivcheck.setVisibility(View.VISIBLE);
		} else {
			holder.iv.setImageResource(R.drawable.zyd_press);
			holder.hospital.setTextColor(context.getResources().getColor(
					R.color.text_color_lowlight));
			holder.doctorrank.setTextColor(context.getResources().getColor(
					R.color.text_color_lowlight));
			holder.ivcheck.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class ViewHolder {
		TextView hospital;
		TextView doctorrank;
		TextView price;
		ImageView iv;
		ImageView ivcheck;

		/**
		 * Uses the generated binding, which throws if any of the five views is missing from the
		 * row layout.
		 */
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
