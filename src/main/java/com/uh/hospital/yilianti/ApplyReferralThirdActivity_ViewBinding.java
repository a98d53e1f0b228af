/*
 * Wires ApplyReferralThirdActivity's next button to nextClick through a debounced listener. unbind
 * detaches that listener and can run only once.
 */
package com.uh.hospital.yilianti;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class ApplyReferralThirdActivity_ViewBinding<T extends ApplyReferralThirdActivity> implements Unbinder {
  protected T target;

  private View nextView;

  public ApplyReferralThirdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no next button. The click view is not passed on, because nextClick
    // takes no arguments.
    view = Utils.findRequiredView(source, R.id.activity_apply_referral_third_next, "method 'nextClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
