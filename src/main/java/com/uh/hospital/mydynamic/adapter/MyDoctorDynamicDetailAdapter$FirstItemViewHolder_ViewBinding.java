/*
 * Fills the view fields of a FirstItemViewHolder from an inflated layout and clears them again, so
 * the holder's nine views are set by one constructor call and released by one unbind call.
 */
package com.uh.hospital.mydynamic.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.util.NoScrollGridView;
import com.uh.hospital.view.FlowGroupView;

public class MyDoctorDynamicDetailAdapter$FirstItemViewHolder_ViewBinding<T extends MyDoctorDynamicDetailAdapter.FirstItemViewHolder> implements Unbinder {
  protected T target;

  public MyDoctorDynamicDetailAdapter$FirstItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; the quoted
    // field name is only used in the exception thrown when the view is absent or of another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.hospital = Utils.findRequiredViewAsType(source, R.id.hospital, "field 'hospital'", TextView.class);
    target.dept = Utils.findRequiredViewAsType(source, R.id.dept, "field 'dept'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.flowgroupview = Utils.findRequiredViewAsType(source, R.id.flowgroupview, "field 'flowgroupview'", FlowGroupView.class);
    target.mTvGreatCount = Utils.findRequiredViewAsType(source, R.id.tv_greatcount, "field 'mTvGreatCount'", TextView.class);
    target.mTvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'mTvReadCount'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so each binding can be unbound at most once; a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.hospital = null;
    target.dept = null;
    target.date = null;
    target.content = null;
    target.flowgroupview = null;
    target.mTvGreatCount = null;
    target.mTvReadCount = null;
    target.gridView = null;

    this.target = null;
  }
}
