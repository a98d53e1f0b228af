/*
 * Lists names from the same kind of entries as StyleAdapter and reuses its adapter_area row
 * layout, but highlights no row: every row gets a white background. The image view is bound but
 * not changed here, so its visibility is whatever the layout defines. A callback can be stored
 * with setCallBack.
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

public class StyleItemAdapter extends BaseAdapter {
    /**
     * Null until setCallBack is called.
     */
    ICallBack callBack;
    private Context context;
    private List<Style1.ResultEntity> items;

    public StyleItemAdapter(Context context, List<Style1.ResultEntity> items) {
        this.context = context;
        this.items = items;
    }

    public void setCallBack(ICallBack callBack) {
        this.callBack = callBack;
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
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

        // White is set on every bind, and since it is one fixed value, recycled rows need no
        // reset.
        viewHolder.colorlayout.setBackgroundResource(R.color.white);
        viewHolder.textview.setText(items.get(position).getName());
        return convertView;
    }

    static class ViewHolder {

        ImageView imageview;
        TextView textview;
        LinearLayout colorlayout;

        /**
         * The fields are filled by the generated StyleItemAdapter$ViewHolder_ViewBinding.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback that carries a row position through add.
     */
    public interface ICallBack {
        void add(int position);
    }
}
