/*
 * Shows hospital messages as rows with a title, a hospital name and a shortened creation time, and
 * opens MessageSpecificActivity for a tapped row. getView recycles row views through a holder and
 * fills the texts from the message at the given position. It then attaches a click listener to the
 * row layout that passes title, createdate, content and hospitalname as intent extras. The
 * messages list is read on every bind, so setList must be followed by notifyDataSetChanged for the
 * rows to change.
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
import com.uh.hospital.home.MessageSpecificActivity;
import com.uh.hospital.home.bean.HospitalMessageBean;

import java.util.List;

public class HospitalMessageAdapter extends BaseAdapter {
    private final Context context;
    private List<HospitalMessageBean.HospitalMessageResult.HospitalMessageResultBean> messages;

    public HospitalMessageAdapter (Context context, List<HospitalMessageBean.HospitalMessageResult.HospitalMessageResultBean> result){
        this.context = context;
        this.messages = result;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        HospitalMessageViewHolder holder ;
        if (convertView == null){
            holder = new HospitalMessageViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_message_hospital_itemz,null);
            holder.timeView = convertView.findViewById(R.id.hospitaltime);
            holder.titleView = convertView.findViewById(R.id.title);
            holder.hospitalView = convertView.findViewById(R.id.tv_hospital);
            holder.dateLayout = convertView.findViewById(R.id.patientdate);
            convertView.setTag(holder);
        }else {
            holder = (HospitalMessageViewHolder) convertView.getTag();
        }

        holder.titleView.setText(messages.get(position).getTitle());
        holder.hospitalView.setText(messages.get(position).getHospitalname());
        // Keeps only the first 10 characters of createdate. A shorter value throws
        // StringIndexOutOfBoundsException and a null one throws NullPointerException, and either
        // failure breaks the whole getView call.
        holder.timeView.setText(messages.get(position).getCreatedate().substring(0,10));
        // The values are copied into finals at bind time, so the click listener sends this row's
        // data even if the list is replaced later.
        final String title = messages.get(position).getTitle();
        final String createdate = messages.get(position).getCreatedate().substring(0,10);
        final String content = messages.get(position).getContent();
        final String hospitalname = messages.get(position).getHospitalname();
        holder.dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No FLAG_ACTIVITY_NEW_TASK is added, so the context has to be an Activity for
                // this start to work.
                Intent intent = new Intent(context, MessageSpecificActivity.class);
                intent.putExtra("title",title);
                intent.putExtra("createdate",createdate);
                intent.putExtra("content",content);
                intent.putExtra("hospitalname",hospitalname);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Replaces the list without refreshing; call notifyDataSetChanged afterwards.
     */
    public void setList(List<HospitalMessageBean.HospitalMessageResult.HospitalMessageResultBean> list) {
        this.messages = list;
    }

    static class HospitalMessageViewHolder{
        TextView timeView;
        TextView titleView;
        TextView hospitalView;
        RelativeLayout dateLayout;
    }
}
