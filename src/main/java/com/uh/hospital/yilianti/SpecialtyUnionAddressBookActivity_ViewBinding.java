/*
 * Wires SpecialtyUnionAddressBookActivity to its layout: the constructor assigns the tree
 * container field and routes taps on the scan icon to onScanClick, and unbind undoes both.
 */
package com.uh.hospital.yilianti;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class SpecialtyUnionAddressBookActivity_ViewBinding<T extends SpecialtyUnionAddressBookActivity> implements Unbinder {
    protected T target;
    private View scanView;

    public SpecialtyUnionAddressBookActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the container id is missing from source, so a layout
        // without it fails here rather than later in init.
        target.mDoctorTreeContainer = Utils.findRequiredViewAsType(source, R.id.frag_ylt_ysq_contact_treeview_container, "field 'mDoctorTreeContainer'", FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onScanClick'");
        scanView = view;
        // DebouncingOnClickListener drops repeated taps in quick succession, so a double tap
        // starts one permission request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onScanClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mDoctorTreeContainer = null;

        scanView.setOnClickListener(null);
        scanView = null;

        this.target = null;
    }
}
