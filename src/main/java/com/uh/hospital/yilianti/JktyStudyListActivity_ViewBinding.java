/*
 * Connects the three tag TextViews of JktyStudyListActivity to its fields and to its tag handlers.
 * The constructor looks up each required view in source, casts it to TextView, stores it on the
 * target and attaches a debounced click listener that calls onTag1Click, onTag2Click or
 * onTag3Click. unbind clears the fields and the listeners, and it may run only once.
 */
package com.uh.hospital.yilianti;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class JktyStudyListActivity_ViewBinding<T extends JktyStudyListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the target's fields are cleared.
   */
  private View tag1View;

  private View tag2View;

  private View tag3View;

  public JktyStudyListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, so the layout must contain
    // tv_tag1, tv_tag2 and tv_tag3.
    view = Utils.findRequiredView(source, R.id.tv_tag1, "field 'mTvTag1' and method 'onTag1Click'");
    target.mTvTag1 = Utils.castView(view, R.id.tv_tag1, "field 'mTvTag1'", TextView.class);
    tag1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTag1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag2, "field 'mTvTag2' and method 'onTag2Click'");
    target.mTvTag2 = Utils.castView(view, R.id.tv_tag2, "field 'mTvTag2'", TextView.class);
    tag2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTag2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag3, "field 'mTvTag3' and method 'onTag3Click'");
    target.mTvTag3 = Utils.castView(view, R.id.tv_tag3, "field 'mTvTag3'", TextView.class);
    tag3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTag3Click();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTag1 = null;
    target.mTvTag2 = null;
    target.mTvTag3 = null;

    tag1View.setOnClickListener(null);
    tag1View = null;
    tag2View.setOnClickListener(null);
    tag2View = null;
    tag3View.setOnClickListener(null);
    tag3View = null;

    this.target = null;
  }
}
