/*
 * Binds the two clickable header groups of the dynamic-list header holder ("my posts" and "publish
 * new") to their views, and nulls them on `unbind`. A missing id throws during construction, and
 * unbinding twice throws `IllegalStateException`.
 */
package com.uh.hospital.mydynamic;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class AllDoctorDynamicActivity$HeaderViewHolder_ViewBinding<T extends AllDoctorDynamicActivity.HeaderViewHolder> implements Unbinder {
  protected T target;

  public AllDoctorDynamicActivity$HeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mMyPublish = Utils.findRequiredViewAsType(source, R.id.adapter_doctor_dynamic_list_first_item_my_publish, "field 'mMyPublish'", ViewGroup.class);
    target.mPublishNew = Utils.findRequiredViewAsType(source, R.id.adapter_doctor_dynamic_list_first_item_publish_new, "field 'mPublishNew'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMyPublish = null;
    target.mPublishNew = null;

    this.target = null;
  }
}
