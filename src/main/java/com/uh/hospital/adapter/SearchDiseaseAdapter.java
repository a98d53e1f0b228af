/*
 * Lists disease search results by name and adds a "常见" tag to entries flagged as common. Rows
 * reuse a holder stored in the view tag. setList swaps the list without refreshing, so the caller
 * has to call notifyDataSetChanged afterward.
 */
package com.uh.hospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.booking.bean.SearchDiseaseBean;

import java.util.List;

public class SearchDiseaseAdapter extends BaseAdapter {
    private final String logTag = "SearchDiseaseAdapter";
    private final Context context;
    /**
     * getCount, getItem and getView all read this directly, so it must be non-null.
     */
    private List<SearchDiseaseBean.PageEntity.ResultEntity> diseases;

    public SearchDiseaseAdapter(Context context, List<SearchDiseaseBean.PageEntity.ResultEntity> diseases) {
        this.context = context;
        this.diseases = diseases;
    }

    @Override
    public int getCount() {
        return diseases.size();
    }

    @Override
    public Object getItem(int position) {
        return diseases.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchDiseaseViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new SearchDiseaseViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_search_disease, null);
            holder.diseaseName = (TextView) view.findViewById(R.id.disease_name);
            holder.commonTag = (TextView) view.findViewById(R.id.iscommon);
            view.setTag(holder);
        }else{
            holder = (SearchDiseaseViewHolder) convertView.getTag();
            view = convertView;
        }
        holder.diseaseName.setText(diseases.get(position).getDisname());
        // iscommon 1 shows the tag, and 0 hides it with INVISIBLE, which keeps its layout space;
        // any other value changes nothing, so a recycled row keeps its earlier visibility.
        if (diseases.get(position).getIscommon() == 1) {
            holder.commonTag.setVisibility(View.VISIBLE);
            holder.commonTag.setText("常见");
        }else  if (diseases.get(position).getIscommon() == 0) {
            holder.commonTag.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    public void setList(List<SearchDiseaseBean.PageEntity.ResultEntity> beans) {
        this.diseases = beans;
    }

    static class SearchDiseaseViewHolder {
        public TextView diseaseName;
        public TextView commonTag;
    }
}
