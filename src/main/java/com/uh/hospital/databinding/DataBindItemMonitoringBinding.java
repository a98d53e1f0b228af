/*
 * Declares the binding type for the data_bind_item_monitoring layout, holding a MonitoringBean and
 * exposing the root layout and four text views as public final fields. The constructor only stores
 * the views it is given. Static inflate and bind factories forward DataBindingUtil's default
 * component to deprecated overloads, which inflate or bind with the layout id and cast the result;
 * setItem is left to the concrete subclass.
 */
package com.uh.hospital.databinding;

import android.databinding.Bindable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.bean.MonitoringBean;

public abstract class DataBindItemMonitoringBinding extends android.databinding.ViewDataBinding {
    /**
     * Null until setItem stores an item; getItem returns it unchanged.
     */
    @Bindable
    protected MonitoringBean mItem;
    public final RelativeLayout linearLayout;
    public final TextView tvAddress;
    public final TextView tvAge;
    public final TextView tvName;
    public final TextView tvSex;

    /**
     * The views arrive already located and cast by the subclass, which passes the root as
     * linearLayout.
     */
    protected DataBindItemMonitoringBinding(Object _bindingComponent, View _root, int _localFieldCount,
     RelativeLayout linearLayout, TextView tvAddress, TextView tvAge, TextView tvName, TextView tvSex) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout = linearLayout;
        this.tvAddress = tvAddress;
        this.tvAge = tvAge;
        this.tvName = tvName;
        this.tvSex = tvSex;
    }
    public abstract void setItem(MonitoringBean Item);
    public MonitoringBean getItem() {
        return mItem;
    }

    /**
     * root and attachToRoot follow LayoutInflater.inflate, and this overload uses the default
     * component.
     */
    public static DataBindItemMonitoringBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
                android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DataBindItemMonitoringBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
             Object bindingComponent) {
        return (DataBindItemMonitoringBinding)android.databinding.ViewDataBinding.inflateInternal(inflater,
                R.layout.data_bind_item_monitoring, root, attachToRoot,bindingComponent);
    }
    public static DataBindItemMonitoringBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DataBindItemMonitoringBinding inflate(LayoutInflater inflater,
             Object bindingComponent) {
        // Inflates with no parent and without attaching.
        return (DataBindItemMonitoringBinding)android.databinding.ViewDataBinding.inflateInternal(inflater,
                R.layout.data_bind_item_monitoring, null, false, bindingComponent);
    }
    public static DataBindItemMonitoringBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DataBindItemMonitoringBinding bind(View view,
             Object bindingComponent) {
        // The cast throws ClassCastException if the view's layout binds to another type.
        return (DataBindItemMonitoringBinding)bind(bindingComponent, view, R.layout.data_bind_item_monitoring);
    }
}
