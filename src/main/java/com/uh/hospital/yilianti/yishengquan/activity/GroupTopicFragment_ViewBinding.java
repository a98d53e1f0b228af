/*
 * Binds GroupTopicFragment's four count TextViews (docount, mycount, signcount, allcount) to its
 * fields. It attaches debounced click listeners that call the matching click methods, which switch
 * the fragment's tab. unbind nulls those fields, removes each listener and clears the target, and
 * a second call throws IllegalStateException.
 */
package com.uh.hospital.yilianti.yishengquan.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class GroupTopicFragment_ViewBinding<T extends GroupTopicFragment> implements Unbinder {
  protected T target;

  private View docountView;

  private View mycountView;

  private View signcountView;

  private View allcountView;

  public GroupTopicFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view is not a TextView. Either way binding fails at construction time rather than at click
    // time.
    view = Utils.findRequiredView(source, R.id.docount, "field 'tvDocount' and method 'docountClick'");
    target.tvDocount = Utils.castView(view, R.id.docount, "field 'tvDocount'", TextView.class);
    docountView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap switches the tab once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.docountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mycount, "field 'tvMycount' and method 'mycountClick'");
    target.tvMycount = Utils.castView(view, R.id.mycount, "field 'tvMycount'", TextView.class);
    mycountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mycountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.signcount, "field 'tvSigncount' and method 'signcounttClick'");
    target.tvSigncount = Utils.castView(view, R.id.signcount, "field 'tvSigncount'", TextView.class);
    signcountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signcounttClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.allcount, "field 'tvAllcount' and method 'allcountClick'");
    target.tvAllcount = Utils.castView(view, R.id.allcount, "field 'tvAllcount'", TextView.class);
    allcountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allcountClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDocount = null;
    target.tvMycount = null;
    target.tvSigncount = null;
    target.tvAllcount = null;

    // Each stored view has its listener removed, so the view no longer calls back into the
    // fragment after unbind.
    docountView.setOnClickListener(null);
    docountView = null;
    mycountView.setOnClickListener(null);
    mycountView = null;
    signcountView.setOnClickListener(null);
    signcountView = null;
    allcountView.setOnClickListener(null);
    allcountView = null;

    this.target = null;
  }
}
