/*
 * Connects ReferralUploadImgActivity to its layout: the constructor fills mRecyclerView from
 * R.id.recyclerView and routes clicks on the submit view to submit() through a debouncing
 * listener. unbind then drops those references.
 */
package com.uh.hospital.yilianti;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class ReferralUploadImgActivity_ViewBinding<T extends ReferralUploadImgActivity> implements Unbinder {
  protected T target;

  private View submitView;

  public ReferralUploadImgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
