/*
 * Feeds a ListView with group messages, one row per message. getView compares the signed-in
 * doctor's uid from BaseDataInfoUtil with each message's doctoruid and right-aligns the row when
 * they match. refreshList swaps in a new list and scrolls the ListView given at construction to
 * its last row, while setList only swaps the list and redraws.
 */
package com.uh.hospital.yygt.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.uh.hospital.R;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.yygt.bean.GroupLeaveMessage;

import java.util.List;

/**
 * The messages left in a group, oldest first: the writer's head, name, time and text; the
 * doctor's own messages stand on the right.
 */
public class GroupLeaveMessageAdapter extends BaseAdapter {
    private final Context context;
    private final ListView listView;
    private List<GroupLeaveMessage.ResultEntity.ResultEntityBean> messages;

    public GroupLeaveMessageAdapter(Context context, List<GroupLeaveMessage.ResultEntity.ResultEntityBean> messages,
                                    ListView listView) {
        this.context = context;
        this.messages = messages;
        this.listView = listView;
    }

    /** Shows the list and scrolls to the newest message. */
    public void refreshList(List<GroupLeaveMessage.ResultEntity.ResultEntityBean> messages) {
        setList(messages);
        // Selects the last index so the newest message is in view. The list must not be null here,
        // unlike in setList, where getCount treats null as empty.
        listView.setSelection(messages.size() - 1);
    }

    public void setList(List<GroupLeaveMessage.ResultEntity.ResultEntityBean> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public GroupLeaveMessage.ResultEntity.ResultEntityBean getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_group_leave_message, parent, false);
        }
        GroupLeaveMessage.ResultEntity.ResultEntityBean message = getItem(position);
        // getDoctorUId must return a non-null string, because the comparison calls equals on it
        // against the message's doctoruid.
        boolean mine = BaseDataInfoUtil.getDoctorUId(context).equals(message.getDoctoruid());
        ((LinearLayout) convertView).setGravity(mine ? Gravity.END : Gravity.START);
        ImageView head = (ImageView) convertView.findViewById(R.id.iv_userhead);
        if (!TextUtils.isEmpty(message.getPictureurl())) {
            Glide.with(context).load(message.getPictureurl()).into(head);
        } else {
            // The default head is set directly on rows without a picture, so a recycled row does
            // not keep another writer's picture.
            head.setImageResource(R.drawable.doctor_logo);
        }
        ((TextView) convertView.findViewById(R.id.tv_userid)).setText(message.getDoctorname());
        ((TextView) convertView.findViewById(R.id.timestamp)).setText(message.getCreatedate());
        ((TextView) convertView.findViewById(R.id.tv_chatcontent)).setText(message.getContent());
        return convertView;
    }
}
