/*
 * Wires AgreeReferralActivity to its layout. The constructor looks up tv_time and flowlayout_type
 * into the activity's fields and attaches debounced click listeners that call submit and
 * selectTiem. unbind nulls those fields, detaches both listeners and can succeed only once.
 */
package com.uh.hospital.yilianti;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AgreeReferralActivity_ViewBinding<T extends AgreeReferralActivity> implements Unbinder {
  protected T target;
  private View submitView;
  private View selectTimeView;

  public AgreeReferralActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // ButterKnife's required lookups throw if the id is missing from source or the view has
    // another type, and the message names the field.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tfl_type = Utils.findRequiredViewAsType(source, R.id.flowlayout_type, "field 'tfl_type'", TagFlowLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_prefix_time, "method 'selectTiem'");
    selectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTiem();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTime = null;
    target.tfl_type = null;

    submitView.setOnClickListener(null);
    submitView = null;
    selectTimeView.setOnClickListener(null);
    selectTimeView = null;

    this.target = null;
  }
}
