/*
 * Binds the activity's list view and watermark text to their ids in the inflated layout. The
 * constructor fails if either view is missing or has the wrong type. unbind clears both fields and
 * throws IllegalStateException if it is called a second time.
 */
package com.uh.hospital.yilianti.yishengquan.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.KJListView;

public class YltYsqSpecialFollowContactActivity_ViewBinding<T extends YltYsqSpecialFollowContactActivity> implements Unbinder {
  protected T target;

  public YltYsqSpecialFollowContactActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mKJListView = Utils.findRequiredViewAsType(source, R.id.activity_disease_zone_expert_listview, "field 'mKJListView'", KJListView.class);
    target.mWatermark = Utils.findRequiredViewAsType(source, R.id.activity_disease_zone_expert_watermark, "field 'mWatermark'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind sees null and throws.
    this.target = null;

    target.mKJListView = null;
    target.mWatermark = null;
  }
}
