/*
 * Binds a ContactDoctorActivity to its layout and later undoes that binding. The constructor fills
 * the activity's two view fields and routes clicks on the submit view to submitClick. unbind
 * clears those fields and the listener, and it can succeed only once per binding.
 */
package com.uh.hospital.ask;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.XWEditText;

/**
 * <>里是泛型 在类中是T
 */
public class ContactDoctorActivity_ViewBinding<T extends ContactDoctorActivity> implements Unbinder {
    protected T target;

    private View submitView;

    public ContactDoctorActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted
        // text names the field in that error.
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", XWEditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        submitView = Utils.findRequiredView(source, R.id.submit, "method 'submitClick'");
        // The debouncing listener filters rapid repeat taps, which keeps one burst of clicks from
        // starting several submits.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitClick();

            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        //如果已经解绑过了的话 不能再次解绑 会抛出异常
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");


        target.mEtContent = null;
        target.mRecyclerView = null;

        // The listener is detached because it holds a reference to target.
        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
