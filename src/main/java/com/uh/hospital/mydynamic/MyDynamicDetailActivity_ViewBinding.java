/*
 * Butter Knife view binding for the detail screen. The constructor finds the operation icon and
 * the list in source and assigns them to the activity's fields, failing with the field name if a
 * view is missing or of the wrong type. unbind() clears both fields and the target.
 */
package com.uh.hospital.mydynamic;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.KJListView;

public class MyDynamicDetailActivity_ViewBinding<T extends MyDynamicDetailActivity> implements Unbinder {
  protected T target;

  public MyDynamicDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.myDynamicOperation = Utils.findRequiredViewAsType(source, R.id.my_dynamic_operation, "field 'myDynamicOperation'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.activity_my_dynamicdetail_listView, "field 'listView'", KJListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.myDynamicOperation = null;
    target.listView = null;
    this.target=null;
  }
}
