/*
 * Gives typed access to the views of the activity_invite_patient_sign layout. The final fields
 * hold the two EditText inputs, the PhoneEditText, their three labels and the next button, and the
 * constructor fills them once. Callers get an instance through the static inflate or bind methods,
 * which pass this layout's resource id to ViewDataBinding and cast the result to this type.
 */
package com.uh.hospital.databinding;

import android.databinding.ViewDataBinding;

public abstract class ActivityInvitePatientSignBinding extends android.databinding.ViewDataBinding {

    public final android.widget.Button btnNext;
    public final android.widget.EditText idcardEt;
    public final android.widget.TextView idcardTv;
    public final android.widget.EditText nameEt;
    public final android.widget.TextView nameTv;
    public final com.uh.hospital.view.PhoneEditText phoneEt;
    public final android.widget.TextView phoneTv;
  /**
   * Only a subclass can build one. It passes the views it has already found in exactly this order,
   * and localFieldCount tells the base class how many observed fields it must track.
   */
  protected ActivityInvitePatientSignBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.Button btnNext
        , android.widget.EditText idcardEt
        , android.widget.TextView idcardTv
        , android.widget.EditText nameEt
        , android.widget.TextView nameTv
        , com.uh.hospital.view.PhoneEditText phoneEt
        , android.widget.TextView phoneTv
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.btnNext = btnNext;
        this.idcardEt = idcardEt;
        this.idcardTv = idcardTv;
        this.nameEt = nameEt;
        this.nameTv = nameTv;
        this.phoneEt = phoneEt;
        this.phoneTv = phoneTv;
    }


    /**
     * Fills in DataBindingUtil's default component, so the four-argument overload below does the
     * actual inflation.
     */
    public static ActivityInvitePatientSignBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityInvitePatientSignBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityInvitePatientSignBinding)ViewDataBinding.inflateInternal(inflater, com.uh.hospital.R.layout.activity_invite_patient_sign, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without attaching, because this chain ends by passing a null parent and
     * attachToRoot false.
     */
    public static ActivityInvitePatientSignBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityInvitePatientSignBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        return (ActivityInvitePatientSignBinding)ViewDataBinding.inflateInternal(inflater, com.uh.hospital.R.layout.activity_invite_patient_sign, null, false, bindingComponent);
    }

    /**
     * Binds a view tree that already exists, using the default component and this layout's id.
     */
    public static ActivityInvitePatientSignBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityInvitePatientSignBinding bind(android.view.View view, Object bindingComponent) {
        return (ActivityInvitePatientSignBinding)bind(bindingComponent, view, com.uh.hospital.R.layout.activity_invite_patient_sign);
    }
}
