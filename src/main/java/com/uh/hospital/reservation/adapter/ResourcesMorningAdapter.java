/*
 * Feeds a grid of time slots, one R.layout.adapter1_5_grid cell per TimeResultBean, each labelled
 * with the slot's start time. Unlike the afternoon adapter, it sets both text colour and
 * background on every bind. The highlighted index comes from the constructor or setSelectPosition,
 * and the list comes from the constructor or setList.
 */
package com.uh.hospital.reservation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.booking.bean.TimeResultBean;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class ResourcesMorningAdapter extends BaseAdapter {
	private final Context context;
	private List<TimeResultBean> resources;
	private final String TAG="ResourcesMorningAdapter";
	private int position;
	public ResourcesMorningAdapter(List<TimeResultBean> resources,Context context,int position) {
		this.resources=resources;
		this.context=context;
		this.position=position;
	}

	@Override
	public int getCount() {
		// A null or empty list reports zero cells, so the grid shows nothing.
		return resources!=null &&resources.size()>0?resources.size():0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list; otherwise an index outside 0..size-1 throws
		// IndexOutOfBoundsException.
		return resources!=null &&resources.size()>0?resources.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@SuppressLint({ "ResourceAsColor", "NewApi" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Cache cache=null;
		// A new cell is inflated only when the grid has none to recycle, and its TextView is
		// cached in a Cache tag.
		if(convertView==null){
			cache=new Cache();
			convertView=LayoutInflater.from(context).inflate(R.layout.adapter1_5_grid,null);
			cache.dateTv=(TextView) convertView.findViewById(R.id.gvadapter_tv);
			convertView.setTag(cache);
		}else{
			cache=(Cache) convertView.getTag();
		}
		// Example with selection 0: cell 0 is highlighted, and cell 5 with isenable 1 and state 1
		// is highlighted as well. Cell 6 with state 0 is not.
		TimeResultBean data=resources.get(position);
		if(position==this.position){
			cache.dateTv.setTextColor(Color.WHITE);
		}else{
			cache.dateTv.setTextColor(context.getResources().getColor(R.color.blue));
		}
		// The selected slot, like a slot with isenable 1 and state 1, shows the white text chosen
		// above on blue; any other shows blue on white. Setting the background in both branches
		// also resets recycled cells.
		if(position==this.position || data.getIsenable()==1 && data.getState()==1){
			cache.dateTv.setTextColor(Color.WHITE);
			cache.dateTv.setBackgroundColor(context.getResources().getColor(R.color.blue));
		}else{
			cache.dateTv.setTextColor(context.getResources().getColor(R.color.blue));
			cache.dateTv.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		cache.dateTv.setText(resources.get(position).getStarttime());
		return convertView;
	}
	public void setSelectPosition(int position){
		// Only the field changes; call notifyDataSetChanged so every visible cell recomputes its
		// colours.
		this.position=position;
	}
	class Cache {
		LinearLayout linearLayout;
		TextView dateTv;
	}
	public void setList(List<TimeResultBean> resourcesmorning) {
		// Replaces the list reference that getCount, getItem and getView read.
		this.resources = resourcesmorning;
	}
}
