/*
 * Declares the binding for the data_bind_item_video_type layout, whose only view is the tvTypeName
 * text and whose variable is an OnlineVideoTypeBean item. Static factories inflate that layout or
 * attach to an already inflated view. The overloads without a component supply the default binding
 * component to the deprecated ones, which call the data binding library.
 */
package com.uh.hospital.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.bean.OnlineVideoTypeBean;

public abstract class DataBindItemVideoTypeBinding extends ViewDataBinding {
  /**
   * This text view is also the layout's root, because the subclass passes bindings slot 0 (the
   * root) as this field.
   */
  public final TextView tvTypeName;

  /**
   * Stays null until setItem runs, and getItem returns it as stored.
   */
  @Bindable
  protected OnlineVideoTypeBean mItem;

  protected DataBindItemVideoTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTypeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTypeName = tvTypeName;
  }

  public abstract void setItem(OnlineVideoTypeBean item);

  public OnlineVideoTypeBean getItem() {
    return mItem;
  }

  public static DataBindItemVideoTypeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataBindItemVideoTypeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Passes root and attachToRoot through to inflateInternal. With attachToRoot false the parent
    // still supplies layout parameters but the row is not added to it.
    return ViewDataBinding.<DataBindItemVideoTypeBinding>inflateInternal(inflater, R.layout.data_bind_item_video_type, root, attachToRoot, component);
  }

  public static DataBindItemVideoTypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataBindItemVideoTypeBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<DataBindItemVideoTypeBinding>inflateInternal(inflater, R.layout.data_bind_item_video_type, null, false, component);
  }

  public static DataBindItemVideoTypeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataBindItemVideoTypeBinding bind(View view, Object component) {
    return (DataBindItemVideoTypeBinding)bind(component, view, R.layout.data_bind_item_video_type);
  }
}
