/*
 * Shows hospital department names in a list and highlights at most one selected row, with a white
 * background and a visible image, while other rows stay transparent with the image hidden. Rows
 * are recycled through a ViewHolder kept as the view's tag. The selection index and the backing
 * list are plain setters, so the caller has to request a redraw after changing them.
 */
package com.uh.hospital.booking;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.booking.bean.HospitalDepartListBean;

import java.util.List;

//适配器
public class HosDepartAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	
	private List<HospitalDepartListBean> list;
	 /**
	  * A value of -1 matches no row, because positions start at 0, so nothing is highlighted until
	  * a position is set.
	  */
	 private int selectedPosition = -1;

	
	public HosDepartAdapter(Context context, List<HospitalDepartListBean> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// The list must not be null, because the count is read directly from it.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index itself as a boxed Integer, not the department bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (null == convertView) {
			// The holder is stored as the tag so that recycled rows skip the findViewById lookups
			// below.
			convertView = inflater.inflate(R.layout.adapter_hosdep, null);
			holder = new ViewHolder();
			holder.textView = (TextView)convertView.findViewById(R.id.textview);
			holder.imageView = (ImageView)convertView.findViewById(R.id.imageview);
			holder.layout =(LinearLayout)convertView.findViewById(R.id.colorlayout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		// Both branches set the background and the image visibility, because a recycled view keeps
		// the state of its previous row; without the else branch, a reused row would stay
		// highlighted.
		if(selectedPosition==position){
			holder.imageView.setVisibility(View.VISIBLE);
			holder.layout.setBackgroundColor(Color.WHITE);
		}else{
			holder.layout.setBackgroundColor(Color.TRANSPARENT);
			holder.imageView.setVisibility(View.INVISIBLE);	
		}
		holder.textView.setText(list.get(position).getDeptname());
		return convertView;
	}
	/**
	 * Only stores the index; the highlight changes when getView runs again, for example after
	 * notifyDataSetChanged.
	 */
	public void setSelectedPosition(int position){
		  selectedPosition=position;
	  }
	/**
	 * Swaps the reference without notifying the list, so the caller follows this with
	 * notifyDataSetChanged, as the departments activity does.
	 */
	public void setList(List<HospitalDepartListBean> list) {
		this.list = list;
	}
	
	public static class ViewHolder {
		public TextView textView;
		public ImageView imageView;
		public LinearLayout layout;
	}

}
