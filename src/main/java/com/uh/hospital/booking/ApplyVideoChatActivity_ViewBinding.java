/*
 * Connects ApplyVideoChatActivity's reason field, time text and two click targets to the activity.
 * The constructor fills both fields and routes clicks on the time row to videoClick and on the
 * confirm button to sureClick. Both go through ButterKnife's DebouncingOnClickListener, which
 * drops repeat clicks that arrive before the first is handled. unbind clears the fields, detaches
 * both listeners and drops target, so a second call throws IllegalStateException.
 */
package com.uh.hospital.booking;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class ApplyVideoChatActivity_ViewBinding<T extends ApplyVideoChatActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listeners set on these views.
   */
  private View videoTimeView;

  private View sureView;

  public ApplyVideoChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'mEtReason'", EditText.class);
    target.mTvVideoTime = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'mTvVideoTime'", TextView.class);
    // The quoted text names the method in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.rl_video_time, "method 'videoClick'");
    videoTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'sureClick'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mEtReason = null;
    target.mTvVideoTime = null;

    videoTimeView.setOnClickListener(null);
    videoTimeView = null;
    sureView.setOnClickListener(null);
    sureView = null;

    this.target = null;
  }
}
