/*
 * Looks up the activity's list view, title and empty-state layout by resource id in the inflated
 * view and assigns them to its fields, then clears those fields again on unbind.
 */
package com.uh.hospital.yygt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.KJListView;

public class WZZDActrivity_ViewBinding<T extends WZZDActrivity> implements Unbinder {
  protected T target;

  public WZZDActrivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // a layout change fails at bind time.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", KJListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding is allowed once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.title = null;
    target.linearlayout = null;
  }
}
