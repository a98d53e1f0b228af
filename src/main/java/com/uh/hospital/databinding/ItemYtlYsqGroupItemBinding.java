/*
 * Binds one doctor entry of a group, a GroupInfoBean.DoctorlistEntity, to the
 * item_ytl_ysq_group_item layout. It exposes a rounded head image and a name text view as public
 * fields. Callers inflate or bind through the static factories and then call setItem. The concrete
 * subclass keeps the entry in mItem and chooses the head image and name from it.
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
import com.uh.hospital.view.RoundedImageView;
import com.uh.hospital.yygt.bean.GroupInfoBean;

public abstract class ItemYtlYsqGroupItemBinding extends ViewDataBinding {
  public final RoundedImageView ivHead;

  public final TextView tvName;

  /**
   * Holds the last entry handed to setItem. It is null until then, and getItem returns it
   * unchanged.
   */
  @Bindable
  protected GroupInfoBean.DoctorlistEntity mItem;

  protected ItemYtlYsqGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivHead, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.tvName = tvName;
  }

  /**
   * The implementation stores the entry, marks the binding dirty and requests a rebind.
   */
  public abstract void setItem(GroupInfoBean.DoctorlistEntity item);

  public GroupInfoBean.DoctorlistEntity getItem() {
    return mItem;
  }

  public static ItemYtlYsqGroupItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemYtlYsqGroupItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates into root. When attachToRoot is false, root only contributes layout parameters.
    return ViewDataBinding.<ItemYtlYsqGroupItemBinding>inflateInternal(inflater, R.layout.item_ytl_ysq_group_item, root, attachToRoot, component);
  }

  public static ItemYtlYsqGroupItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemYtlYsqGroupItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent, so the returned view is detached.
    return ViewDataBinding.<ItemYtlYsqGroupItemBinding>inflateInternal(inflater, R.layout.item_ytl_ysq_group_item, null, false, component);
  }

  public static ItemYtlYsqGroupItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemYtlYsqGroupItemBinding bind(View view, Object component) {
    // Attaches the binding to a view of this layout that is already inflated.
    return (ItemYtlYsqGroupItemBinding)bind(component, view, R.layout.item_ytl_ysq_group_item);
  }
}
