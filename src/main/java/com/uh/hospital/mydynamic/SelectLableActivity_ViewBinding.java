/*
 * Connects SelectLableActivity's nine view fields to views found in a source view, and clears them
 * again on unbind. The constructor looks up each ID with findRequiredViewAsType, which fails if
 * the view is missing or has a different type. unbind nulls every field and then the target
 * reference, so the target is let go.
 */
package com.uh.hospital.mydynamic;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.FlowGroupView;
import com.uh.hospital.view.StickScrollView;

public class SelectLableActivity_ViewBinding<T extends SelectLableActivity> implements Unbinder {
  protected T target;

  /**
   * Holds on to target so that unbind can later null the same fields.
   */
  public SelectLableActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.flowgroupviewage = Utils.findRequiredViewAsType(source, R.id.flowgroupviewage, "field 'flowgroupviewage'", FlowGroupView.class);
    target.flowgroupviewsex = Utils.findRequiredViewAsType(source, R.id.flowgroupviewsex, "field 'flowgroupviewsex'", FlowGroupView.class);
    target.flowgroupviewdep = Utils.findRequiredViewAsType(source, R.id.flowgroupviewdep, "field 'flowgroupviewdep'", FlowGroupView.class);
    target.flowgroupviewjibing = Utils.findRequiredViewAsType(source, R.id.flowgroupviewjibing, "field 'flowgroupviewjibing'", FlowGroupView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", StickScrollView.class);
    target.layoutAge = Utils.findRequiredViewAsType(source, R.id.layout_age, "field 'layoutAge'", LinearLayout.class);
    target.layoutSex = Utils.findRequiredViewAsType(source, R.id.layout_sex, "field 'layoutSex'", LinearLayout.class);
    target.layoutDep = Utils.findRequiredViewAsType(source, R.id.layout_dep, "field 'layoutDep'", LinearLayout.class);
    target.layoutJibing = Utils.findRequiredViewAsType(source, R.id.layout_jibing, "field 'layoutJibing'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flowgroupviewage = null;
    target.flowgroupviewsex = null;
    target.flowgroupviewdep = null;
    target.flowgroupviewjibing = null;
    target.scrollview = null;
    target.layoutAge = null;
    target.layoutSex = null;
    target.layoutDep = null;
    target.layoutJibing = null;

    this.target = null;
  }
}
