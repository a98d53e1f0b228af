/*
 * Lists knowledge entries from a JSONArray, one row per object showing its text, and opens a
 * follow-up screen on a tap. For an lx of fl it builds the KnowledgeListActivty intent itself,
 * with extras tocde, pid and name. Any other lx goes through KnowledgeListNoActivty.callIntent
 * with href and text. Rows are recycled through a holder kept in the view tag.
 */
package com.uh.hospital.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.activity.KnowledgeListActivty;
import com.uh.hospital.activity.KnowledgeListNoActivty;
import com.uh.hospital.util.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KnowledgeAdapterOld extends BaseAdapter {
	
	private final String tag = "HospitalMessageAdapter";

	private final Context context;
	private final JSONArray items;
	private final String typeCode;

	public KnowledgeAdapterOld(Context context, JSONArray list,String typeCode){
		this.context = context;
		this.items = list;
        this.typeCode = typeCode;
	}

	@Override
	public int getCount() {
		return items.length();
	}

	@Override
	public Object getItem(int position) {
		// Returns 0 for every position; getView reads the entries from items directly.
		return 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		KnowledgeOldViewHolder holder;
		if(convertView == null){
			holder = new KnowledgeOldViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_know_litemz, null);
			holder.knowLayout = convertView.findViewById(R.id.KnowLl);
			holder.textView = convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		}else {
			holder = (KnowledgeOldViewHolder) convertView.getTag();
		}
		try {
			JSONObject json= items.getJSONObject(position);
			String text = json.getString("text");
			DebugLog.debug("TAG",text);
			DebugLog.debug("TAG",",,,,"+items.length());
			holder.textView.setText(text);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		holder.knowLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Each of lx, href, id and text must exist; otherwise the JSONException is
					// printed and no screen opens.
					JSONObject json= items.getJSONObject(position);
					String lx = json.getString("lx");
					String href = json.getString("href");
					String id = json.getString("id");
					String text = json.getString("text");
					// lx cannot be null here, because getString throws for a missing key instead
					// of returning null.
					if(lx.equals("fl")){
						Intent intent = new Intent(context, KnowledgeListActivty.class);
						// The extra keys tocde, pid and name are the names the receiving activity
						// has to read.
						intent.putExtra("tocde",typeCode);
						intent.putExtra("pid",id);
						intent.putExtra("name",text);
						context.startActivity(intent);
					}else{
						context.startActivity(KnowledgeListNoActivty.callIntent(context, href, text));
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		return convertView;
	}

	static class KnowledgeOldViewHolder{
		LinearLayout knowLayout;
		TextView textView;
	}
}
