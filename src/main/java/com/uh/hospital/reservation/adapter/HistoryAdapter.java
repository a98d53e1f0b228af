/*
 * Shows saved search-history strings, each with a delete button. A tap removes the entry from the
 * database through DBManager and, on success, from the list. getCount and getItem treat a null or
 * empty list as zero items. setList swaps the reference without a refresh.
 */
package com.uh.hospital.reservation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.db.DBManager;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {
	private final String TAG = "HistoryAdapter";
	private List<String> list=null;
	private final Context context;
	private final DBManager dbManager;
	public HistoryAdapter(List<String> list, Context context) {
		this.list = list;
		this.context = context;
		// The DBManager is created once per adapter and used by every row's delete button.
		dbManager=new DBManager(context);
	}

	@Override
	public int getCount() {
		return list!=null&&list.size()>0?list.size():0;
	}
	
	@Override
	public Object getItem(int position) {
		return list!=null&&list.size()>0?list.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class Cache {
		TextView tv_value;
		ImageButton btn_delete;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Cache cache = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_history, null);
			cache = new Cache();
			cache.tv_value = (TextView) convertView.findViewById(R.id.value);
			cache.btn_delete = (ImageButton) convertView
					.findViewById(R.id.del);

			convertView.setTag(cache);
		} else {
			cache = (Cache) convertView.getTag();
		}

		// 削除该项
		cache.btn_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener is replaced on every bind, so a recycled row deletes the position
				// it now shows. The database delete runs first; only if it reports true is the
				// entry removed from the list and the view refreshed. That list is the object the
				// caller passed in, so the caller's list shrinks too.
				boolean flag = dbManager
						.deleteSearchHistory(list.get(position));
				if (flag) {
					list.remove(position);
					notifyDataSetChanged();
				}
			}
		});
		cache.tv_value.setText(list.get(position));
		return convertView;
	}

	/**
	 * Replaces the reference only; call notifyDataSetChanged to redraw.
	 */
	public void setList(List<String> historys) {
		this.list = historys;
	}
}
