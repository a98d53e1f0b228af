/*
 * Binds the detail screen's view fields to views looked up by id inside a source view, and clears
 * them again on unbind. The constructor assigns every field listed here, and unbind nulls those
 * same fields and drops the target, so a second unbind throws.
 */
package com.uh.hospital.diseasearea;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.util.NoScrollGridView;
import com.uh.hospital.view.RoundedImageView;

public class DiseaseAreaDetailActivity_ViewBinding<T extends DiseaseAreaDetailActivity> implements Unbinder {
  protected T target;

  public DiseaseAreaDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name becomes part of the error raised when the id is missing or the view is
    // of another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHead'", RoundedImageView.class);
    target.mTvDocname = Utils.findRequiredViewAsType(source, R.id.tv_docname, "field 'mTvDocname'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'mTvHospital'", TextView.class);
    target.mTvDept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'mTvDept'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Makes unbind one-shot: once target is cleared, a repeat call fails fast instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mTvTitle = null;
    target.mHead = null;
    target.mTvDocname = null;
    target.mTvDate = null;
    target.mTvHospital = null;
    target.mTvDept = null;
    target.mTvContent = null;
    target.mGridView = null;

    this.target = null;
  }
}
