/*
 * Binds a TransYltListBean to one row of the data_bind_trans_list layout. Unlike the other row
 * bindings, it exposes no views as fields, because every view it fills is held privately by the
 * concrete subclass. Callers inflate or bind through the static factories and then hand the bean
 * to setItem, which stores it in mItem and refreshes the row.
 */
package com.uh.hospital.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.uh.hospital.R;
import com.uh.hospital.bean.TransYltListBean;

public abstract class DataBindTransListBinding extends ViewDataBinding {
  /**
   * Holds the last bean given to setItem. It is null until then, and getItem returns it unchanged.
   */
  @Bindable
  protected TransYltListBean mItem;

  protected DataBindTransListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation records the new bean, marks the binding dirty and requests a rebind.
   */
  public abstract void setItem(TransYltListBean item);

  public TransYltListBean getItem() {
    return mItem;
  }

  public static DataBindTransListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataBindTransListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the layout into root. When attachToRoot is false, root only provides layout
    // parameters.
    return ViewDataBinding.<DataBindTransListBinding>inflateInternal(inflater, R.layout.data_bind_trans_list, root, attachToRoot, component);
  }

  public static DataBindTransListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataBindTransListBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent, so the returned root view has no parent layout parameters.
    return ViewDataBinding.<DataBindTransListBinding>inflateInternal(inflater, R.layout.data_bind_trans_list, null, false, component);
  }

  public static DataBindTransListBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataBindTransListBinding bind(View view, Object component) {
    // Attaches the binding to a view of this layout that has already been inflated.
    return (DataBindTransListBinding)bind(component, view, R.layout.data_bind_trans_list);
  }
}
