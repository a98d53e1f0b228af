/*
 * Declares the view holder for the chronic-patient list row in
 * R.layout.data_bind_item_chronic_patient. It holds thirteen final view references, including a
 * sign button, doctor and team rows and a slanted tag label, plus a bindable ChronicPatient item.
 * The subclass supplies the views through the constructor and implements setItem. Callers get
 * instances from the inflate or bind factories, which all end in the library with this layout id,
 * and read the item back through getItem.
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
import com.haozhang.lib.SlantedTextView;
import com.uh.hospital.R;
import com.uh.hospital.bean.ChronicPatient;

@SuppressWarnings("unchecked")
public abstract class DataBindItemChronicPatientBinding extends ViewDataBinding {
  @NonNull
  public final SuperTextView btnFollowup;

  @NonNull
  public final SuperTextView btnSign;

  @NonNull
  public final RelativeLayout linearLayout;

  @NonNull
  public final LinearLayout llAddr;

  @NonNull
  public final LinearLayout llDoctor;

  @NonNull
  public final LinearLayout llTeam;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSignDoctor;

  @NonNull
  public final TextView tvSignTeam;

  @NonNull
  public final SlantedTextView tvTag;

  /**
   * Null until setItem runs; getItem returns it as stored.
   */
  @Bindable
  protected ChronicPatient mItem;

  protected DataBindItemChronicPatientBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SuperTextView btnFollowup, SuperTextView btnSign,
      RelativeLayout linearLayout, LinearLayout llAddr, LinearLayout llDoctor, LinearLayout llTeam,
      TextView tvAddress, TextView tvAge, TextView tvName, TextView tvSex, TextView tvSignDoctor,
      TextView tvSignTeam, SlantedTextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFollowup = btnFollowup;
    this.btnSign = btnSign;
    this.linearLayout = linearLayout;
    this.llAddr = llAddr;
    this.llDoctor = llDoctor;
    this.llTeam = llTeam;
    this.tvAddress = tvAddress;
    this.tvAge = tvAge;
    this.tvName = tvName;
    this.tvSex = tvSex;
    this.tvSignDoctor = tvSignDoctor;
    this.tvSignTeam = tvSignTeam;
    this.tvTag = tvTag;
  }

  /**
   * Implementations store the item and schedule the views to be refreshed from it.
   */
  public abstract void setItem(@Nullable ChronicPatient item);

  @Nullable
  public ChronicPatient getItem() {
    return mItem;
  }

  /**
   * Inflates with the default component. With attachToRoot false, a non-null root only provides
   * layout params.
   */
  @NonNull
  public static DataBindItemChronicPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DataBindItemChronicPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DataBindItemChronicPatientBinding>inflateInternal(inflater, R.layout.data_bind_item_chronic_patient, root, attachToRoot, component);
  }

  /**
   * Creates a detached row, so the caller must add getRoot() to its parent.
   */
  @NonNull
  public static DataBindItemChronicPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The four-argument forms with an explicit component are deprecated; the other forms pass the
   * default component.
   */
  @NonNull
  @Deprecated
  public static DataBindItemChronicPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DataBindItemChronicPatientBinding>inflateInternal(inflater, R.layout.data_bind_item_chronic_patient, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout.
   */
  public static DataBindItemChronicPatientBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The library looks up the binding by layout id, and the result is cast to this type.
   */
  @Deprecated
  public static DataBindItemChronicPatientBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DataBindItemChronicPatientBinding)bind(component, view, R.layout.data_bind_item_chronic_patient);
  }
}
