/*
 * Binds a GroupInfo to the item_ytl_ysq_doctor_group layout and exposes its two image views and
 * three text views as public fields, for the group name, the manager name and the hospital info.
 * Callers obtain an instance from an inflate or bind factory and then call setItem. The concrete
 * subclass keeps the bean in mItem and fills the text views from it. Each overload without a
 * component uses the default binding component.
 */
package com.uh.hospital.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.bean.GroupInfo;

public abstract class ItemYtlYsqDoctorGroupBinding extends ViewDataBinding {
  public final ImageView imageView2;

  public final ImageView ivGroup;

  public final TextView tvGroupManagerName;

  public final TextView tvGroupName;

  public final TextView tvHosInfo;

  /**
   * Holds the last bean passed to setItem. getItem returns it unchanged, and it is null before the
   * first call.
   */
  @Bindable
  protected GroupInfo mItem;

  protected ItemYtlYsqDoctorGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView2, ImageView ivGroup, TextView tvGroupManagerName,
      TextView tvGroupName, TextView tvHosInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView2 = imageView2;
    this.ivGroup = ivGroup;
    this.tvGroupManagerName = tvGroupManagerName;
    this.tvGroupName = tvGroupName;
    this.tvHosInfo = tvHosInfo;
  }

  /**
   * The implementation stores the bean, marks the binding dirty and requests a rebind.
   */
  public abstract void setItem(GroupInfo item);

  public GroupInfo getItem() {
    return mItem;
  }

  public static ItemYtlYsqDoctorGroupBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemYtlYsqDoctorGroupBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates into root. When attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<ItemYtlYsqDoctorGroupBinding>inflateInternal(inflater, R.layout.item_ytl_ysq_doctor_group, root, attachToRoot, component);
  }

  public static ItemYtlYsqDoctorGroupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemYtlYsqDoctorGroupBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null root without attaching, so the view is returned detached.
    return ViewDataBinding.<ItemYtlYsqDoctorGroupBinding>inflateInternal(inflater, R.layout.item_ytl_ysq_doctor_group, null, false, component);
  }

  public static ItemYtlYsqDoctorGroupBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemYtlYsqDoctorGroupBinding bind(View view, Object component) {
    // Wraps a view of this layout that already exists instead of inflating one.
    return (ItemYtlYsqDoctorGroupBinding)bind(component, view, R.layout.item_ytl_ysq_doctor_group);
  }
}
