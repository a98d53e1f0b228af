/*
 * Looks up each view of the header row layout inside the given source view and stores it in the
 * matching field of a FirstItemViewHolder, and clears those fields again on unbind. The
 * constructor fills every field at once, so the layout must hold each id with a view of the stated
 * type. The holder field doubles as a spent marker: unbind nulls it, so a second unbind throws.
 */
package com.uh.hospital.mydynamic.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.util.NoScrollGridView;
import com.uh.hospital.view.FlowGroupView;
import com.uh.hospital.view.RoundedImageView;

public class AllDoctorDynamicDetailAdapter$FirstItemViewHolder_ViewBinding<T extends AllDoctorDynamicDetailAdapter.FirstItemViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled; it is null once unbind has run.
   */
  protected T target;

  public AllDoctorDynamicDetailAdapter$FirstItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup casts the found view to the given class; the quoted text names the field in the
    // library's error when the id is absent or the view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RoundedImageView.class);
    target.docname = Utils.findRequiredViewAsType(source, R.id.docname, "field 'docname'", TextView.class);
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
    // A repeated unbind finds the target already null and fails at once instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.head = null;
    target.docname = null;
    target.hospital = null;
    target.dept = null;
    target.date = null;
    target.content = null;
    target.flowgroupview = null;
    target.mTvGreatCount = null;
    target.mTvReadCount = null;
    target.gridView = null;

    // Dropping the reference releases the holder and its views and marks this binding as used up.
    this.target = null;
  }
}
