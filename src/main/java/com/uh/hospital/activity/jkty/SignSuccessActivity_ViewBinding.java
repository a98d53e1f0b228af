/*
 * Connects the two buttons of the sign-success layout to sureClick and familyNumClick on the
 * target activity. The constructor finds both views and gives each a debouncing click listener.
 * unbind detaches the listeners and drops the target, and it may run only once: a second call
 * finds target null and throws IllegalStateException.
 */
package com.uh.hospital.activity.jkty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class SignSuccessActivity_ViewBinding<T extends SignSuccessActivity> implements Unbinder {
  protected T target;

  private View sureView;

  private View familyNumView;

  @UiThread
  public SignSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the string names the bound method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'sureClick'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sureClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_family_num, "method 'familyNumClick'");
    familyNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.familyNumClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each listener is removed before its view field is nulled, so the views no longer hold
    // anonymous listeners that reference the target.
    sureView.setOnClickListener(null);
    sureView = null;
    familyNumView.setOnClickListener(null);
    familyNumView = null;

    this.target = null;
  }
}
