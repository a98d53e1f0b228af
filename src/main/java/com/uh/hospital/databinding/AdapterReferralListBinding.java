/*
 * Declares the typed binding for the adapter_referral_list layout, holding the current
 * MyTransferingListBean.TransferingBean and public references to the name and sex views only. The
 * inflate overloads create a new tree from that layout, and bind wraps an inflated one.
 * AdapterReferralListBindingImpl implements setItem and keeps the row's other views itself.
 */
package com.uh.hospital.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.yilianti.bean.MyTransferingListBean;

public abstract class AdapterReferralListBinding extends ViewDataBinding {

    @Bindable
    protected MyTransferingListBean.TransferingBean mItem;
    public final TextView adapterActivityReferralListItemName;
    public final TextView adapterActivityReferralListItemSex;

    /**
     * Only two views pass through this constructor; the row's remaining views are not exposed
     * here.
     */
    protected AdapterReferralListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView adapterActivityReferralListItemName, TextView adapterActivityReferralListItemSex) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adapterActivityReferralListItemName = adapterActivityReferralListItemName;
        this.adapterActivityReferralListItemSex = adapterActivityReferralListItemSex;
    }
    public abstract void setItem(@Nullable MyTransferingListBean.TransferingBean item);

    @Nullable
    public MyTransferingListBean.TransferingBean getItem() {
        return mItem;
    }

    @NonNull
    public static AdapterReferralListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterReferralListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends its layout parameters and the caller adds the
        // view.
        return ViewDataBinding.<AdapterReferralListBinding>inflateInternal(inflater, R.layout.adapter_referral_list, root, attachToRoot, component);
    }
    @NonNull
    public static AdapterReferralListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterReferralListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is supplied, so the root view gets no layout parameters from one.
        return ViewDataBinding.<AdapterReferralListBinding>inflateInternal(inflater, R.layout.adapter_referral_list, null, false, component);
    }
    @Nullable
    public static AdapterReferralListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static AdapterReferralListBinding bind(@NonNull View view, @Nullable Object component) {
        // Nullable result; callers should check it before reading views.
        return (AdapterReferralListBinding)bind(component, view, R.layout.adapter_referral_list);
    }
}
