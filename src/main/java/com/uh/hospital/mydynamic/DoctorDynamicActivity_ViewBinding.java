/*
 * Binds the title, list view and empty-placeholder text of DoctorDynamicActivity from the given
 * root by resource id, failing if any is absent; unbind clears all three and the target.
 */
package com.uh.hospital.mydynamic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.KJListView;

public class DoctorDynamicActivity_ViewBinding<T extends DoctorDynamicActivity> implements Unbinder {
  protected T target;

  public DoctorDynamicActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", KJListView.class);
    target.layoutView = Utils.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.listview = null;
    target.layoutView = null;

    this.target = null;
  }
}
