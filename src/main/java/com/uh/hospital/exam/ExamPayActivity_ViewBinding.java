/*
 * Binds ll_exam_detail and btn_pay into ExamPayActivity's fields and routes debounced clicks on
 * btn_pay to onPayConfrim. unbind reverses this once: it clears the fields and the click listener,
 * and a second call throws.
 */
package com.uh.hospital.exam;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class ExamPayActivity_ViewBinding<T extends ExamPayActivity> implements Unbinder {
  protected T target;

  private View payButtonView;

  public ExamPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mLLExamDetail = Utils.findRequiredViewAsType(source, R.id.ll_exam_detail, "field 'mLLExamDetail'", LinearLayout.class);
    // The button is kept as a plain View in payButtonView so unbind can remove its listener after
    // the typed field is cleared.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onPayConfrim'");
    target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    payButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayConfrim();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLLExamDetail = null;
    target.mBtnPay = null;

    payButtonView.setOnClickListener(null);
    payButtonView = null;

    this.target = null;
  }
}
