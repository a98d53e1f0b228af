/*
 * Declares the view holder for R.layout.data_bind_item_consultation: four text views for the
 * title, message, apply time and start-meeting button, plus a bindable ConsultationMsgBean item.
 * The inflate and bind factories hand this layout id to the library. The subclass supplies the
 * views through the constructor and implements setItem.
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
import com.uh.hospital.bean.ConsultationMsgBean;

@SuppressWarnings("unchecked")
public abstract class DataBindItemConsultationBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnStartMeet;

  @NonNull
  public final TextView consultationMessage;

  @NonNull
  public final TextView consultationTitle;

  @NonNull
  public final TextView tvApplyTime;

  /**
   * Null until setItem stores a bean; getItem returns it as is.
   */
  @Bindable
  protected ConsultationMsgBean mItem;

  protected DataBindItemConsultationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnStartMeet, TextView consultationMessage,
      TextView consultationTitle, TextView tvApplyTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStartMeet = btnStartMeet;
    this.consultationMessage = consultationMessage;
    this.consultationTitle = consultationTitle;
    this.tvApplyTime = tvApplyTime;
  }

  /**
   * Stores the bean that getItem later returns.
   */
  public abstract void setItem(@Nullable ConsultationMsgBean item);

  @Nullable
  public ConsultationMsgBean getItem() {
    return mItem;
  }

  /**
   * Inflates with the default component. attachToRoot decides whether root receives the view or
   * only lends its layout params.
   */
  @NonNull
  public static DataBindItemConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DataBindItemConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DataBindItemConsultationBinding>inflateInternal(inflater, R.layout.data_bind_item_consultation, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static DataBindItemConsultationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DataBindItemConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DataBindItemConsultationBinding>inflateInternal(inflater, R.layout.data_bind_item_consultation, null, false, component);
  }

  /**
   * Wraps an already inflated consultation row, using the default component.
   */
  public static DataBindItemConsultationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form with an explicit component; the library's result is cast to this type.
   */
  @Deprecated
  public static DataBindItemConsultationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DataBindItemConsultationBinding)bind(component, view, R.layout.data_bind_item_consultation);
  }
}
