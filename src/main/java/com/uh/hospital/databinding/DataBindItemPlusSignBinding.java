/*
 * Declares the binding for the data_bind_item_plus_sign layout. It holds the PlusSign item bound
 * into that row, and its static factories either inflate the layout or attach to a view that is
 * already inflated. The overloads without a component pass the default binding component to the
 * deprecated overloads, which do the work through the data binding library. Subclasses implement
 * setItem so that storing an item also schedules the views to refresh.
 */
package com.uh.hospital.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.uh.hospital.R;
import com.uh.hospital.bean.PlusSign;

public abstract class DataBindItemPlusSignBinding extends ViewDataBinding {
  /**
   * Read by the subclass when it binds. getItem returns it as stored, so it is null until setItem
   * first runs.
   */
  @Bindable
  protected PlusSign mItem;

  protected DataBindItemPlusSignBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(PlusSign item);

  public PlusSign getItem() {
    return mItem;
  }

  public static DataBindItemPlusSignBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataBindItemPlusSignBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<DataBindItemPlusSignBinding>inflateInternal(inflater, R.layout.data_bind_item_plus_sign, root, attachToRoot, component);
  }

  public static DataBindItemPlusSignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataBindItemPlusSignBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<DataBindItemPlusSignBinding>inflateInternal(inflater, R.layout.data_bind_item_plus_sign, null, false, component);
  }

  public static DataBindItemPlusSignBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataBindItemPlusSignBinding bind(View view, Object component) {
    return (DataBindItemPlusSignBinding)bind(component, view, R.layout.data_bind_item_plus_sign);
  }
}
