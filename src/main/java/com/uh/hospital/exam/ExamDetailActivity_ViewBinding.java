/*
 * Wires ExamDetailActivity's views and click handler. The constructor looks up the list container
 * and the pay button in the source view, stores them on the target and routes pay-button clicks to
 * onPayClick. unbind reverses all of this.
 */
package com.uh.hospital.exam;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class ExamDetailActivity_ViewBinding<T extends ExamDetailActivity>
        implements Unbinder {
    protected T target;

    private View payButtonView;

    public ExamDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mLLExamDetail = Utils.findRequiredViewAsType(source,
                R.id.ll_exam_detail, "field 'mLLExamDetail'", LinearLayout.class);
        // Required lookups throw if the id is absent from the layout, so a layout that lacks
        // btn_pay fails here rather than later.
        View view = Utils.findRequiredView(source, R.id.btn_pay,
                "field 'mBtnPay' and method 'onPayClick'");
        target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'",
                Button.class);
        payButtonView = view;
        // The debouncing listener drops a rapid repeat click, so a quick double tap calls
        // onPayClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPayClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind nulls target at its end, so a second call lands here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mLLExamDetail = null;
        target.mBtnPay = null;

        payButtonView.setOnClickListener(null);
        payButtonView = null;

        this.target = null;
    }
}
