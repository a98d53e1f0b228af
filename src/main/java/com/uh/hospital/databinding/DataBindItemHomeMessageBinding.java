/*
 * Declares the binding type for the data_bind_item_home_message layout, holding the bound
 * IndexMessageBean and the icon view and offering static inflate and bind factories. Each factory
 * without a component argument forwards DataBindingUtil's default component to its deprecated
 * overload, which does the work with the layout id and casts the result; setItem is left to the
 * concrete subclass.
 */
package com.uh.hospital.databinding;

import android.databinding.Bindable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.uh.hospital.R;
import com.uh.hospital.bean.IndexMessageBean;

public abstract class DataBindItemHomeMessageBinding extends android.databinding.ViewDataBinding {
    /**
     * Null until setItem runs; getItem returns it unchanged.
     */
    @Bindable
    protected IndexMessageBean mItem;
    public final ImageView ivIcon;

    /**
     * _localFieldCount is how many observable fields the binding tracks; the subclass passes 0.
     */
    protected DataBindItemHomeMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
     ImageView ivIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
    }
    public abstract void setItem(IndexMessageBean Item);
    public IndexMessageBean getItem() {
        return mItem;
    }

    /**
     * root and attachToRoot have the same meaning as in LayoutInflater.inflate.
     */
    public static DataBindItemHomeMessageBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
                android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DataBindItemHomeMessageBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
             Object bindingComponent) {
        // The cast assumes the layout's binding is this type; any other type would throw
        // ClassCastException.
        return (DataBindItemHomeMessageBinding)android.databinding.ViewDataBinding.inflateInternal(inflater,
                R.layout.data_bind_item_home_message, root, attachToRoot,bindingComponent);
    }
    public static DataBindItemHomeMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DataBindItemHomeMessageBinding inflate(LayoutInflater inflater,
             Object bindingComponent) {
        // Inflates with no parent and never attaches.
        return (DataBindItemHomeMessageBinding)android.databinding.ViewDataBinding.inflateInternal(inflater,
                R.layout.data_bind_item_home_message, null, false, bindingComponent);
    }
    public static DataBindItemHomeMessageBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DataBindItemHomeMessageBinding bind(View view,
             Object bindingComponent) {
        // Binds a view that was already inflated from this layout.
        return (DataBindItemHomeMessageBinding)bind(bindingComponent, view, R.layout.data_bind_item_home_message);
    }
}
