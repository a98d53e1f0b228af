/*
 * Binds MyQRCodeActivity's pager and bottom navigation fields by id, throwing if either view is
 * missing or has the wrong type; unbind nulls both fields and throws if called twice.
 */
package com.uh.hospital.home;

import android.support.design.widget.BottomNavigationView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.NoScrollViewPager;

public class MyQRCodeActivity_ViewBinding<T extends MyQRCodeActivity> implements Unbinder {
  protected T target;

  public MyQRCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mBnvView = Utils.findRequiredViewAsType(source, R.id.bootom_navigation_view, "field 'mBnvView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mBnvView = null;

    this.target = null;
  }
}
