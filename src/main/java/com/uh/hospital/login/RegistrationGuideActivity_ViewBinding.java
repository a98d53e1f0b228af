/*
 * Assigns RegistrationGuideActivity's title text and web view from source, throwing if either id
 * is missing. unbind clears both fields and throws on a second call.
 */
package com.uh.hospital.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.LJWebView;

public class RegistrationGuideActivity_ViewBinding<T extends RegistrationGuideActivity> implements Unbinder {
    protected T target;

    /**
     * No listeners are set here, so unbind has only fields to clear.
     */
    public RegistrationGuideActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);

        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", LJWebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_title = null;
        target.webview = null;

        this.target = null;
    }
}
