/*
 * Fills a grid of time slots, each cell showing the slot's start time. Text and background colours
 * come first from whether the cell is the selected position, then from the slot's isenable and
 * state codes, which are applied last and override those colours. The selection index is given in
 * the constructor or by setSelectPosition. Neither of these refreshes the grid, so the caller must
 * call notifyDataSetChanged afterwards.
 */
package com.uh.hospital.booking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.booking.bean.TimeResultBean;

import java.util.List;

public class ResourcesMorningAdapter extends BaseAdapter {
    private final Context context;
    /**
     * May be null. getCount and getItem both treat a null or empty list as having no cells.
     */
    private List<TimeResultBean> timeList;
    private final String tag = "ResourcesMorningAdapter";

    /**
     * Index of the highlighted cell, compared with each position in getView.
     */
    private int selectPosition;


    /**
     * @param selectPosition 当前选中的状态保存位置
     */
    public ResourcesMorningAdapter(List<TimeResultBean> timeList, Context context, int selectPosition) {
        this.timeList = timeList;
        this.context = context;
        this.selectPosition = selectPosition;
    }


    /**
     * 记录当前点击的位置，用于改变本身状态
     */
    public void setSelectPosition(int selecPosition) {
        // Only stores the index; the grid shows it after the next notify.
        selectPosition = selecPosition;
    }

    public int getCount() {
        if (timeList != null && timeList.size() > 0)
            return this.timeList.size();
        return 0;
    }

    public Object getItem(int position) {
        // Returns null for a null or empty list rather than indexing into it.
        if (timeList != null && timeList.size() > 0)
            return this.timeList.get(position);
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    static class TimeViewHolder {
        TextView timeTextView;
    }

    /**
     * A cell is inflated once and its TextView kept in the tag. Recycled cells are restyled fully
     * from the slot at this position.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        TimeViewHolder holder;
        if (convertView == null) {
            holder = new TimeViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter1_5_grid, null);
            holder.timeTextView = (TextView) convertView.findViewById(R.id.gvadapter_tv);
            convertView.setTag(holder);
        } else {
            holder = (TimeViewHolder) convertView.getTag();
        }
        TimeResultBean time = timeList.get(position);
        // Selected cell is white, others blue. The isenable codes below run afterwards and
        // override this colour.
        if (position == selectPosition) {
            holder.timeTextView.setTextColor(Color.WHITE);
        } else {
            holder.timeTextView.setTextColor(context.getResources().getColor(R.color.blue));
        }

        // The selected slot, like an enabled slot with state 1, gets white text on a blue
        // background.
        if (position == selectPosition || time.getIsenable() == 1 && time.getState() == 1) {
            holder.timeTextView.setTextColor(Color.WHITE);
            holder.timeTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.blue));
        } else {
            holder.timeTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        String starTime = timeList.get(position).getStarttime();
        // A null or empty start time becomes "", so the span logic below always has a non-null
        // string.
        SpannableString spStarTime = new SpannableString(TextUtils.isEmpty(starTime) ? "" : starTime);
        // Code 10 forces grey text on a white background, undoing the blue background even for the
        // selected cell.
        if (time.getIsenable() == 10) {
            holder.timeTextView.setTextColor(ContextCompat.getColor(context, R.color.text_color_lowlight));
            holder.timeTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else if (time.getIsenable() == 11) {
            holder.timeTextView.setTextColor(ContextCompat.getColor(context, R.color.text_color_lowlight));
            // From index 3 to the end the text is drawn at 12dp, e.g. "08:30" shrinks "30". This
            // needs a start time of at least three characters.
            spStarTime.setSpan(
                    new AbsoluteSizeSpan(12, true),
                    3,
                    spStarTime.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (time.getIsenable() == 13) {
            // Codes 13 and 14 change only the text colour; the background chosen above stays.
            holder.timeTextView.setTextColor(ContextCompat.getColor(context, R.color.yellow));
        } else if (time.getIsenable() == 14) {
            holder.timeTextView.setTextColor(ContextCompat.getColor(context, R.color.text_color_lowlight));
        }
        holder.timeTextView.setText(spStarTime);
        return convertView;
    }

    /**
     * 重新设置更新状态
     */
    public void setList(List<TimeResultBean> timeList) {
        // Replaces the slot list without notifying the grid.
        this.timeList = timeList;
    }
}
