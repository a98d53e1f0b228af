/*
 * Lists the names of a list of entries and highlights one row, whose index is held in the position
 * field and set in the constructor or through setPos. The highlighted row gets a white background
 * and a visible image, and each other row gets main_bg and a hidden image. Views are bound through
 * ButterKnife in ViewHolder and reused through the view tag.
 */
package com.uh.hospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.hospital.R;
import com.uh.hospital.bean.Style1;

import java.util.List;

public class StyleAdapter extends BaseAdapter {
    private Context context;
    private List<Style1.ResultEntity> items;
    private int position;

    public StyleAdapter(Context context, List<Style1.ResultEntity> items, int position) {
        this.context = context;
        this.items = items;
        this.position = position;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Changes the highlight without refreshing, so the caller has to call notifyDataSetChanged
     * before it shows.
     */
    public void setPos(int position) {
        this.position = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_area, null);
            viewHolder = new ViewHolder(convertView);
            //将设置好的属性保存到缓存中。
            convertView.setTag(viewHolder);
        } else {
            //利用tag取出保存的对象
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The getView parameter hides the field, so this.position is the highlighted index; both
        // branches set background and visibility so a recycled row loses an earlier highlight.
        if (position == this.position) {
            viewHolder.colorlayout.setBackgroundResource(R.color.white);
            viewHolder.imageview.setVisibility(View.VISIBLE);
        } else {
            viewHolder.colorlayout.setBackgroundResource(R.color.main_bg);
            // INVISIBLE hides the image but keeps its space in the layout.
            viewHolder.imageview.setVisibility(View.INVISIBLE);
        }
        viewHolder.textview.setText(items.get(position).getName());
        return convertView;
    }

    static class ViewHolder {
        ImageView imageview;
        TextView textview;
        LinearLayout colorlayout;

        /**
         * ButterKnife.bind fills the three fields through the generated
         * StyleAdapter$ViewHolder_ViewBinding.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
