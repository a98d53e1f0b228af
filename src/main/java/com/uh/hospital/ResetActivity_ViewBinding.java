/*
 * Binds ResetActivity's checkbox field and sends debounced clicks on the agreement view to
 * applyOpenOption. unbind clears both references and may run only once.
 */
package com.uh.hospital;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ResetActivity_ViewBinding<T extends ResetActivity> implements Unbinder {
    protected T target;

    private View applyOpenOptionView;

    public ResetActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckbox'", CheckBox.class);
        View view = Utils.findRequiredView(source, R.id.applyOpenOption, "method 'applyOpenOption'");
        this.applyOpenOptionView = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks before applyOpenOption is
        // called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.applyOpenOption();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws IllegalStateException instead of clearing
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mCheckbox = null;
            this.applyOpenOptionView.setOnClickListener(null);
            this.applyOpenOptionView = null;
            this.target = null;
        }
    }
}
