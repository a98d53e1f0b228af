/*
 * Builds a chat row for the discussion-group tree from a ChatUserBean, filling avatar, user name,
 * creation date and message content into a freshly inflated layout.
 */
package com.uh.hospital.yilianti.yishengquan.fragment.discussgroup.treeholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.uh.hospital.R;
import com.uh.hospital.bean.ChatUserBean;
import com.unnamed.b.atv.model.TreeNode;

public class YltYsqDiscussGroupChatHolder extends TreeNode.BaseNodeViewHolder<ChatUserBean> {

    public YltYsqDiscussGroupChatHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, ChatUserBean value) {
        //设置tree布局
        final View view = LayoutInflater.from(context).inflate(R.layout.item_ytl_ysq_discuss_group_tree_chat, null, false);
        // Glide loads the avatar asynchronously, and only when the head image URL is non-empty.
        // Otherwise the ImageView keeps what the layout gives it, so a null or empty URL never
        // reaches Glide.
        ImageView headImgIV = (ImageView) ButterKnife.findById(view, R.id.item_ytl_ysq_discuss_group_tree_iv);
        TextView userNameTV = (TextView) ButterKnife.findById(view, R.id.tv_name);
        TextView timeTv = (TextView) ButterKnife.findById(view, R.id.tv_time);
        TextView contentTV = (TextView) ButterKnife.findById(view, R.id.tv_content);
        TextView topTV = (TextView) ButterKnife.findById(view, R.id.tv_username);

        //头像
        if (!TextUtils.isEmpty(value.getHeadimg()))
            Glide.with(context).load(value.getHeadimg()).into(headImgIV);
        // The text fields are set straight from the bean without checks; TextView.setText with
        // null shows an empty field.
        userNameTV.setText(value.getUsername());
        timeTv.setText(value.getCreatedate());
        contentTV.setText(value.getContent());
        return view;
    }
}
