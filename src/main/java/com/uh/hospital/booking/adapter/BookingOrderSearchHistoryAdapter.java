/*
 * ListView adapter for a user's search-keyword history, where each row shows a keyword cut to four
 * characters and has a cancel icon. Pressing cancel deletes that keyword for the current user in
 * the database and removes it from the in-memory list. It then refreshes the rows and reports the
 * remaining database count through the change listener. setList must run before any deletion,
 * since it is the only place that sets the user name used in the database calls.
 */
package com.uh.hospital.booking.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.db.DBManager;

import java.util.List;

/**
 * 医生搜索记录显示adapter
 */
public class BookingOrderSearchHistoryAdapter extends BaseAdapter {

    /**
     * Stays null until setList is called; the database delete and query both take this value.
     */
    private String userName;
    private Context context;
    private List<String> historyList;
    private int searchCount;

    public BookingOrderSearchHistoryAdapter(List<String> historyList,
                                            Context context) {
        this.historyList = historyList;
        this.context = context;
    }

    @Override
    public Object getItem(int position) {
        return historyList.get(position);
    }

    @Override
    public int getCount() {
        return historyList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        SearchHistoryViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_search_history, null);
            holder = new SearchHistoryViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.cancelView = (ImageView) convertView.findViewById(R.id.cancel);
            convertView.setTag(holder);
        } else {
            holder = (SearchHistoryViewHolder) convertView.getTag();
        }

        String keyword = historyList.get(position);
        // Keeps keywords of up to four characters whole and cuts longer ones: "abcdefg" becomes
        // "abcd...", while "abcd" and empty or null values are shown as they are.
        String shownKeyword = (TextUtils.isEmpty(keyword) || keyword.length() <= 4) ? keyword : keyword
                .substring(0, 4) + "...";
        holder.textView.setText(shownKeyword);


        // A new listener is attached on every bind, replacing the one from the row this view
        // showed before, so it always acts on the current position.
        holder.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DBManager.getInstance(context).deleteSearchHistory(userName,
                        historyList.get(position));
                historyList.remove(position);
                notifyDataSetChanged();
                // The count comes from a fresh database query, not from historyList.size(), so it
                // is the number of keywords actually stored for the user.
                searchCount = DBManager.getInstance(context).querySearchHistory(userName).size();
                if (changeListener != null) {
                    changeListener.setSearchCount(searchCount);
                }
            }
        });
        return convertView;
    }

    private OnMyCheckChangedListener changeListener;

    public void setOncheckChanged(OnMyCheckChangedListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Replaces both the list and the user name together, then redraws.
     */
    public void setList(List<String> historyList,
                        String userName) {
        this.historyList = historyList;
        this.userName = userName;
        notifyDataSetChanged();

    }

    public interface OnMyCheckChangedListener {
        void setSearchCount(int searchCount);
    }

    static class SearchHistoryViewHolder {
        TextView textView;
        ImageView cancelView;
    }
}
