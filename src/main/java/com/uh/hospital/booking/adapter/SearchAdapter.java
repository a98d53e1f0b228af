/*
 * Lists doctor search results, showing each result's doctor name and hospital name in a reused row
 * view. Rows are read directly from the list passed in, which setList can replace.
 */
package com.uh.hospital.booking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.booking.bean.SearchResultList;

import java.util.List;

/**
 * 预约--》专家名称的搜索适配
 */
public class SearchAdapter extends BaseAdapter {
    /**
     * Must not be null: getCount calls size on it directly.
     */
    private List<SearchResultList> searchResults;
    private final Context context;

    public SearchAdapter(List<SearchResultList> searchResults, Context context) {
        this.searchResults = searchResults;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.searchResults.size();
    }

    @Override
    public Object getItem(int position) {
        return this.searchResults.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchViewHolder holder;
        if (convertView == null) {
            holder = new SearchViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_search, null);
            holder.doctorNameView = (TextView) convertView.findViewById(R.id.adapter_search_tv);
            holder.hospitalNameView = (TextView) convertView.findViewById(R.id.adapter_search_hostv);
            convertView.setTag(holder);
        } else {
            holder = (SearchViewHolder) convertView.getTag();
        }
        holder.doctorNameView.setText(searchResults.get(position).getDoctorname());
        holder.hospitalNameView.setText(searchResults.get(position).getHospitalname());
        return convertView;
    }

    public void setList(List<SearchResultList> searchResults){
        // Swaps the list without notifying, so the caller must call notifyDataSetChanged.
        this.searchResults = searchResults;
    }

    static class SearchViewHolder {
        TextView doctorNameView;
        TextView hospitalNameView;
    }
}
