/*
 * Connects LoginHospitalTypeActivity to its layout. It finds the list, register button, search
 * field and tip text in source and assigns them to the activity's fields. It also wires the
 * register button to registerHosClick and the search icon to searchClick. unbind reverses all of
 * this and may run only once.
 */
package com.uh.hospital.login;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class LoginHospitalTypeActivity_ViewBinding<T extends LoginHospitalTypeActivity> implements Unbinder {
    /**
     * Set to null by unbind; its null check is what makes a second unbind throw.
     */
    protected T target;

    private View registerBtnView;
    private View searchView;

    /**
     * Each required lookup throws if the id is missing or the view has the wrong type, naming the
     * field or method in the message.
     */
    public LoginHospitalTypeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.register_hos_btn, "field 'mRegisterBtn' and method 'registerHosClick'");
        target.mRegisterBtn = Utils.castView(view, R.id.register_hos_btn, "field 'mRegisterBtn'", Button.class);
        registerBtnView = view;
        // The debouncing listener drops rapid repeat taps before calling the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.registerHosClick();
            }
        });

        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);

        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);

        View searchTv = Utils.findRequiredView(source, R.id.iv_search, "method 'searchClick'");
        searchView = searchTv;
        searchTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.searchClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears the activity's view fields and both click listeners, so none of these are
        // referenced from here afterwards.
        target.mRecyclerView = null;
        target.mRegisterBtn = null;
        target.mEtSearch = null;
        target.mTvTip = null;

        registerBtnView.setOnClickListener(null);
        registerBtnView = null;
        searchView.setOnClickListener(null);
        searchView = null;

        this.target = null;
    }
}
