/*
 * Connects the tv_reply view in a PatientQuestionDetailActivity layout to its onReplyClick method
 * through a debouncing click listener, and undoes that link on unbind.
 */
package com.uh.hospital.diseasearea;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class PatientQuestionDetailActivity_ViewBinding<T extends PatientQuestionDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listener it set.
     */
    private View replyView;

    public PatientQuestionDetailActivity_ViewBinding(final T target, View source) {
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
        // A second unbind throws, because target is cleared at the end of the first.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");


        replyView.setOnClickListener(null);
        replyView = null;


        this.target = null;
}
}
