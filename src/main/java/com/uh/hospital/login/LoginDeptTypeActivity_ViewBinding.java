/*
 * Assigns the activity's KJListView field from the view with id listView when the binding is
 * created, and nulls the field in unbind. A second unbind throws IllegalStateException.
 */
package com.uh.hospital.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.KJListView;

public class LoginDeptTypeActivity_ViewBinding<T extends LoginDeptTypeActivity> implements Unbinder {
    protected T target;

    public LoginDeptTypeActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the layout lacks listView or that view is not a KJListView.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", KJListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mListView = null;

        // Clearing target marks the binding as used up.
        this.target = null;
    }
}
