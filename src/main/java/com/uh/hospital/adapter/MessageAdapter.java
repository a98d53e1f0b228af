/*
 * Feeds a chat-style ListView from a list of Message objects, using one layout for received
 * messages and another for sent ones, chosen by isCome. getItemViewType and getViewTypeCount tell
 * the ListView to recycle a row only for another row of the same type, so getView can trust the
 * holder tagged on a reused view. The list is held by reference: add and insertInto change it and
 * then refresh, while setList swaps it without refreshing.
 */
package com.uh.hospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.bean.Message;
import com.uh.hospital.util.DebugLog;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Stored as passed, not copied, so add and insertInto also change the caller's list.
	 */
	private List<Message> messages;

	/**
	 * View-type codes have to stay within 0 to getViewTypeCount() - 1.
	 */
	private final int viewTypeCome = 0;
	private final int viewTypeSent = 1;
	private final String logTag = "MessageAdapter";
	private LayoutInflater inflater = null;

	public MessageAdapter(Context context, List<Message> messages) {
		this.context = context;
		this.messages = messages;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both report zero rows.
		if (messages != null && messages.size() > 0) {
			return messages.size();
		}

		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (messages != null && messages.size() > 0) {
			return messages.get(position);
		}

		return null;
	}

	@Override
	public int getItemViewType(int position) {
		if (messages.get(position).isCome()) {
			return viewTypeCome;
		} else {
			return viewTypeSent;
		}
	}

	@Override
	public View getView(int position,  View convertView, ViewGroup parent) {
		MessageViewHolder holder = null;
		Message mMessage = messages.get(position);
		DebugLog.debug(logTag, messages.size() + "");
		// A row is inflated only when the ListView has no view to reuse; the holder is kept as the
		// view's tag so later binds skip findViewById.
		if (convertView == null) {
			holder = new MessageViewHolder();
			// 根据当前的消息类型来获取不同的布局视图
			if (mMessage.isCome()) {
				// 收到的消息视图
				convertView = inflater.inflate(R.layout.row_received_message,
						null);
			} else {
				// 发件人的消息视图
				convertView = inflater.inflate(R.layout.row_sent_message, null);
			}
			// 控件与实体类进行关联
			holder.userId = (TextView) convertView.findViewById(R.id.tv_userid);
			holder.chatContent = (TextView) convertView
					.findViewById(R.id.tv_chatcontent);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}

		 holder.userId.setText(mMessage.getName());
		 holder.chatContent.setText(mMessage.getMessage());

		return convertView;
	}

	public void add(Message message) {
		messages.add(message);
		notifyDataSetChanged();
	}

	/**
	 * Puts the message at index 0, which shifts every other message down one position.
	 */
	public void insertInto(Message message) {
		messages.add(0, message);
		notifyDataSetChanged();
	}

	/**
	 * Replaces the backing list without calling notifyDataSetChanged, so the caller has to trigger
	 * the refresh.
	 */
	public void setList(List<Message> messages) {
		DebugLog.debug(logTag, messages.size() + "");
		this.messages = messages;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class MessageViewHolder {
		TextView userId;
		TextView chatContent;
	}

}
