/*
 * Finds the ten views of one post row inside the given source view and stores them in a
 * DoctorDynamicAdapter.ViewHolder; unbind nulls all of them along with the target. Every id must
 * be present with the stated type, or construction fails. Because unbind clears the target
 * reference, it can succeed only once, and a second call throws IllegalStateException.
 */
package com.uh.hospital.mydynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.util.NoScrollGridView;

public class DoctorDynamicAdapter$ViewHolder_ViewBinding<T extends DoctorDynamicAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being filled; it becomes null after unbind, which is how a repeated call is detected.
   */
  protected T target;

  public DoctorDynamicAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the library's error if the id is missing or the view is
    // not the requested type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.adapter_fragmentdoctormain2_title_tv, "field 'titleTv'", TextView.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.adapter_fragmentdoctormain2_avatar_iv, "field 'headIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.adapter_fragmentdoctormain2_name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.adapter_fragmentdoctormain2_time_tv, "field 'timeTv'", TextView.class);
    target.hospitalTv = Utils.findRequiredViewAsType(source, R.id.adapter_fragmentdoctormain2_hospital_tv, "field 'hospitalTv'", TextView.class);
    target.departmentTv = Utils.findRequiredViewAsType(source, R.id.adapter_fragmentdoctormain2_department_tv, "field 'departmentTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.adapter_fragmentdoctormain2_content_tv, "field 'contentTv'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.adapter_fragmentdoctormain2_gridView, "field 'gridView'", NoScrollGridView.class);
    target.greatcount = Utils.findRequiredViewAsType(source, R.id.adapter_fragmentdoctormain2_greatcount_tv, "field 'greatcount'", TextView.class);
    target.readcount = Utils.findRequiredViewAsType(source, R.id.adapter_fragmentdoctormain2_read_count_tv, "field 'readcount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.headIv = null;
    target.nameTv = null;
    target.timeTv = null;
    target.hospitalTv = null;
    target.departmentTv = null;
    target.contentTv = null;
    target.gridView = null;
    target.greatcount = null;
    target.readcount = null;

    // Releases the holder and its views and marks this binding as spent.
    this.target = null;
  }
}
