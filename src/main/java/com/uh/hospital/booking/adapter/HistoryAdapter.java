/*
 * Binds a list of search-history strings to rows, each holding the text and a delete button. The
 * delete button removes the entry from the database and from the list, then redraws.
 */
package com.uh.hospital.booking.adapter;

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

/**
 * 历史记录适配器
 */
public class HistoryAdapter extends BaseAdapter {


    private final String TAG = "HistoryAdapter";
    private List<String> list;
    private final Context context;

    public HistoryAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero rows, so nothing is drawn.
        if (list == null || list.size() <= 0) {
            return 0;
        } else {
            return list.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list; otherwise a position out of range makes list.get
        // throw.
        if (list == null || list.size() <= 0) {
            return null;
        } else {
            return list.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_history, null);
            vh = new ViewHolder();
            vh.valueView = (TextView) convertView.findViewById(R.id.value);
            vh.deleteButton = (ImageButton) convertView.findViewById(R.id.del);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The listener is set again on every bind because a recycled row still carries its
        // previous position's listener; this one captures the current position.
        vh.deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The in-memory entry is removed and the list redrawn only when the database
                // delete reports success.
                if (DBManager.getInstance(context).deleteSearchHistory(
                        list.get(position))) {
                    list.remove(position);
                    notifyDataSetChanged();
                }
            }
        });

        vh.valueView.setText(list.get(position));
        return convertView;
    }

    /**
     * Swaps the list without notifying; the caller must call notifyDataSetChanged for the change
     * to show.
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    /**
     * Cached in the row's tag so recycled rows skip the findViewById lookups.
     */
    static class ViewHolder {
        TextView valueView;
        ImageButton deleteButton;

        private ViewHolder() {}
    }
}
