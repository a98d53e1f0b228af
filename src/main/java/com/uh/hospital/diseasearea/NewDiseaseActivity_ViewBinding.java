/*
 * Wires NewDiseaseActivity's views from a source view. Each required view is looked up by id and
 * cast, and the lookup fails with the given description if the view is missing or of the wrong
 * type. The submit view gets a debounced click listener that calls submitClick. unbind clears
 * every bound field and the listener, and it may be called only once.
 */
package com.uh.hospital.diseasearea;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.XWEditText;

public class NewDiseaseActivity_ViewBinding<T extends NewDiseaseActivity> implements Unbinder {
    protected T target;
    private View submitView;

    public NewDiseaseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmitText' and method 'submitClick'");
        target.mSubmitText = Utils.castView(view, R.id.submit, "field 'mSubmitText'", TextView.class);
        // Kept so that unbind can detach the click listener.
        submitView = view;
        // Debouncing drops rapid repeat taps, so quick double taps on submit do not run
        // submitClick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitClick();
            }
        });
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", XWEditText.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.tv_multipointmedicine = Utils.findRequiredViewAsType(source, R.id.tv_multipointmedicine, "field 'tv_multipointmedicine'", TextView.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSubmitText = null;
        target.mEtTitle = null;
        target.mEtContent = null;
        target.mTitle = null;
        target.mRecyclerView = null;
        target.tv_multipointmedicine =null;
        submitView.setOnClickListener(null);
        submitView = null;
        this.target = null;
    }
}
