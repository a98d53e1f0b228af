/*
 * Finds the required view with id listview, stores it in GroupsActivity.listView, and clears it
 * again in unbind; a second unbind throws because target is already null.
 */
package com.uh.hospital.yygt;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.KJListView;

public class GroupsActivity_ViewBinding<T extends GroupsActivity> implements Unbinder {
  protected T target;

  public GroupsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", KJListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
