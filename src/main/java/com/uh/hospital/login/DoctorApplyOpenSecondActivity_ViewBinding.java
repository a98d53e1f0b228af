/*
 * Connects the second application screen's four certificate image views and its confirm button to
 * DoctorApplyOpenSecondActivity, and sends each click to the matching handler. The constructor
 * looks up each view by id, stores the image views in the activity's fields, and keeps its own
 * references so their listeners can be cleared later. unbind undoes all of this and may run only
 * once.
 */
package com.uh.hospital.login;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class DoctorApplyOpenSecondActivity_ViewBinding<T extends DoctorApplyOpenSecondActivity> implements Unbinder {
    /**
     * Becomes null in unbind and serves as the marker that the bindings were cleared.
     */
    protected T target;

    /**
     * These references are kept apart from the target's fields, so unbind can detach every
     * listener, the confirm button's included, though the activity has no field for it.
     */
    private View viewCert1;
    private View viewCert2;
    private View viewCert3;
    private View viewCert4;
    private View viewSureBtn;

    public DoctorApplyOpenSecondActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the layout lacks this id, so a
        // layout mismatch shows up at bind time.
        view = Utils.findRequiredView(source, R.id.iv_cert_1, "field 'mIvCert1' and method 'certFrontClick'");
        target.mIvCert1 = Utils.castView(view, R.id.iv_cert_1, "field 'mIvCert1'", ImageView.class);
        viewCert1 = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // reset, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.certFrontClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cert_2, "field 'mIvCert2' and method 'certBackClick'");
        target.mIvCert2 = Utils.castView(view, R.id.iv_cert_2, "field 'mIvCert2'", ImageView.class);
        viewCert2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.certBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cert_3, "field 'mIvCert3' and method 'certGradeClick'");
        target.mIvCert3 = Utils.castView(view, R.id.iv_cert_3, "field 'mIvCert3'", ImageView.class);
        viewCert3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.certGradeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cert_4, "field 'mIvCert4' and method 'certWorkClick'");
        target.mIvCert4 = Utils.castView(view, R.id.iv_cert_4, "field 'mIvCert4'", ImageView.class);
        viewCert4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.certWorkClick();
            }
        });
        // The confirm button is only wired to sureClick; the activity stores no field for it.
        view = Utils.findRequiredView(source, R.id.sure_btn, "method 'sureClick'");
        viewSureBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sureClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvCert1 = null;
        target.mIvCert2 = null;
        target.mIvCert3 = null;
        target.mIvCert4 = null;

        // Listeners are removed so the views stop referencing the activity through the anonymous
        // listener classes.
        viewCert1.setOnClickListener(null);
        viewCert1 = null;
        viewCert2.setOnClickListener(null);
        viewCert2 = null;
        viewCert3.setOnClickListener(null);
        viewCert3 = null;
        viewCert4.setOnClickListener(null);
        viewCert4 = null;
        viewSureBtn.setOnClickListener(null);
        viewSureBtn = null;

        this.target = null;
    }
}
