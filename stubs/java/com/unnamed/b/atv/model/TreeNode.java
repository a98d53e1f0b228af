// Stand-in for the app's fork of AndroidTreeView (com.unnamed.b.atv; the served 1.2.9 lacks the
// fork's selection listener, toggleSelection and collapseNodeIncludeSubNodes): a tree node with
// its value, children numbered from 1 under each parent (the root is 0), expanded and selected
// state, a click listener, a selection listener and the view holder that draws it.
package com.unnamed.b.atv.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {
    private int mId;
    private int mLastId;
    private TreeNode mParent;
    private boolean mSelected;
    private boolean mSelectable = true;
    private boolean mExpanded;
    private final List<TreeNode> children = new ArrayList<>();
    private BaseNodeViewHolder mViewHolder;
    private TreeNodeClickListener mClickListener;
    private TreeNodeSelectionListener mSelectionListener;
    private final Object mValue;

    public static TreeNode root() {
        TreeNode root = new TreeNode(null);
        root.setSelectable(false);
        return root;
    }

    public TreeNode(Object value) {
        mValue = value;
    }

    public TreeNode addChild(TreeNode childNode) {
        childNode.mParent = this;
        childNode.mId = ++mLastId;
        children.add(childNode);
        return this;
    }

    public void deleteAllChild() {
        for (TreeNode child : children) {
            child.mParent = null;
        }
        children.clear();
        mLastId = 0;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public int size() {
        return children.size();
    }

    public TreeNode getParent() {
        return mParent;
    }

    public int getId() {
        return mId;
    }

    public Object getValue() {
        return mValue;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public TreeNode setExpanded(boolean expanded) {
        mExpanded = expanded;
        return this;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public boolean isSelected() {
        return mSelectable && mSelected;
    }

    public void setSelectable(boolean selectable) {
        mSelectable = selectable;
    }

    public boolean isSelectable() {
        return mSelectable;
    }

    /** The path of ids from the root's child down to this node, e.g. "2:1". */
    public String getPath() {
        StringBuilder path = new StringBuilder();
        for (TreeNode node = this; node.mParent != null; node = node.mParent) {
            path.insert(0, path.length() == 0 ? String.valueOf(node.mId) : node.mId + ":");
        }
        return path.toString();
    }

    public TreeNode setViewHolder(BaseNodeViewHolder viewHolder) {
        mViewHolder = viewHolder;
        if (viewHolder != null) {
            viewHolder.mNode = this;
        }
        return this;
    }

    public BaseNodeViewHolder getViewHolder() {
        return mViewHolder;
    }

    public TreeNode setClickListener(TreeNodeClickListener listener) {
        mClickListener = listener;
        return this;
    }

    public TreeNodeClickListener getClickListener() {
        return mClickListener;
    }

    public TreeNode setSelectionListener(TreeNodeSelectionListener listener) {
        mSelectionListener = listener;
        return this;
    }

    public TreeNodeSelectionListener getSelectionListener() {
        return mSelectionListener;
    }

    public interface TreeNodeClickListener {
        void onClick(TreeNode node, Object value);
    }

    public interface TreeNodeSelectionListener {
        void onToggleSelection(TreeNode node, Object value, boolean selected);
    }

    /** Draws one node: its own row (createNodeView) above a container of its children's rows. */
    public abstract static class BaseNodeViewHolder<E> {
        protected AndroidTreeView tView;
        protected TreeNode mNode;
        protected Context context;
        private View mView;
        private View mNodeView;
        private LinearLayout mItemsView;

        public BaseNodeViewHolder(Context context) {
            this.context = context;
        }

        public abstract View createNodeView(TreeNode node, E value);

        @SuppressWarnings("unchecked")
        public View getView() {
            if (mView == null) {
                // A plain column here; AndroidTreeView wraps the row in a view built with the
                // tree's container style.
                LinearLayout wrapper = new LinearLayout(context);
                wrapper.setOrientation(LinearLayout.VERTICAL);
                mNodeView = createNodeView(mNode, (E) mNode.getValue());
                wrapper.addView(mNodeView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mItemsView = new LinearLayout(context);
                mItemsView.setOrientation(LinearLayout.VERTICAL);
                mItemsView.setVisibility(View.GONE);
                wrapper.addView(mItemsView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mView = wrapper;
            }
            return mView;
        }

        public boolean isInitialized() {
            return mView != null;
        }

        public View getNodeView() {
            getView();
            return mNodeView;
        }

        public ViewGroup getNodeItemsView() {
            getView();
            return mItemsView;
        }

        public void setTreeViev(AndroidTreeView treeView) {
            tView = treeView;
        }

        public void toggle(boolean active) {
        }

        public void toggleSelectionMode(boolean editModeEnabled) {
        }

        public void toggleSelection(boolean selected) {
        }
    }
}
