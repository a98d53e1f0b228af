/*
 * Declares the binding for the data_bind_item_wait_sign_patient layout. It holds a ChronicPatient
 * item and six public view fields: the root, an address row container and four text views. Static
 * factories inflate the layout or attach to an existing view, and the overloads without a
 * component pass the default binding component to the deprecated ones that call the data binding
 * library. The subclass decides which of the fields receive item data.
 */
package com.uh.hospital.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.bean.ChronicPatient;

public abstract class DataBindItemWaitSignPatientBinding extends ViewDataBinding {
  /**
   * Despite the name this is a RelativeLayout, and the subclass passes the root view (slot 0) as
   * this field.
   */
  public final RelativeLayout linearLayout;

  /**
   * Found by id rather than by binding tag, and the subclass binds no data to it.
   */
  public final LinearLayout llAddr;

  public final TextView tvAddress;

  public final TextView tvAge;

  public final TextView tvName;

  public final TextView tvSex;

  @Bindable
  protected ChronicPatient mItem;

  /**
   * Parameters follow alphabetical field order, and the subclass casts each one from its matching
   * bindings slot.
   */
  protected DataBindItemWaitSignPatientBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout linearLayout, LinearLayout llAddr, TextView tvAddress,
      TextView tvAge, TextView tvName, TextView tvSex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.llAddr = llAddr;
    this.tvAddress = tvAddress;
    this.tvAge = tvAge;
    this.tvName = tvName;
    this.tvSex = tvSex;
  }

  public abstract void setItem(ChronicPatient item);

  public ChronicPatient getItem() {
    return mItem;
  }

  public static DataBindItemWaitSignPatientBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataBindItemWaitSignPatientBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<DataBindItemWaitSignPatientBinding>inflateInternal(inflater, R.layout.data_bind_item_wait_sign_patient, root, attachToRoot, component);
  }

  public static DataBindItemWaitSignPatientBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataBindItemWaitSignPatientBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is not added to any
    // view group.
    return ViewDataBinding.<DataBindItemWaitSignPatientBinding>inflateInternal(inflater, R.layout.data_bind_item_wait_sign_patient, null, false, component);
  }

  public static DataBindItemWaitSignPatientBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataBindItemWaitSignPatientBinding bind(View view, Object component) {
    return (DataBindItemWaitSignPatientBinding)bind(component, view, R.layout.data_bind_item_wait_sign_patient);
  }
}
