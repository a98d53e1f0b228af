/*
 * Fills the ten view fields of a MyDynamicAdapter_New.ViewHolder from an inflated row and clears
 * them on unbind. The constructor resolves each id under source and throws if one is missing or
 * has another type, so the row layout must contain all ten, the three video views included. unbind
 * nulls each field and then target.
 */
package com.uh.hospital.mydynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.util.NoScrollGridView;

public class MyDynamicAdapter_New$ViewHolder_ViewBinding<T extends MyDynamicAdapter_New.ViewHolder> implements Unbinder {
  protected T target;

  public MyDynamicAdapter_New$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when a lookup fails.
    target.title = Utils.findRequiredViewAsType(source, R.id.adapter_my_dynamic_list_new_title_tv, "field 'title'", TextView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.adapter_my_dynamic_list_new_menu_iv, "field 'menu'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.adapter_my_dynamic_list_new_time_tv, "field 'time'", TextView.class);
    target.hospital = Utils.findRequiredViewAsType(source, R.id.adapter_my_dynamic_list_new_hospital_tv, "field 'hospital'", TextView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.adapter_my_dynamic_list_new_department_tv, "field 'department'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.adapter_my_dynamic_list_new_content_tv, "field 'content'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.adapter_my_dynamic_list_new_gridView, "field 'gridView'", NoScrollGridView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.adapter_tsks_dept_dynamic_item_video_layout, "field 'videoLayout'", RelativeLayout.class);
    target.videoIcon = Utils.findRequiredViewAsType(source, R.id.adapter_tsks_dept_dynamic_item_video_icon, "field 'videoIcon'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.adapter_tsks_dept_dynamic_item_video_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reached when unbind runs a second time on this binding, since the first call left target
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.menu = null;
    target.time = null;
    target.hospital = null;
    target.department = null;
    target.content = null;
    target.gridView = null;
    target.videoLayout = null;
    target.videoIcon = null;
    target.tvContent = null;

    this.target = null;
  }
}
