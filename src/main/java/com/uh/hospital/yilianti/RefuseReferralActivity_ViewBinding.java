/*
 * Connects RefuseReferralActivity to its layout: the constructor sets etRufuse from et_refuse and
 * mRecyclerView from recyclerview, and sends clicks on the submit view to submit() through a
 * debouncing listener. unbind clears all three references.
 */
package com.uh.hospital.yilianti;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class RefuseReferralActivity_ViewBinding<T extends RefuseReferralActivity> implements Unbinder {
  protected T target;

  private View submitView;

  public RefuseReferralActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etRufuse = Utils.findRequiredViewAsType(source, R.id.et_refuse, "field 'etRufuse'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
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
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etRufuse = null;
    target.mRecyclerView = null;

    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
