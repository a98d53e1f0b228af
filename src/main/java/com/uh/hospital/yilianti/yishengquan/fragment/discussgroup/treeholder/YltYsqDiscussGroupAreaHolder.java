/*
 * Renders an area row in the discussion-group tree from a Gson JsonObject, showing its addrcountry
 * text, and swaps the row's arrow image when the tree toggles the node. createNodeView must run
 * before toggle, because that is where the arrow view is captured.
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
import com.uh.hospital.util.JsonUtils;
import com.unnamed.b.atv.model.TreeNode;

public class YltYsqDiscussGroupAreaHolder extends TreeNode.BaseNodeViewHolder<JsonObject> {
    /**
     * Assigned only in createNodeView, so it stays null until the row view exists.
     */
    private ImageView arrowIcon;

    public YltYsqDiscussGroupAreaHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, JsonObject value) {
        //设置tree布局
        final View view = LayoutInflater.from(context).inflate(R.layout.item_ytl_ysq_discuss_group_tree_area, null, false);
        arrowIcon = (ImageView) ButterKnife.findById(view, R.id.iv_left_arrow);
        TextView nameTV = (TextView) ButterKnife.findById(view, R.id.item_ytl_ysq_discuss_group_tree_area_name_tv);
        nameTV.setText(JsonUtils.getString(value, "addrcountry"));

        return view;
    }

    @Override
    public void toggle(boolean active) {
        arrowIcon.setImageResource(active ? R.drawable.grey_arrow_down : R.drawable.arrow);
    }
}
