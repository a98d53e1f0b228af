/*
 * Renders a menu row in the discussion-group tree from a Gson JsonObject that supplies an icon
 * resource id and a title.
 */
package com.uh.hospital.yilianti.yishengquan.fragment.discussgroup.treeholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.unnamed.b.atv.model.TreeNode;

public class YltYsqDiscussGroupMenuHolder extends TreeNode.BaseNodeViewHolder<JsonObject> {
    public YltYsqDiscussGroupMenuHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, JsonObject value) {
        //设置tree布局
        final View view = LayoutInflater.from(context).inflate(R.layout.item_ylt_ysq_discuss_group_tree_menu, null, false);
        // Both the icon and title keys must be present, because JsonObject.get returns null for a
        // missing key and getAsInt or getAsString would then throw a NullPointerException. The
        // icon value must also hold a numeric drawable resource id.
        ImageView iconIV = (ImageView) ButterKnife.findById(view, R.id.frag_ylt_ysq_contact_special_follow_icon);
        TextView titleTV = (TextView) ButterKnife.findById(view, R.id.frag_ylt_ysq_contact_special_follow_title);

        //栏目图标
        iconIV.setImageResource(value.get("icon").getAsInt());
        //栏目标题
        titleTV.setText(value.get("title").getAsString());
        return view;
    }
}
