/*
 * Connects NewPhotoActivity's title and RecyclerView fields to the layout and routes debounced
 * clicks on the submit view to submitClick. unbind clears those fields and the listener, and it
 * throws if called a second time.
 */
package com.uh.hospital.yilianti;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class NewPhotoActivity_ViewBinding<T extends NewPhotoActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the submit click listener.
   */
  private View submitView;

  public NewPhotoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is absent, so the layout must contain top_title,
    // recycler_view and submit.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'submitClick'");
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

    target.mTitle = null;
    target.mRecyclerView = null;

    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
