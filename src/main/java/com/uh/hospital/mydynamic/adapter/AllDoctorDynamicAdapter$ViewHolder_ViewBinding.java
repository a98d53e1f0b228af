/*
 * Connects the fields of AllDoctorDynamicAdapter.ViewHolder to the views inside one inflated row,
 * and later releases them as a butterknife Unbinder. The constructor fills all eleven holder
 * fields from source by id, and unbind nulls the same eleven fields. The two lists must stay in
 * step, and unbind may run only once per binding.
 */
package com.uh.hospital.mydynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.util.NoScrollGridView;

public class AllDoctorDynamicAdapter$ViewHolder_ViewBinding<T extends AllDoctorDynamicAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being bound. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Each lookup is required. If an id is missing from source, or a view has another type,
   * Utils.findRequiredViewAsType throws, with the quoted field name in the message. The row layout
   * must therefore contain every one of these ids.
   */
  public AllDoctorDynamicAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.adapter_doctor_dynamic_list_title_tv, "field 'title'", TextView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.adapter_doctor_dynamic_list_menu_iv, "field 'menu'", ImageView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.adapter_doctor_dynamic_list_avatar_iv, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.adapter_doctor_dynamic_list_name_tv, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.adapter_doctor_dynamic_list_time_tv, "field 'time'", TextView.class);
    target.hospital = Utils.findRequiredViewAsType(source, R.id.adapter_doctor_dynamic_list_hospital_tv, "field 'hospital'", TextView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.adapter_doctor_dynamic_list_department_tv, "field 'department'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.adapter_doctor_dynamic_list_content_tv, "field 'content'", TextView.class);
    target.mTvGreatcount = Utils.findRequiredViewAsType(source, R.id.tv_greatcount, "field 'mTvGreatcount'", TextView.class);
    target.mTvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'mTvReadCount'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
  }

  /**
   * Clears the view references so the holder no longer keeps the row's views. Calling it a second
   * time throws IllegalStateException.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.menu = null;
    target.avatar = null;
    target.name = null;
    target.time = null;
    target.hospital = null;
    target.department = null;
    target.content = null;
    target.mTvGreatcount = null;
    target.mTvReadCount = null;
    target.gridView = null;

    this.target = null;
  }
}
