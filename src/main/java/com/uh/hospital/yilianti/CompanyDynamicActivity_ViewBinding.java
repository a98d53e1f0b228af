/*
 * ButterKnife-style binder: it finds the list view and the empty-state TextView in the given root
 * view, stores them in the activity's fields, and clears them on unbind.
 */
package com.uh.hospital.yilianti;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.KJListView;

public class CompanyDynamicActivity_ViewBinding<T extends CompanyDynamicActivity> implements Unbinder {
  protected T target;

  public CompanyDynamicActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the expected type.
    target.mKJListView = Utils.findRequiredViewAsType(source, R.id.activity_company_dynamic_listview, "field 'mKJListView'", KJListView.class);
    target.mWatermark = Utils.findRequiredViewAsType(source, R.id.base_empty_view_id, "field 'mWatermark'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mKJListView = null;
    target.mWatermark = null;

    this.target = null;
  }
}
