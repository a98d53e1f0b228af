/*
 * Declares the binding type for the data_bind_item_hospital_branch layout, holding the bound
 * HosResultBean.HosBean and offering static inflate and bind factories. It exposes no view fields,
 * so every view of the row is held privately by the subclass. The overloads without a component
 * argument pass DataBindingUtil's default component to the deprecated ones, which inflate or bind
 * using the layout id and cast the result.
 */
package com.uh.hospital.databinding;

import android.databinding.Bindable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.uh.hospital.R;
import com.uh.hospital.booking.bean.HosResultBean;

public abstract class DataBindItemHospitalBranchBinding extends android.databinding.ViewDataBinding {
    /**
     * Null until the subclass's setItem stores an item; getItem returns it unchanged.
     */
    @Bindable
    protected HosResultBean.HosBean mItem;

    /**
     * Only the local field count is passed on, and the subclass passes 0.
     */
    protected DataBindItemHospitalBranchBinding(Object _bindingComponent, View _root, int _localFieldCount
            ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setItem(HosResultBean.HosBean Item);
    public HosResultBean.HosBean getItem() {
        return mItem;
    }

    /**
     * root and attachToRoot have the same meaning as in LayoutInflater.inflate.
     */
    public static DataBindItemHospitalBranchBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
                android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DataBindItemHospitalBranchBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
             Object bindingComponent) {
        // The cast throws ClassCastException if the layout yields a binding of another type.
        return (DataBindItemHospitalBranchBinding)android.databinding.ViewDataBinding.inflateInternal(inflater,
                R.layout.data_bind_item_hospital_branch, root, attachToRoot,bindingComponent);
    }
    public static DataBindItemHospitalBranchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DataBindItemHospitalBranchBinding inflate(LayoutInflater inflater,
             Object bindingComponent) {
        return (DataBindItemHospitalBranchBinding)android.databinding.ViewDataBinding.inflateInternal(inflater,
                R.layout.data_bind_item_hospital_branch, null, false, bindingComponent);
    }
    public static DataBindItemHospitalBranchBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DataBindItemHospitalBranchBinding bind(View view,
             Object bindingComponent) {
        // Binds a view that was already inflated from this layout.
        return (DataBindItemHospitalBranchBinding)bind(bindingComponent, view, R.layout.data_bind_item_hospital_branch);
    }
}
