/*
 * ButterKnife click binding for GroupMemberActivity: the constructor finds the more-details view,
 * the remove button and the chat button in the source view and sends their clicks to onMoreClick,
 * onCancleClick and onChatButton on the target. Each view is kept in a field so that unbind can
 * remove its listener, which it does before clearing the target.
 */
package com.uh.hospital.yygt;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class GroupMemberActivity_ViewBinding<T extends GroupMemberActivity> implements Unbinder {
  protected T target;

  private View moreDetailView;

  private View cancleButtonView;

  private View chatButtonView;

  public GroupMemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the id cannot be found in the
    // layout.
    view = Utils.findRequiredView(source, R.id.more_detail, "method 'onMoreClick'");
    moreDetailView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, which keeps a fast double tap from starting two requests or two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancleButton, "method 'onCancleClick'");
    cancleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.chatButton, "method 'onChatButton'");
    chatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChatButton();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listeners stops clicks from reaching a target whose bindings are already
    // cleared.
    moreDetailView.setOnClickListener(null);
    moreDetailView = null;
    cancleButtonView.setOnClickListener(null);
    cancleButtonView = null;
    chatButtonView.setOnClickListener(null);
    chatButtonView = null;

    this.target = null;
  }
}
