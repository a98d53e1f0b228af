// Stand-in for the app's fork of AndroidTreeView (com.unnamed.b.atv; the served 1.2.9 lacks the
// fork's members): builds a scrolling column of node rows from a TreeNode tree, expands and
// collapses nodes (a tap calls the node's click listener, then toggles it), and in selection mode
// a tap on a selectable node with a selection listener selects or clears it instead. The state
// string lists the paths of the expanded nodes.
package com.unnamed.b.atv.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.unnamed.b.atv.model.TreeNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AndroidTreeView {
    private final Context mContext;
    private final TreeNode mRoot;
    private LinearLayout mRootItems;
    private int containerStyle;
    private boolean mSelectionModeEnabled;

    public AndroidTreeView(Context context, TreeNode root) {
        mContext = context;
        mRoot = root;
        mRoot.setExpanded(true);
    }

    public void setDefaultAnimation(boolean defaultAnimation) {
        // rows appear and disappear at once
    }

    /**
     * The applyForRoot argument is ignored and the style always themes the root container here,
     * unlike the AndroidTreeView library, which applies it to the root only when applyForRoot is
     * true.
     */
    public void setDefaultContainerStyle(int style, boolean applyForRoot) {
        containerStyle = style;
    }

    public View getView() {
        if (mRootItems == null) {
            Context themed = containerStyle != 0 ? new ContextThemeWrapper(mContext, containerStyle) : mContext;
            ScrollView scrollView = new ScrollView(themed);
            mRootItems = new LinearLayout(themed);
            mRootItems.setOrientation(LinearLayout.VERTICAL);
            scrollView.addView(mRootItems, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            fillChildren(mRoot);
            return scrollView;
        }
        return (View) mRootItems.getParent();
    }

    public void setSelectionModeEnabled(boolean selectionModeEnabled) {
        mSelectionModeEnabled = selectionModeEnabled;
        for (TreeNode node : allNodes(mRoot, new ArrayList<>())) {
            TreeNode.BaseNodeViewHolder holder = node.getViewHolder();
            if (holder != null && holder.isInitialized()) {
                holder.toggleSelectionMode(selectionModeEnabled);
            }
        }
    }

    public void expandNode(TreeNode node) {
        node.setExpanded(true);
        fillChildren(node);
        if (node != mRoot && node.getViewHolder() != null && node.getViewHolder().isInitialized()) {
            node.getViewHolder().getNodeItemsView().setVisibility(View.VISIBLE);
            node.getViewHolder().toggle(true);
        }
    }

    public void collapseNode(TreeNode node) {
        collapse(node, false);
    }

    public void collapseNodeIncludeSubNodes(TreeNode node) {
        collapse(node, true);
    }

    public void selectNode(TreeNode node, boolean selected) {
        if (node == null || !node.isSelectable()) {
            return;
        }
        node.setSelected(selected);
        TreeNode.BaseNodeViewHolder holder = node.getViewHolder();
        if (holder != null) {
            holder.toggleSelection(selected);
            if (holder.isInitialized()) {
                holder.toggleSelectionMode(mSelectionModeEnabled);
            }
        }
        if (node.getSelectionListener() != null) {
            node.getSelectionListener().onToggleSelection(node, node.getValue(), node.isSelected());
        }
    }

    public String getSaveState() {
        List<String> paths = new ArrayList<>();
        for (TreeNode node : allNodes(mRoot, new ArrayList<>())) {
            if (node.isExpanded() && node != mRoot) {
                paths.add(node.getPath());
            }
        }
        return TextUtils.join(";", paths);
    }

    public void restoreState(String saveState) {
        if (TextUtils.isEmpty(saveState)) {
            return;
        }
        List<String> paths = Arrays.asList(saveState.split(";"));
        for (TreeNode node : allNodes(mRoot, new ArrayList<>())) {
            if (node != mRoot && paths.contains(node.getPath())) {
                expandNode(node);
            }
        }
    }

    private void collapse(TreeNode node, boolean includeSubNodes) {
        node.setExpanded(false);
        TreeNode.BaseNodeViewHolder holder = node.getViewHolder();
        if (node != mRoot && holder != null && holder.isInitialized()) {
            holder.getNodeItemsView().setVisibility(View.GONE);
            holder.toggle(false);
        }
        if (includeSubNodes) {
            for (TreeNode child : node.getChildren()) {
                collapse(child, true);
            }
        }
    }

    /** Puts the rows of the node's children into its container, in order. */
    private void fillChildren(TreeNode node) {
        ViewGroup items = node == mRoot ? mRootItems : node.getViewHolder() != null && node.getViewHolder().isInitialized()
                ? node.getViewHolder().getNodeItemsView() : null;
        if (items == null) {
            return;
        }
        items.removeAllViews();
        for (TreeNode child : node.getChildren()) {
            items.addView(rowOf(child), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private View rowOf(final TreeNode node) {
        final TreeNode.BaseNodeViewHolder holder = node.getViewHolder();
        holder.setTreeViev(this);
        boolean fresh = !holder.isInitialized();
        View row = holder.getView();
        if (row.getParent() != null) {
            ((ViewGroup) row.getParent()).removeView(row);
        }
        if (fresh) {
            holder.getNodeView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNodeClick(node);
                }
            });
            if (mSelectionModeEnabled) {
                holder.toggleSelectionMode(true);
            }
            if (node.isExpanded()) {
                expandNode(node);
            }
        }
        return row;
    }

    private void onNodeClick(TreeNode node) {
        if (mSelectionModeEnabled && node.isSelectable() && node.getSelectionListener() != null) {
            selectNode(node, !node.isSelected());
            return;
        }
        if (node.getClickListener() != null) {
            node.getClickListener().onClick(node, node.getValue());
        }
        if (node.isExpanded()) {
            collapseNode(node);
        } else {
            expandNode(node);
        }
    }

    private static List<TreeNode> allNodes(TreeNode node, List<TreeNode> out) {
        out.add(node);
        for (TreeNode child : node.getChildren()) {
            allNodes(child, out);
        }
        return out;
    }
}
