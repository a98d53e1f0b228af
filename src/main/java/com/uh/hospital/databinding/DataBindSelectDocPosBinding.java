/*
 * Binds a DoctorBean to one row of the data_bind_select_doc_pos layout and exposes the row's rank
 * and hospital text views, two image views and a linear layout as public fields. Callers get an
 * instance from one of the inflate or bind factories and then call setItem. The concrete subclass
 * stores the bean in mItem and refreshes the views. Each factory without a component argument
 * passes the default binding component to its deprecated twin.
 */
package com.uh.hospital.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.login.bean.DoctorBean;

public abstract class DataBindSelectDocPosBinding extends ViewDataBinding {
  public final TextView doctorrank;

  public final TextView hospital;

  public final ImageView iv;

  public final ImageView ivcheck;

  public final LinearLayout layoutView;

  /**
   * Holds the last bean passed to setItem. getItem returns it unchanged, so it is null until
   * setItem has run.
   */
  @Bindable
  protected DoctorBean mItem;

  protected DataBindSelectDocPosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView doctorrank, TextView hospital, ImageView iv, ImageView ivcheck,
      LinearLayout layoutView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doctorrank = doctorrank;
    this.hospital = hospital;
    this.iv = iv;
    this.ivcheck = ivcheck;
    this.layoutView = layoutView;
  }

  /**
   * The implementation stores the bean in mItem, marks the binding dirty and schedules a rebind of
   * the views.
   */
  public abstract void setItem(DoctorBean item);

  public DoctorBean getItem() {
    return mItem;
  }

  public static DataBindSelectDocPosBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataBindSelectDocPosBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the layout into root. When attachToRoot is false, root only supplies layout
    // parameters and the view is not added to it.
    return ViewDataBinding.<DataBindSelectDocPosBinding>inflateInternal(inflater, R.layout.data_bind_select_doc_pos, root, attachToRoot, component);
  }

  public static DataBindSelectDocPosBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataBindSelectDocPosBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null root with no attachment gives a detached view that has no parent layout parameters.
    return ViewDataBinding.<DataBindSelectDocPosBinding>inflateInternal(inflater, R.layout.data_bind_select_doc_pos, null, false, component);
  }

  public static DataBindSelectDocPosBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataBindSelectDocPosBinding bind(View view, Object component) {
    // Wraps a view of this layout that is already inflated instead of inflating a new one.
    return (DataBindSelectDocPosBinding)bind(component, view, R.layout.data_bind_select_doc_pos);
  }
}
