/*
 * Declares the typed binding for the adapter_activity_yi_lian_ti layout: it holds the current
 * StudyMultiItem and direct references to the four views the layout binds, and offers static
 * factories. The inflate overloads build a new view tree from that layout through inflateInternal,
 * while bind attaches to a view that already exists. AdapterActivityYiLianTiBindingImpl implements
 * setItem and fills the views.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.yilianti.bean.StudyMultiItem;

public abstract class AdapterActivityYiLianTiBinding extends ViewDataBinding {

    @Bindable
    protected StudyMultiItem mItem;
    public final TextView adapterActivityYiLianTiHos;
    public final TextView adapterActivityYiLianTiName;
    public final TextView adapterActivityYiLianTiTitle;
    public final ImageView adapterActivityYiLianTiTitleIcon;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the four views
     * arrive already located and cast by the subclass.
     */
    protected AdapterActivityYiLianTiBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView adapterActivityYiLianTiHos, TextView adapterActivityYiLianTiName,
        TextView adapterActivityYiLianTiTitle, ImageView adapterActivityYiLianTiTitleIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adapterActivityYiLianTiHos = adapterActivityYiLianTiHos;
        this.adapterActivityYiLianTiName = adapterActivityYiLianTiName;
        this.adapterActivityYiLianTiTitle = adapterActivityYiLianTiTitle;
        this.adapterActivityYiLianTiTitleIcon = adapterActivityYiLianTiTitleIcon;
    }
    public abstract void setItem(@Nullable StudyMultiItem item);

    @Nullable
    public StudyMultiItem getItem() {
        return mItem;
    }

    @NonNull
    public static AdapterActivityYiLianTiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, whatever DataBindingUtil currently holds, possibly
        // null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterActivityYiLianTiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the new view is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<AdapterActivityYiLianTiBinding>inflateInternal(inflater, R.layout.adapter_activity_yi_lian_ti, root, attachToRoot, component);
    }
    @NonNull
    public static AdapterActivityYiLianTiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterActivityYiLianTiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the new root view gets no layout parameters
        // from a parent.
        return ViewDataBinding.<AdapterActivityYiLianTiBinding>inflateInternal(inflater, R.layout.adapter_activity_yi_lian_ti, null, false, component);
    }
    @Nullable
    public static AdapterActivityYiLianTiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static AdapterActivityYiLianTiBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever binding is created for this layout id; the result is nullable, so callers
        // must check it.
        return (AdapterActivityYiLianTiBinding)bind(component, view, R.layout.adapter_activity_yi_lian_ti);
    }
}
