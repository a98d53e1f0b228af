/*
 * Holds the thirteen views of the activity_sign_patient_sele_msg layout as public final fields.
 * They are five TextViews, an EditText and a PhoneEditText, two TagFlowLayout views, a
 * RecyclerView, a LinearLayout, a RelativeLayout and a Button. The protected constructor sets each
 * field once. The static inflate and bind overloads all end in ViewDataBinding calls that carry
 * this layout's resource id, and the variants without a component argument fill in
 * DataBindingUtil's default component.
 */
package com.uh.hospital.databinding;

import android.databinding.ViewDataBinding;

public abstract class ActivitySignPatientSeleMsgBinding extends android.databinding.ViewDataBinding {

    /**
     * addressEt is typed as a TextView despite its et prefix, so this field offers no
     * EditText-specific methods.
     */
    public final android.widget.TextView addressEt;
    public final android.widget.TextView addressTv;
    public final android.widget.Button btnNext;
    public final android.widget.EditText etDetailAddr;
    public final com.uh.hospital.view.PhoneEditText etPhone;
    public final com.zhy.view.flowlayout.TagFlowLayout flowlayoutDiseases;
    public final com.zhy.view.flowlayout.TagFlowLayout flowlayoutSpec;
    public final android.widget.LinearLayout llPatientMsg;
    public final android.support.v7.widget.RecyclerView recyclerview;
    public final android.widget.RelativeLayout rlAddress;
    public final android.widget.TextView tvIdcard;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvTip;
  /**
   * Receives the views the subclass has already resolved. Nothing here checks them for null, so a
   * null argument simply becomes a null field.
   */
  protected ActivitySignPatientSeleMsgBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.TextView addressEt
        , android.widget.TextView addressTv
        , android.widget.Button btnNext
        , android.widget.EditText etDetailAddr
        , com.uh.hospital.view.PhoneEditText etPhone
        , com.zhy.view.flowlayout.TagFlowLayout flowlayoutDiseases
        , com.zhy.view.flowlayout.TagFlowLayout flowlayoutSpec
        , android.widget.LinearLayout llPatientMsg
        , android.support.v7.widget.RecyclerView recyclerview
        , android.widget.RelativeLayout rlAddress
        , android.widget.TextView tvIdcard
        , android.widget.TextView tvName
        , android.widget.TextView tvTip
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.addressEt = addressEt;
        this.addressTv = addressTv;
        this.btnNext = btnNext;
        this.etDetailAddr = etDetailAddr;
        this.etPhone = etPhone;
        this.flowlayoutDiseases = flowlayoutDiseases;
        this.flowlayoutSpec = flowlayoutSpec;
        this.llPatientMsg = llPatientMsg;
        this.recyclerview = recyclerview;
        this.rlAddress = rlAddress;
        this.tvIdcard = tvIdcard;
        this.tvName = tvName;
        this.tvTip = tvTip;
    }


    public static ActivitySignPatientSeleMsgBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySignPatientSeleMsgBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates activity_sign_patient_sele_msg under root and casts the resulting binding to
        // this type.
        return (ActivitySignPatientSeleMsgBinding)ViewDataBinding.inflateInternal(inflater, com.uh.hospital.R.layout.activity_sign_patient_sele_msg, root, attachToRoot, bindingComponent);
    }

    public static ActivitySignPatientSeleMsgBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySignPatientSeleMsgBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // Does the same inflation with a null parent and attachToRoot false, so the caller has to
        // attach the root view itself.
        return (ActivitySignPatientSeleMsgBinding)ViewDataBinding.inflateInternal(inflater, com.uh.hospital.R.layout.activity_sign_patient_sele_msg, null, false, bindingComponent);
    }

    public static ActivitySignPatientSeleMsgBinding bind(android.view.View view) {
        // Entry point that uses the default component for a view tree that already exists.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySignPatientSeleMsgBinding bind(android.view.View view, Object bindingComponent) {
        // Asks ViewDataBinding to bind the view using this layout's id, then casts the result.
        return (ActivitySignPatientSeleMsgBinding)bind(bindingComponent, view, com.uh.hospital.R.layout.activity_sign_patient_sele_msg);
    }
}
