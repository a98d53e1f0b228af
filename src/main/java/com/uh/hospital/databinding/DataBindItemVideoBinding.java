/*
 * Declares the binding for the data_bind_item_video layout. It exposes the layout's eight child
 * views as public final fields and holds a ConsultationMsgBean item. Because the views are public,
 * code holding the binding can set them directly, while the subclass stores the item without
 * binding it to any of them. Static factories inflate the layout or attach to an existing view,
 * and the overloads without a component pass the default binding component to the deprecated ones
 * that call the data binding library.
 */
package com.uh.hospital.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.bean.ConsultationMsgBean;

public abstract class DataBindItemVideoBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from views the subclass locates by id.
   */
  public final com.coorchice.library.SuperTextView applyAgree;

  public final TextView applyName;

  public final TextView applyReason;

  public final com.coorchice.library.SuperTextView applyRefuse;

  public final TextView btnStartVideo;

  public final LinearLayout llAgreeVideo;

  public final TextView startTime;

  public final TextView tvApplyTime;

  /**
   * getItem returns it as stored. The subclass's setItem only writes it and never reads it back.
   */
  @Bindable
  protected ConsultationMsgBean mItem;

  /**
   * Parameters come in alphabetical field order, not layout order, and the subclass casts each one
   * from its own slot in the bindings array.
   */
  protected DataBindItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.coorchice.library.SuperTextView applyAgree, TextView applyName, TextView applyReason,
      com.coorchice.library.SuperTextView applyRefuse, TextView btnStartVideo,
      LinearLayout llAgreeVideo, TextView startTime, TextView tvApplyTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyAgree = applyAgree;
    this.applyName = applyName;
    this.applyReason = applyReason;
    this.applyRefuse = applyRefuse;
    this.btnStartVideo = btnStartVideo;
    this.llAgreeVideo = llAgreeVideo;
    this.startTime = startTime;
    this.tvApplyTime = tvApplyTime;
  }

  public abstract void setItem(ConsultationMsgBean item);

  public ConsultationMsgBean getItem() {
    return mItem;
  }

  public static DataBindItemVideoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataBindItemVideoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates data_bind_item_video into root, attaching only when attachToRoot is
    // true, and returns the binding for the new views.
    return ViewDataBinding.<DataBindItemVideoBinding>inflateInternal(inflater, R.layout.data_bind_item_video, root, attachToRoot, component);
  }

  public static DataBindItemVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataBindItemVideoBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<DataBindItemVideoBinding>inflateInternal(inflater, R.layout.data_bind_item_video, null, false, component);
  }

  public static DataBindItemVideoBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataBindItemVideoBinding bind(View view, Object component) {
    // Attaches to a view already inflated from data_bind_item_video, which is named to the library
    // by the layout id passed here.
    return (DataBindItemVideoBinding)bind(component, view, R.layout.data_bind_item_video);
  }
}
