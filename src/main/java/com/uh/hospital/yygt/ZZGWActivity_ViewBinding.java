/*
 * Fills ZZGWActivity's five view fields from the source view by id, each lookup requiring a view
 * of the given type, and sets them back to null in unbind.
 */
package com.uh.hospital.yygt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.KJListView;

public class ZZGWActivity_ViewBinding<T extends ZZGWActivity> implements Unbinder {
  protected T target;

  public ZZGWActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", KJListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    // topstate takes the activity-layout view with id all, the same id init looks up inside
    // popupView for allView.
    target.topstate = Utils.findRequiredViewAsType(source, R.id.all, "field 'topstate'", TextView.class);
    target.shownorecord = Utils.findRequiredViewAsType(source, R.id.shownorecord, "field 'shownorecord'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.title = null;
    target.linearlayout = null;
    target.topstate = null;
    target.shownorecord = null;

    this.target = null;
  }
}
