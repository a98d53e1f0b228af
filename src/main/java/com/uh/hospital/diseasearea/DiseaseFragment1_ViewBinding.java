/*
 * Binds the Q&A fragment's layout root and four count labels, and routes a click on each label to
 * the fragment's matching tab method. Each label's view is kept in its own field so unbind can
 * remove its click listener. unbind also nulls the target's fields and drops the target, after
 * which another unbind throws.
 */
package com.uh.hospital.diseasearea;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.util.KeyboardLayout;

public class DiseaseFragment1_ViewBinding<T extends DiseaseFragment1> implements Unbinder {
  protected T target;

  private View docountView;

  private View mycountView;

  private View signcountView;

  private View allcountView;

  public DiseaseFragment1_ViewBinding(final T target, View source) {
    this.target = target;

    target.mainview = Utils.findRequiredViewAsType(source, R.id.mainview, "field 'mainview'", KeyboardLayout.class);
    View view;
    // One lookup serves both the field and the click handler, so the error message names both.
    view = Utils.findRequiredView(source, R.id.docount, "field 'tvDocount' and method 'docountClick'");
    target.tvDocount = Utils.castView(view, R.id.docount, "field 'tvDocount'", TextView.class);
    docountView = view;
    // DebouncingOnClickListener filters out rapid repeated taps before calling doClick.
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
        // Calls signcounttClick with the spelling the fragment declares; renaming either one means
        // changing both.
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
    // Makes unbind one-shot: a repeat call fails fast once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainview = null;
    target.tvDocount = null;
    target.tvMycount = null;
    target.tvSigncount = null;
    target.tvAllcount = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // unbound fragment.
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
