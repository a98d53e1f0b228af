/*
 * Binds MultiPointMedicineActivity's views: it looks up the list into mLst and wires the submit
 * view to call submitClick, with DebouncingOnClickListener suppressing rapid repeat taps. unbind
 * reverses both steps and may run only once, because it nulls target and a second call then throws
 * IllegalStateException.
 */
package com.uh.hospital.mydynamic;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.MyListView;

public class MultiPointMedicineActivity_ViewBinding<T extends MultiPointMedicineActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View submitView;

  public MultiPointMedicineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mLst = Utils.findRequiredViewAsType(source, R.id.zydListview, "field 'mLst'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submitClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLst = null;

    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
