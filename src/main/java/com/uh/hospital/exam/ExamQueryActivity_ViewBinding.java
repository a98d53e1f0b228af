/*
 * Binds the phone row, the three input fields and btn_query into ExamQueryActivity, and routes
 * debounced clicks on btn_query to onQueryClick. The query button has no field in the activity; it
 * is held only here so unbind can detach its listener. unbind clears every bound field and the
 * listener, and a second call throws.
 */
package com.uh.hospital.exam;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class ExamQueryActivity_ViewBinding<T extends ExamQueryActivity> implements Unbinder {
  protected T target;

  private View queryButtonView;

  public ExamQueryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mLlPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEdtPhone'", EditText.class);
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEdtName'", EditText.class);
    target.mEdtCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'mEdtCard'", EditText.class);
    // Looked up only for its click listener; queryButtonView keeps the reference for unbind.
    view = Utils.findRequiredView(source, R.id.btn_query, "method 'onQueryClick'");
    queryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQueryClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlPhone = null;
    target.mEdtPhone = null;
    target.mEdtName = null;
    target.mEdtCard = null;

    queryButtonView.setOnClickListener(null);
    queryButtonView = null;

    this.target = null;
  }
}
