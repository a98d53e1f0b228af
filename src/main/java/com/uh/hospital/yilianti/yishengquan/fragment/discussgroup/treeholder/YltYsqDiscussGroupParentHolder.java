/*
 * Renders a top-level tree row labelled with a plain String and flips its arrow between up and
 * normal images as the tree toggles the node open or closed.
 */
package com.uh.hospital.yilianti.yishengquan.fragment.discussgroup.treeholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.hospital.R;
import com.unnamed.b.atv.model.TreeNode;

public class YltYsqDiscussGroupParentHolder extends TreeNode.BaseNodeViewHolder<String> {
    /**
     * Captured in createNodeView and read by toggle, so toggle depends on the row view having been
     * created first.
     */
    private ImageView arrowIcon;

    public YltYsqDiscussGroupParentHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, String value) {
        //设置tree布局
        final View view = LayoutInflater.from(context).inflate(R.layout.item_ytl_ysq_discuss_group_tree_parent, null, false);
        arrowIcon = (ImageView) ButterKnife.findById(view, R.id.item_ytl_ysq_discuss_group_tree_parent_arrow_iv);
        TextView nameTV = (TextView) ButterKnife.findById(view, R.id.item_ytl_ysq_discuss_group_tree_parent_name_tv);
        nameTV.setText(value);
        return view;
    }

    @Override
    public void toggle(boolean active) {
        // When active is true the up-arrow image is shown; when false, the normal image.
        arrowIcon.setImageResource(active ? R.drawable.select_normal_up : R.drawable.select_normal);
    }
}
