package com.uh.hospital.base.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;

/**
 * Binds the list of BaseRecyViewFragment (and of its subclasses) by resource id.
 */
public class BaseRecyViewFragment_ViewBinding<T extends BaseRecyViewFragment> implements Unbinder {
  protected T target;

  public BaseRecyViewFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no view with id recyclerview or that view is not a RecyclerView.
    // The message names mRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
