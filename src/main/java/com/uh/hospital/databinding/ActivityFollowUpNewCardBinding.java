/*
 * Binds the activity_follow_up_new_card layout and exposes thirteen of its views as final typed
 * fields, among them text fields, a PhoneEditText and two TagFlowLayouts. It declares no bindable
 * variables. Static inflate and bind factories create an instance from a LayoutInflater or attach
 * one to an existing view. The overloads without a component fill in DataBindingUtil's default
 * component, and all inflation goes through ViewDataBinding.inflateInternal with this layout's id.
 */
package com.uh.hospital.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.view.PhoneEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class ActivityFollowUpNewCardBinding extends ViewDataBinding {
    @NonNull
    public final TextView addressEt;
    @NonNull
    public final TextView addressTv;
    @NonNull
    public final Button btnSure;
    @NonNull
    public final EditText etDetailAddr;
    @NonNull
    public final TagFlowLayout flowlayoutDiseases;
    @NonNull
    public final TagFlowLayout flowlayoutSpec;
    @NonNull
    public final EditText idcardEt;
    @NonNull
    public final TextView idcardTv;
    @NonNull
    public final EditText nameEt;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final PhoneEditText phoneEt;
    @NonNull
    public final TextView phoneTv;
    @NonNull
    public final RelativeLayout rlAddress;
    /**
     * Each view is supplied by the subclass constructor, which takes them from its mapped bindings
     * array; _localFieldCount goes straight to ViewDataBinding.
     */
    protected ActivityFollowUpNewCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             TextView addressEt, TextView addressTv, Button btnSure, EditText etDetailAddr, TagFlowLayout flowlayoutDiseases, TagFlowLayout flowlayoutSpec, EditText idcardEt, TextView idcardTv, EditText nameEt, TextView nameTv, PhoneEditText phoneEt, TextView phoneTv, RelativeLayout rlAddress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressEt = addressEt;
        this.addressTv = addressTv;
        this.btnSure = btnSure;
        this.etDetailAddr = etDetailAddr;
        this.flowlayoutDiseases = flowlayoutDiseases;
        this.flowlayoutSpec = flowlayoutSpec;
        this.idcardEt = idcardEt;
        this.idcardTv = idcardTv;
        this.nameEt = nameEt;
        this.nameTv = nameTv;
        this.phoneEt = phoneEt;
        this.phoneTv = phoneTv;
        this.rlAddress = rlAddress;
    }
    /**
     * With attachToRoot true the inflated layout is added to root; with false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static ActivityFollowUpNewCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_follow_up_new_card, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ActivityFollowUpNewCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_follow_up_new_card and returns the binding for it; a null
        // component is accepted.
        return ViewDataBinding.<ActivityFollowUpNewCardBinding>inflateInternal(inflater, R.layout.activity_follow_up_new_card, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so the caller must place the returned root view, for example with
     * setContentView(binding.getRoot()).
     */
    @NonNull
    public static ActivityFollowUpNewCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_follow_up_new_card, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ActivityFollowUpNewCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityFollowUpNewCardBinding>inflateInternal(inflater, R.layout.activity_follow_up_new_card, null, false, component);
    }
    /**
     * Binds a view that was already inflated from this layout, using the default component.
     */
    public static ActivityFollowUpNewCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ActivityFollowUpNewCardBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns a general binding, which is cast here; the cast holds only
        // if view came from activity_follow_up_new_card.
        return (ActivityFollowUpNewCardBinding)bind(component, view, R.layout.activity_follow_up_new_card);
    }
}
