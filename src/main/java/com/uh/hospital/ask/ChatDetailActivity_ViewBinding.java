/*
 * Connects the reply view in the chat detail layout to onReplyClick through a debouncing click
 * listener, and removes that listener on unbind.
 */
package com.uh.hospital.ask;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class ChatDetailActivity_ViewBinding<T extends ChatDetailActivity> implements Unbinder {
  protected T target;

  private View replyView;

  public ChatDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_reply, "method 'onReplyClick'");
    replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReplyClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the listener drops its reference to the activity along with the view reference.
    replyView.setOnClickListener(null);
    replyView = null;

    this.target = null;
  }
}
