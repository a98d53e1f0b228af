/*
 * Connects the submit view in the record layout to submitClick through a debouncing click
 * listener, and removes that listener on unbind.
 */
package com.uh.hospital.ask;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class ChatRecordActivity_ViewBinding<T extends ChatRecordActivity> implements Unbinder {
  protected T target;

  private View submitView;

  public ChatRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.submit, "method 'submitClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the listener drops its reference to the activity along with the view reference.
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
