/*
 * Binds GroupTopicActivity's views by assigning R.id.recyclerview to mMenuRecyclerView and routing
 * debounced clicks on tv_add to addTopic. unbind clears that field, the listener and the target. A
 * second call to unbind throws IllegalStateException.
 */
package com.uh.hospital.yilianti.yishengquan.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class GroupTopicActivity_ViewBinding<T extends GroupTopicActivity> implements Unbinder {
  protected T target;

  private View addTopicView;

  public GroupTopicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mMenuRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'addTopic'");
    addTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTopic(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMenuRecyclerView = null;

    addTopicView.setOnClickListener(null);
    addTopicView = null;

    this.target = null;
  }
}
