/*
 * Fills a list of SearchByDiseaseMainLeftLetterBean names in which exactly one row, chosen by the
 * position field, is highlighted. That row gets a visible marker and a white background; all
 * others hide the marker and use main_bg. setPosition moves the highlight and refreshes the list
 * itself.
 */
package com.uh.hospital.booking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.uh.hospital.R;
import com.uh.hospital.booking.bean.SearchByDiseaseMainLeftLetterBean;

import java.util.List;

/**
 * 搜索科室适配
 */
public class searchByDiseaseMainLeftAdapter extends BaseAdapter {


    private static final String TAG = searchByDiseaseMainLeftAdapter.class.getSimpleName();
    private Context context;
    private List<SearchByDiseaseMainLeftLetterBean> letterList;
    /**
     * Highlighted row index. It starts at 0, so the first row is highlighted until setPosition is
     * called.
     */
    private int position = 0;

    public searchByDiseaseMainLeftAdapter(Context context, List<SearchByDiseaseMainLeftLetterBean> letterList) {
        this.context = context;
        this.letterList = letterList;
    }

    @Override
    public int getCount() {
        return letterList != null ? letterList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if (letterList != null && letterList.size() > 0)
            return letterList.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setPosition(int position) {
        // Stores the index and notifies, so the highlight moves at once with no further call from
        // the caller.
        this.position = position;
        notifyDataSetChanged();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_search_by_disease_left, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SearchByDiseaseMainLeftLetterBean data = letterList.get(position);
        holder.tvName.setText(data.getName());
        // this.position is the selected index, while the bare position is the row being bound.
        if (this.position == position) {
            holder.ivSingle.setVisibility(View.VISIBLE);
            holder.layout_bg.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            // INVISIBLE keeps the marker's space, so the names stay aligned whichever row is
            // selected.
            holder.ivSingle.setVisibility(View.INVISIBLE);
            holder.layout_bg.setBackgroundColor(context.getResources().getColor(R.color.main_bg));
        }
        return convertView;
    }

    /**
     * Holder filled by ButterKnife in its constructor from the annotated ids.
     */
    static class ViewHolder {
        @BindView(R.id.adapter_search_by_disease_left_iv_single)
        ImageView ivSingle;
        @BindView(R.id.adapter_search_by_disease_left_tv_name)
        TextView tvName;
        @BindView(R.id.adapter_search_by_disease_left_layout_bg)
        LinearLayout layout_bg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
