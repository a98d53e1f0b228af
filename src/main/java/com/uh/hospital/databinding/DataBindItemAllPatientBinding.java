/*
 * Declares the view holder for the all-patient list row: one final reference per view in
 * R.layout.data_bind_item_all_patient, plus a bindable ChronicPatient item. The static inflate and
 * bind factories create or attach an instance, and each one ends in the library with this layout
 * id. A concrete subclass fills the view references through the constructor and implements
 * setItem, which stores the item and pushes it to the views; getItem only returns what was last
 * stored.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.uh.hospital.R;
import com.uh.hospital.bean.ChronicPatient;

@SuppressWarnings("unchecked")
public abstract class DataBindItemAllPatientBinding extends ViewDataBinding {
  @NonNull
  public final SuperTextView btnFollowup;

  @NonNull
  public final RelativeLayout linearLayout;

  @NonNull
  public final LinearLayout llAddr;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvLastdate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSex;

  /**
   * Holds the patient last given to setItem and stays null until then; getItem reads it back
   * unchanged.
   */
  @Bindable
  protected ChronicPatient mItem;

  protected DataBindItemAllPatientBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperTextView btnFollowup, RelativeLayout linearLayout, LinearLayout llAddr,
      TextView tvAddress, TextView tvAge, TextView tvLastdate, TextView tvName, TextView tvSex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFollowup = btnFollowup;
    this.linearLayout = linearLayout;
    this.llAddr = llAddr;
    this.tvAddress = tvAddress;
    this.tvAge = tvAge;
    this.tvLastdate = tvLastdate;
    this.tvName = tvName;
    this.tvSex = tvSex;
  }

  public abstract void setItem(@Nullable ChronicPatient item);

  @Nullable
  public ChronicPatient getItem() {
    return mItem;
  }

  /**
   * Inflates the row layout with the default binding component. When root is given and
   * attachToRoot is false, root only supplies layout params and does not receive the view.
   */
  @NonNull
  public static DataBindItemAllPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DataBindItemAllPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DataBindItemAllPatientBinding>inflateInternal(inflater, R.layout.data_bind_item_all_patient, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the root view to a container
   * itself.
   */
  @NonNull
  public static DataBindItemAllPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DataBindItemAllPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DataBindItemAllPatientBinding>inflateInternal(inflater, R.layout.data_bind_item_all_patient, null, false, component);
  }

  /**
   * Binds an existing view that was inflated from this layout, using the default component.
   */
  public static DataBindItemAllPatientBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes an explicit component; it passes the layout id to the library and
   * casts the result down to this type.
   */
  @Deprecated
  public static DataBindItemAllPatientBinding bind(@NonNull View view, @Nullable Object component) {
    return (DataBindItemAllPatientBinding)bind(component, view, R.layout.data_bind_item_all_patient);
  }
}
