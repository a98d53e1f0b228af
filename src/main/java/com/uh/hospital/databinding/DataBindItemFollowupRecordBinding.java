/*
 * Declares the view holder for the follow-up record row in
 * R.layout.data_bind_item_followup_record: name, sex, age, disease and date text views, plus a
 * bindable FollowUp item. A subclass fills the views through the constructor and implements
 * setItem. Callers obtain instances from the inflate or bind factories, which all pass this layout
 * id to the library.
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
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.bean.FollowUp;

@SuppressWarnings("unchecked")
public abstract class DataBindItemFollowupRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDisease;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSex;

  /**
   * Null until setItem stores a record; getItem returns it unchanged.
   */
  @Bindable
  protected FollowUp mItem;

  protected DataBindItemFollowupRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvAge, TextView tvDate, TextView tvDisease, TextView tvName,
      TextView tvSex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAge = tvAge;
    this.tvDate = tvDate;
    this.tvDisease = tvDisease;
    this.tvName = tvName;
    this.tvSex = tvSex;
  }

  /**
   * Stores the record that the row's views are bound from.
   */
  public abstract void setItem(@Nullable FollowUp item);

  @Nullable
  public FollowUp getItem() {
    return mItem;
  }

  /**
   * Inflates with the default component. With attachToRoot false, a non-null root only supplies
   * layout params.
   */
  @NonNull
  public static DataBindItemFollowupRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DataBindItemFollowupRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DataBindItemFollowupRecordBinding>inflateInternal(inflater, R.layout.data_bind_item_followup_record, root, attachToRoot, component);
  }

  /**
   * Inflates a detached view, so the caller must add getRoot() to a parent.
   */
  @NonNull
  public static DataBindItemFollowupRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DataBindItemFollowupRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DataBindItemFollowupRecordBinding>inflateInternal(inflater, R.layout.data_bind_item_followup_record, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout, using the default component.
   */
  public static DataBindItemFollowupRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant with an explicit component; the library's result is cast to this type.
   */
  @Deprecated
  public static DataBindItemFollowupRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DataBindItemFollowupRecordBinding)bind(component, view, R.layout.data_bind_item_followup_record);
  }
}
