/*
 * Binds PatientQuestionActivity's show-question area. The required ll_show_question view gets a
 * debounced click listener that calls onShowClick, and unbind removes that listener and drops both
 * references. Calling unbind a second time throws IllegalStateException.
 */
package com.uh.hospital.diseasearea;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class PatientQuestionActivity_ViewBinding<T extends PatientQuestionActivity> implements Unbinder {

    protected T target;

    private View showQuestionView;

    public PatientQuestionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Fails at bind time if the layout lacks ll_show_question. Flag 0 only hides this view, so
        // the lookup still finds it.
        showQuestionView = Utils.findRequiredView(source, R.id.ll_show_question, "method 'onShowClick'");
        showQuestionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowClick();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        showQuestionView.setOnClickListener(null);
        showQuestionView = null;

        this.target = null;
    }
}
