/*
 * Adds debounced click bindings for the back and close icons on top of the base web-view binding.
 * The back icon calls backClick() and the close icon calls closeClick(). unbind() first lets the
 * superclass clear its bindings and then detaches both listeners.
 */
package com.uh.hospital.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.base.BaseWebViewActivity_ViewBinding;

public class LiveBroadcastActivity_ViewBinding<T extends LiveBroadcastActivity> extends BaseWebViewActivity_ViewBinding<T> {

    private View backView;
    private View closeView;

    public LiveBroadcastActivity_ViewBinding(final T target, View view) {
        super(target, view);

        backView = Utils.findRequiredView(view, R.id.iv_back, "method 'backClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backClick();
            }
        });

        closeView = Utils.findRequiredView(view, R.id.iv_close, "method 'closeClick'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Runs the superclass unbind before this class's listeners are detached.
        super.unbind();
        backView.setOnClickListener(null);
        backView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
