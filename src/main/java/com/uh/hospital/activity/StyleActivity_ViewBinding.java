/*
 * Looks up the five views StyleActivity binds, by id in the source view, and assigns them to its
 * fields. unbind nulls those fields and drops the target, so a second unbind throws.
 */
package com.uh.hospital.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.FlowGroupView;

public class StyleActivity_ViewBinding<T extends StyleActivity> implements Unbinder {
  protected T target;

  public StyleActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type; the quoted field name
    // goes into that error message.
    target.flowgroupview = Utils.findRequiredViewAsType(source, R.id.flowgroupview, "field 'flowgroupview'", FlowGroupView.class);
    target.linearlayoutAdd = Utils.findRequiredViewAsType(source, R.id.linearlayout_add, "field 'linearlayoutAdd'", FlowGroupView.class);
    target.linearlayoutAdd2 = Utils.findRequiredViewAsType(source, R.id.linearlayout_add2, "field 'linearlayoutAdd2'", FlowGroupView.class);
    target.leftLv = Utils.findRequiredViewAsType(source, R.id.left_lv, "field 'leftLv'", ListView.class);
    target.rightLv = Utils.findRequiredViewAsType(source, R.id.right_lv, "field 'rightLv'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so unbinding twice is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flowgroupview = null;
    target.linearlayoutAdd = null;
    target.linearlayoutAdd2 = null;
    target.leftLv = null;
    target.rightLv = null;

    this.target = null;
  }
}
