/*
 * Binds the activity's title TextView: the constructor finds it in source by id and assigns
 * target.title, and unbind clears that field and the target.
 */
package com.uh.hospital.yilianti.yishengquan.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class YltYsqDelGroupMemberActivity_ViewBinding<T extends YltYsqDelGroupMemberActivity> implements Unbinder {
    protected T target;

    public YltYsqDelGroupMemberActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;

        this.target = null;
    }
}
