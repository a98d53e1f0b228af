/*
 * Adapts a list of patients for an AdapterView, using a holder-based row layout with a head image,
 * a phone text and a star text. getCount reports zero rows, so a hosting list does not call
 * getView. getView inflates a row once, caches its child views in a holder stored as the view tag,
 * and reuses that holder for recycled rows.
 */
package com.uh.hospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.uh.hospital.R;
import com.uh.hospital.view.RoundedImageView;

import java.util.List;

public class AddMyPatientsAdapter extends BaseAdapter {
    private final Context context;
    private final RequestOptions requestOptions;

    public AddMyPatientsAdapter(Context context, List<String> list) {
        this.context = context;
        // Glide options that show the userimag drawable both while an image loads and when loading
        // fails.
        this.requestOptions = new RequestOptions()
                .placeholder(R.drawable.userimag)
                .error(R.drawable.userimag);
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than a data item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       AddMyPatientsViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new AddMyPatientsViewHolder();
            // Inflating with a null parent means the layout parameters of the row's root from XML
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_addmypatient_itemz, null);
            viewHolder.phoneView = convertView.findViewById(R.id.phone);
            viewHolder.headView = convertView.findViewById(R.id.head);
           viewHolder.starView = convertView.findViewById(R.id.star);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (AddMyPatientsViewHolder) convertView.getTag();
        }

        return convertView;
    }

    static class AddMyPatientsViewHolder {
        RoundedImageView headView;
        TextView phoneView;
        TextView starView;
    }
}
