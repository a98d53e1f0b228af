/*
 * Shows one cell per TimeResultBean with its start time, and highlights the cell whose index
 * equals the stored selected position. getView reuses recycled cells through a Cache tag. The
 * highlighted cell gets the background its layout was inflated with and white text; every other
 * cell gets the doctor_datehave_bg drawable and blue text. setSelectPosition only stores the
 * index, so the highlight moves when the grid next calls getView, for example after
 * notifyDataSetChanged.
 */
package com.uh.hospital.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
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
public class GridAdapter extends BaseAdapter
{
	private final Context context;
	private final List<TimeResultBean> resources;
	private final String TAG = "GridAdapter";
	/**
	 * Index of the highlighted cell; a value outside 0 to getCount()-1, such as -1, highlights no
	 * cell.
	 */
	private int position;
	
	public GridAdapter(List<TimeResultBean> resources,Context context,int position)
	{
		this.resources = resources;
		this.context = context;
		this.position = position;
	}
	
	@Override
	public int getCount()
	{
		// A null or empty list reports 0 cells, so getView never reads resources in that case.
		return resources != null && resources.size() > 0?resources.size():0;
	}
	
	@Override
	public Object getItem(int position)
	{
		return resources != null && resources.size() > 0?resources.get(position):null;
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@SuppressLint({ "ResourceAsColor", "NewApi" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Cache cache = null;
		if (convertView == null)
		{
			
			cache = new Cache();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_doctermain_schedulingtime_itemz,null);
			cache.dateTv = (TextView) convertView.findViewById(R.id.gvadapter_tv);
			// Read once at inflation, before any setBackground call, so it holds the layout's own
			// drawable that the selected branch later restores.
			cache.selectedBg = cache.dateTv.getBackground();
			convertView.setTag(cache);
		}
		else
			cache = (Cache) convertView.getTag();
		
		
		
		// A recycled view keeps whatever background it last had, so the selected branch restores the
		// background the cell was inflated with.
		if(position==this.position){ 
			
			cache.dateTv.setBackground(cache.selectedBg);
			cache.dateTv.setTextColor(0xffffffff);//选中项文字设为白色
			
		}else{
			
			cache.dateTv.setBackground(context.getResources().getDrawable(R.drawable.doctor_datehave_bg));
			cache.dateTv.setTextColor(context.getResources().getColor(R.color.blue));
		}
		
		cache.dateTv.setText(resources.get(position).getStarttime());
		return convertView;
	}
	public void setSelectPosition(int position){
		
		this.position = position;
	}
	
	class Cache
	{
		TextView dateTv;
		LinearLayout linearLayout;
		Drawable selectedBg;
	}
}
