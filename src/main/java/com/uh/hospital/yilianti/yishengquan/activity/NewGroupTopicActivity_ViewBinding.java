/*
 * Connects NewGroupTopicActivity to its layout. The constructor looks up the title, content and
 * photo grid views by id and casts them into the activity's fields, with Utils raising an error if
 * a required view is missing. It also routes clicks on the submit view to submitClick through a
 * debouncing listener. unbind undoes all of this and may run only once.
 */
package com.uh.hospital.yilianti.yishengquan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.XWEditText;

public class NewGroupTopicActivity_ViewBinding<T extends NewGroupTopicActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the submit view.
   */
  private View viewSubmit;

  @UiThread
  public NewGroupTopicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", XWEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'submitClick'");
    viewSubmit = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // starts one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks bindings already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtTitle = null;
    target.mEtContent = null;
    target.mRecyclerView = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
