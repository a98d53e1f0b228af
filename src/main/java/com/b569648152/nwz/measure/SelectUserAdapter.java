/*
 * Adapts a list of JkzmUser entries to list rows that show each user's name, with an icon visible
 * on at most one row: the one at the index last passed to setSelectedIndex. getView inflates the
 * row layout given to the constructor only when no view is recycled. It caches that row's image
 * and text views in a ViewHolder stored as the view's tag, so reused rows skip the lookups.
 */
package com.b569648152.nwz.measure;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.JkzmUser;

import java.util.List;

public class SelectUserAdapter extends ArrayAdapter<JkzmUser> {
    private int itemLayout;
    /**
     * -1 matches no position, so no row shows its icon until setSelectedIndex is called.
     */
    private int selectedIndex = -1;
    public SelectUserAdapter(Context context, int resource, List<JkzmUser> objects) {
        super(context, resource, objects);
        try{
            itemLayout = resource;
        }catch (Exception e){
            Log.e("SelectUserAdapter", e.getMessage(), e);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JkzmUser item;
        ViewHolder vh;
        try {
            item = getItem(position);
            if (convertView == null) {
                // Inflated without a parent; the holder set as its tag below lets later calls
                // reuse this view without searching for its children.
                convertView = LayoutInflater.from(getContext()).inflate(itemLayout, null);
                vh = new ViewHolder();
                vh.icon = (ImageView)convertView.findViewById(R.id.imgItem);
                vh.label = (TextView)convertView.findViewById(R.id.tvItem);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder)convertView.getTag();
            }
            vh.label.setText(item.getName());
            // only the selected row shows its check icon
            if (position == selectedIndex) {
                vh.icon.setVisibility(View.VISIBLE);
            } else {
                vh.icon.setVisibility(View.INVISIBLE);
            }
        }catch (Exception e){
            Log.e("TrainClassAdapter", e.getMessage(), e);
        }
        return convertView;
    }

    /**
     * Only stores the index without refreshing rows, so rows already on screen keep their old icon
     * state until getView runs for them again.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public class ViewHolder {
        ImageView icon;
        TextView label;
    }
}
