/*
 * Lists system messages with title, date and hospital, and opens a detail screen when a row's
 * patientdate layout is tapped. On each bind, the row's title, ten-character date and message text
 * are copied into final locals that a new click listener captures. The listener then passes them
 * as intent extras to MessageSpecificActivity. setList replaces the list without refreshing the
 * view.
 */
package com.uh.hospital.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.bean.SystemMessageBean;
import com.uh.hospital.home.MessageSpecificActivity;

import java.util.List;

public class SystemMessageAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Must be non-null, since the count, item and binding methods read it directly.
     */
    private List<SystemMessageBean.SystemMessageResult.SystemMessageResultBean> messages;

    public SystemMessageAdapter(Context context, List<SystemMessageBean.SystemMessageResult.SystemMessageResultBean> list) {
        this.context = context;
        this.messages = list;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SystemMessageViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new SystemMessageViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_message_system_itemz, null);

            holder.hospitalTime = (TextView) view.findViewById(R.id.hospitaltime);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.hospital = (TextView) view.findViewById(R.id.tv_hospital);
            holder.patientDate = (RelativeLayout) view.findViewById(R.id.patientdate);
            view.setTag(holder);
        } else {
            holder = (SystemMessageViewHolder) convertView.getTag();
            view = convertView;

        }
        holder.title.setText(messages.get(position).getTitle());
        // Shows the first ten characters of createdate; the value must be at least ten characters
        // long or substring throws.
        holder.hospitalTime.setText(messages.get(position).getCreatedate().substring(0,10));
        holder.hospital.setText(messages.get(position).getHospitalname());
        // Captured on each bind, so the listener carries the data of the row this view was last
        // bound to, even when the view is recycled.
        final String title = messages.get(position).getTitle();

        final String createDate = messages.get(position).getCreatedate().substring(0,10);

        final String message = messages.get(position).getMessage();
        // A new listener replaces the previous one on every bind, so a tap never opens the message
        // of an earlier row.
        holder.patientDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the title, the same trimmed ten-character date shown in the row, and the
                // message text under the keys title, createdate and content.
                Intent intent = new Intent(context, MessageSpecificActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("createdate", createDate);
                intent.putExtra("content", message);
                context.startActivity(intent);
            }
        });
        return view;
    }

    public void setList(List<SystemMessageBean.SystemMessageResult.SystemMessageResultBean> messages) {
        this.messages = messages;
    }

    static class SystemMessageViewHolder {
        TextView hospitalTime;
        TextView title;
        TextView hospital;
        RelativeLayout patientDate;
    }
}
