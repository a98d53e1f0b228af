/*
 * Exposes the thirteen views of the activity_sign_patient_msg_confirm layout as public final
 * fields. They are nine text fields, one of them a PhoneEditText, plus a button, a checkbox, a
 * container LinearLayout and a RecyclerView. Instances come only from the static inflate and bind
 * methods or from a subclass constructor that supplies the views. The inflate and bind methods
 * pass this layout's resource id to ViewDataBinding and cast the binding it returns.
 */
package com.uh.hospital.databinding;

import android.databinding.ViewDataBinding;

public abstract class ActivitySignPatientMsgConfirmBinding extends android.databinding.ViewDataBinding {

    public final android.widget.TextView addressTv;
    public final android.widget.Button btnSure;
    public final android.widget.CheckBox checkbox;
    public final android.widget.LinearLayout llPatientMsg;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.TextView tvAddr;
    public final android.widget.TextView tvDetailAddr;
    public final android.widget.TextView tvIdcard;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvOption;
    public final android.widget.TextView tvPack;
    /**
     * Unlike the other tv fields, tvPhone is typed as PhoneEditText, so callers get that class's
     * API directly.
     */
    public final com.uh.hospital.view.PhoneEditText tvPhone;
    public final android.widget.TextView tvTeam;
  /**
   * The parameter order must match the field order exactly. Many arguments share the type
   * TextView, so swapping two of them would still compile but would wire the wrong widgets.
   */
  protected ActivitySignPatientMsgConfirmBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.TextView addressTv
        , android.widget.Button btnSure
        , android.widget.CheckBox checkbox
        , android.widget.LinearLayout llPatientMsg
        , android.support.v7.widget.RecyclerView recyclerView
        , android.widget.TextView tvAddr
        , android.widget.TextView tvDetailAddr
        , android.widget.TextView tvIdcard
        , android.widget.TextView tvName
        , android.widget.TextView tvOption
        , android.widget.TextView tvPack
        , com.uh.hospital.view.PhoneEditText tvPhone
        , android.widget.TextView tvTeam
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.addressTv = addressTv;
        this.btnSure = btnSure;
        this.checkbox = checkbox;
        this.llPatientMsg = llPatientMsg;
        this.recyclerView = recyclerView;
        this.tvAddr = tvAddr;
        this.tvDetailAddr = tvDetailAddr;
        this.tvIdcard = tvIdcard;
        this.tvName = tvName;
        this.tvOption = tvOption;
        this.tvPack = tvPack;
        this.tvPhone = tvPhone;
        this.tvTeam = tvTeam;
    }


    /**
     * Passes DataBindingUtil's default component on to the four-argument overload.
     */
    public static ActivitySignPatientMsgConfirmBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySignPatientMsgConfirmBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates activity_sign_patient_msg_confirm into root, attaching it only when
        // attachToRoot is true, then casts the binding that inflateInternal returns.
        return (ActivitySignPatientMsgConfirmBinding)ViewDataBinding.inflateInternal(inflater, com.uh.hospital.R.layout.activity_sign_patient_msg_confirm, root, attachToRoot, bindingComponent);
    }

    public static ActivitySignPatientMsgConfirmBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySignPatientMsgConfirmBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // With no parent given, the layout's root view comes back unattached.
        return (ActivitySignPatientMsgConfirmBinding)ViewDataBinding.inflateInternal(inflater, com.uh.hospital.R.layout.activity_sign_patient_msg_confirm, null, false, bindingComponent);
    }

    public static ActivitySignPatientMsgConfirmBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySignPatientMsgConfirmBinding bind(android.view.View view, Object bindingComponent) {
        // Passes this class's layout id together with the view to ViewDataBinding.bind and casts
        // the result.
        return (ActivitySignPatientMsgConfirmBinding)bind(bindingComponent, view, com.uh.hospital.R.layout.activity_sign_patient_msg_confirm);
    }
}
