/*
 * Binds leave-message records to a chat-style ListView. Type 1 rows use the received layout with
 * the avatar URL passed in. Type 2 rows use the sent layout with the avatar stored under
 * pictureurl in the loginUserSharedPref preferences. Each row shows the content and the creation
 * time cut from seconds to minutes. refreshList swaps in a whole new list and scrolls the ListView
 * to its last entry, which is why the adapter holds that view.
 */
package com.uh.hospital.push;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.uh.hospital.R;
import com.uh.hospital.push.bean.LeaveMessage;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.view.RoundedImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LeaveMessageAdapter extends BaseAdapter {

    private final Context context;
    private final ListView listView;
    private List<LeaveMessage.ResultEntity.ResultEntityBean> messages;
    private final LayoutInflater inflater;
    /**
     * Opened on the loginUserSharedPref file; the avatar for sent rows is read from it.
     */
    public SharedPrefUtil mSharedPrefUtil;
    private String avatarUrl;


    public LeaveMessageAdapter(Context ctx, List<LeaveMessage.ResultEntity.ResultEntityBean> messages,
                               ListView listView, String avatarUrl) {
        context = ctx;
        this.messages = messages;
        this.avatarUrl=avatarUrl;
        this.listView = listView;
        inflater = LayoutInflater.from(ctx);
        mSharedPrefUtil = new SharedPrefUtil(ctx, "loginUserSharedPref");

    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public LeaveMessage.ResultEntity.ResultEntityBean getItem(int position) {
        // A missing list or a position past its end yields null instead of an exception.
        if (messages != null && position < messages.size()) {
            return messages.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LeaveMessage.ResultEntity.ResultEntityBean message = getItem(position);
        // A row is inflated on every call because sent and received rows use different layouts.
        // type must be 1 or 2 so that one of them is chosen.
        int type = message.getType();
        if (type == 1) {
            convertView = inflater.inflate(R.layout.row_received_message, null);
        } else if (type == 2) {
            convertView = inflater.inflate(R.layout.row_sent_message, null);
        }

        TextView chatContent = (TextView) convertView.findViewById(R.id.tv_chatcontent);
        TextView textTime = (TextView) convertView.findViewById(R.id.timestamp);
        RoundedImageView iv_userhead = (RoundedImageView) convertView.findViewById(R.id.iv_userhead);
        DebugLog.debug("LeaveMessageAdapter",message.getContent()+"=="+message.getType());
        chatContent.setText(message.getContent());

        // The server time is parsed with seconds and shown without them; for example, a value
        // ending 14:05:37 is shown ending 14:05.
        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date returnDate = null;
        try {
            returnDate = serverFormat.parse(message.getCreatedate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A time that fails to parse shows as an empty string, and the row is still drawn.
        String returnDateStr = returnDate == null ? "" : format.format(returnDate);
        textTime.setText(returnDateStr);
        if (type == 2) {
            // The user's own avatar URL is read from preferences on every bind. An empty value
            // leaves the inflated image as it is.
            if (!TextUtils.isEmpty(mSharedPrefUtil.getString("pictureurl", null))) {
                Glide.with(context).load(mSharedPrefUtil.getString("pictureurl", null)).into(iv_userhead);
            }
        } else {
            if (!TextUtils.isEmpty(avatarUrl)) {
                Glide.with(context).load(avatarUrl).into(iv_userhead);
            }
        }
        return convertView;

    }

    /**
     * list must not be null. Selecting size() - 1 keeps the newest message in view after each
     * refresh.
     */
    public void refreshList(List<LeaveMessage.ResultEntity.ResultEntityBean> list) {
        messages = list;
        notifyDataSetChanged();
        listView.setSelection(list.size() - 1);
    }

}
