/*
 * Binds the activity's tree container field and routes clicks on the add-group icon to
 * onAddGroupClick; unbind clears both.
 */
package com.uh.hospital.yilianti.yishengquan.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class YiLianTiYiShengQuanActivity_ViewBinding<T extends YiLianTiYiShengQuanActivity> implements Unbinder {
  protected T target;

  private View addGroupView;

  public YiLianTiYiShengQuanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup, so a layout without this id fails at bind time instead of leaving a null
    // field.
    target.treeContainer = Utils.findRequiredViewAsType(source, R.id.yilianti_ysq_tree_container, "field 'treeContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.frag_ylt_ysq_discuss_group_add_group_iv, "method 'onAddGroupClick'");
    addGroupView = view;
    // Extra taps that arrive before the first is handled are dropped, so one quick double tap does
    // not open the new-group screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddGroupClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.treeContainer = null;

    // Removing the listener stops the icon from holding a reference to the activity after
    // unbinding.
    addGroupView.setOnClickListener(null);
    addGroupView = null;

    this.target = null;
  }
}
