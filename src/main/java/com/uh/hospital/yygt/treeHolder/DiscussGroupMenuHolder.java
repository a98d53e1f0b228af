/*
 * Builds the view for one tree-menu node from the node's JsonObject value. It inflates a row
 * layout, sets the icon from the integer "icon" member and the title from the string "title"
 * member, and keeps the count TextView in tvNum so callers can update that number after the node
 * is shown.
 */
package com.uh.hospital.yygt.treeHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.unnamed.b.atv.model.TreeNode;

public class DiscussGroupMenuHolder extends TreeNode.BaseNodeViewHolder<JsonObject> {
    /**
     * Reassigned on every createNodeView call, so it points at the most recently built row. It is
     * null before the first call.
     */
    public TextView tvNum;

    public TextView getTvNum() {
        return tvNum;
    }

    public DiscussGroupMenuHolder(Context context) {
        super(context);
    }


    @Override
    public View createNodeView(TreeNode node, JsonObject value) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item__discuss_group_tree_menu, null, false);

        ImageView iconView = (ImageView) ButterKnife.findById(view, R.id.frag_contact_special_follow_icon);
        TextView   titleView = (TextView) ButterKnife.findById(view, R.id.frag_contact_special_follow_title);
        tvNum = (TextView) ButterKnife.findById(view, R.id.tv_fir);
        // Both members must be present: Gson's get returns null for a missing key, and calling
        // getAsInt or getAsString on that would throw. "icon" must hold a drawable resource id.
        iconView.setImageResource(value.get("icon").getAsInt());
        titleView.setText(value.get("title").getAsString());

        return view;
    }
}
