/*
 * Renders chat messages as list rows, picking a received or sent layout by each message's msgType
 * and filling in content, time and an avatar. The list is held by reference and replaced through
 * setList or refreshList; only refreshList notifies the view and scrolls to the newest row.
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.hospital.R;
import com.uh.hospital.push.bean.IMMessage;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.SharedPrefUtil;
import android.widget.ImageView;

import java.util.List;

/**
 * message适配器
 */
public class MessageAdapter extends BaseAdapter {
	private final static String TAG = "MessageAdapter";
	private List<IMMessage> messages;
	private final LayoutInflater inflater;
	private final Context context;
	private final ListView listview;
	/**
	 * Source of the signed-in user's "pictureurl", shown on sent rows.
	 */
	public SharedPrefUtil mSharedPrefUtil;

	class ViewHolder {
		ImageView head;
		TextView time;
		TextView message;
		TextView name;
	}

	public MessageAdapter(Context context, List<IMMessage> messages,
			ListView listView) {
		this.context = context;
		this.messages = messages;
		this.listview = listView;
		inflater = LayoutInflater.from(context);
		mSharedPrefUtil = new SharedPrefUtil(context, "loginUserSharedPref");
	}

	public void refreshSelectLast() {
	}

	public void refreshSeekTo(int pos) {
	}

	@Override
	public int getCount() {
		return messages == null ? 0 : messages.size();
	}

	@Override
	public IMMessage getItem(int position) {
		return messages != null && position < messages.size() ? messages
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// The msgType is returned as the view type, so it must be 0 or 1 to fit the two types
		// declared above.
		IMMessage message = getItem(position);
		return message.getMsgType();
	}

	private View createViewByMessage(IMMessage message, int position) {
		View view = null;
		switch (message.getMsgType()) {
		case 0: {
			view = inflater.inflate(R.layout.row_received_message, null);
		}
			break;
		case 1: {
			view = inflater.inflate(R.layout.row_sent_message, null);
		}
			break;
		}
		return view;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IMMessage message = getItem(position);
		ViewHolder holder = null;
		// Because rows are split into view types, a recycled convertView already has the layout
		// this message needs, and its ViewHolder spares repeated findViewById calls.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = createViewByMessage(message, position);
			holder.message = ((TextView) convertView
					.findViewById(R.id.tv_chatcontent));
			holder.time = (TextView) convertView.findViewById(R.id.timestamp);
			holder.head = (ImageView) convertView
					.findViewById(R.id.iv_userhead);
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();

		}

		holder.message.setText(message.getContent());
		holder.time.setText(message.getTime());
		// Sent rows show the user's own picture from preferences and received rows show the
		// message's img_head; an empty URL skips the image load.
		if (message.getMsgType() == 1) {
			if (!TextUtils.isEmpty(mSharedPrefUtil.getString("pictureurl", null)))
				ImageLoader.getInstance().displayImage(mSharedPrefUtil.getString("pictureurl", null), holder.head);
        } else {
			if(!TextUtils.isEmpty(message.getImg_head())) {
				DebugLog.debug(TAG, message.getImg_head());
				ImageLoader.getInstance().displayImage(message.getImg_head(),
						holder.head);
			}
		}

		return convertView;
	}

	public void refreshList(List<IMMessage> items) {
		this.messages = items;
		this.notifyDataSetChanged();
		// Scrolls to the last item so the newest message is in view.
		listview.setSelection(items.size() - 1);

	}

	/**
	 * Only swaps the list; the caller must call notifyDataSetChanged, as ChatActivity's pull
	 * handler does.
	 */
	public void setList(List<IMMessage> listMsg) {
		this.messages = listMsg;
	}
}
