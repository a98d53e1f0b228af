/*
 * Binds RegisterHosActivity to its layout. It assigns the activity's three input fields from
 * source and routes taps on the submit button to submitClick through a debouncing listener. unbind
 * clears these and throws if called a second time.
 */
package com.uh.hospital.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class RegisterHosActivity_ViewBinding<T extends RegisterHosActivity> implements Unbinder {
    protected T target;

    private View submitView;

    public RegisterHosActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws when the id is missing or the view has the wrong type.
        target.mEtHosName = Utils.findRequiredViewAsType(source, R.id.hos_name, "field 'mEtHosName'", EditText.class);
        target.mEtDeptName = Utils.findRequiredViewAsType(source, R.id.dept_name, "field 'mEtDeptName'", EditText.class);

        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.phone_name, "field 'mEtPhone'", EditText.class);

        View submitBtn = Utils.findRequiredView(source, R.id.submit_register_btn, "method 'submitClick'");
        submitView = submitBtn;

        submitBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.submitClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtHosName = null;
        target.mEtDeptName = null;
        target.mEtPhone = null;


        // Removing the listener drops the click callback's reference to target.
        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
