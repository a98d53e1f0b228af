/*
 * Binds the share image and the liker list view of AllDoctorDynamicDetailActivity from the given
 * root by resource id, failing if either is absent; unbind clears both fields and the target.
 */
package com.uh.hospital.mydynamic;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.KJListView;

public class AllDoctorDynamicDetailActivity_ViewBinding<T extends AllDoctorDynamicDetailActivity> implements Unbinder {
  protected T target;

  public AllDoctorDynamicDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.otherDoctorDynamicShare = Utils.findRequiredViewAsType(source, R.id.other_doctor_dynamic_share, "field 'otherDoctorDynamicShare'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.activity_all_doctor_dynamicdetail_listView, "field 'listView'", KJListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.otherDoctorDynamicShare = null;
    target.listView = null;

    this.target = null;
  }
}
