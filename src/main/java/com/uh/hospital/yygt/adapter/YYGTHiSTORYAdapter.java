/*
 * Shows chat history records from the ChartHisBean list given at construction, one row per record
 * with head, name, time and last message. The adapter keeps that list itself and has no setter, so
 * new rows have to come from changes made to that same list.
 */
package com.uh.hospital.yygt.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.uh.hospital.R;
import com.uh.hospital.push.bean.ChartHisBean;

import java.util.List;

/**
 * The doctors recently chatted with, each with the last message and its time.
 */
public class YYGTHiSTORYAdapter extends BaseAdapter {
    private final List<ChartHisBean> records;
    private final Context context;

    public YYGTHiSTORYAdapter(List<ChartHisBean> records, Context context) {
        this.records = records;
        this.context = context;
    }

    @Override
    public int getCount() {
        // There is no null check, so the list passed to the constructor must not be null.
        return records.size();
    }

    @Override
    public ChartHisBean getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Each row view is inflated once and then reused for later positions.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ytl_ysq_discuss_group_tree_chat, parent, false);
        }
        ChartHisBean record = getItem(position);
        ImageView head = (ImageView) convertView.findViewById(R.id.item_ytl_ysq_discuss_group_tree_iv);
        // An empty or missing head address loads the bundled doctor_logo through Glide as well, so
        // every row goes through the same loader and a recycled view is always given a new image.
        if (!TextUtils.isEmpty(record.getImg_head())) {
            Glide.with(context).load(record.getImg_head()).into(head);
        } else {
            Glide.with(context).load(R.drawable.doctor_logo).into(head);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(record.getName());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(record.getNoticeTime());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(record.getContent());
        return convertView;
    }
}
