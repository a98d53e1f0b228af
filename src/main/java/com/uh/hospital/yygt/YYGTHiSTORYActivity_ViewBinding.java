/*
 * Binds and unbinds the treeContainer field of a YYGTHiSTORYActivity. The constructor finds
 * yygt_history_tree_container in the source view as a required FrameLayout, and unbind clears that
 * field and drops the target.
 */
package com.uh.hospital.yygt;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class YYGTHiSTORYActivity_ViewBinding<T extends YYGTHiSTORYActivity> implements Unbinder {
    protected T target;

    public YYGTHiSTORYActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.treeContainer = Utils.findRequiredViewAsType(source, R.id.yygt_history_tree_container, "field 'treeContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.treeContainer = null;

        this.target = null;
    }
}
