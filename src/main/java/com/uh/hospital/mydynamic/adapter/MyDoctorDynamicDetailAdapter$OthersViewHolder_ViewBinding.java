/*
 * Fills and clears the three text fields of an OthersViewHolder: the constructor looks each up by
 * id in the row view, failing if one is missing or not a TextView, and unbind nulls them along
 * with its own target.
 */
package com.uh.hospital.mydynamic.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class MyDoctorDynamicDetailAdapter$OthersViewHolder_ViewBinding<T extends MyDoctorDynamicDetailAdapter.OthersViewHolder> implements Unbinder {
  protected T target;

  public MyDoctorDynamicDetailAdapter$OthersViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_great_name = Utils.findRequiredViewAsType(source, R.id.adapter_dynamic_detail_great_list_name, "field 'tv_great_name'", TextView.class);
    target.tv_great_time = Utils.findRequiredViewAsType(source, R.id.adapter_dynamic_detail_great_list_time, "field 'tv_great_time'", TextView.class);
    target.tv_great_address = Utils.findRequiredViewAsType(source, R.id.adapter_dynamic_detail_great_list_address, "field 'tv_great_address'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_great_name = null;
    target.tv_great_time = null;
    target.tv_great_address = null;

    this.target = null;
  }
}
