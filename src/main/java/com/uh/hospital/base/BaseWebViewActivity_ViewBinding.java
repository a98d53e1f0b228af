/*
 * Binds six view fields of a BaseWebViewActivity to views looked up by id in a source view, and
 * clears them again on unbind. The constructor stores the target and fills each field. unbind
 * nulls those same fields and drops the target reference, so the second call to unbind throws.
 */
package com.uh.hospital.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class BaseWebViewActivity_ViewBinding<T extends BaseWebViewActivity> implements Unbinder {
  protected T target;

  public BaseWebViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from source, naming the field in the message,
    // so every listed id must exist in the inflated layout.
    target.backArrow = Utils.findRequiredView(source, R.id.common_web_view_back_arrow_iv, "field 'backArrow'");
    target.closeBtn = Utils.findRequiredView(source, R.id.common_web_view_close_iv, "field 'closeBtn'");
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.common_web_view_title_tv, "field 'topTitle'", TextView.class);
    target.rightIV = Utils.findRequiredViewAsType(source, R.id.common_web_view_right_iv, "field 'rightIV'", ImageView.class);
    target.loadingLayout = Utils.findRequiredView(source, R.id.common_web_view_loading_rl, "field 'loadingLayout'");
    target.retryLayout = Utils.findRequiredView(source, R.id.common_web_view_retry_ll, "field 'retryLayout'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backArrow = null;
    target.closeBtn = null;
    target.topTitle = null;
    target.rightIV = null;
    target.loadingLayout = null;
    target.retryLayout = null;

    this.target = null;
  }
}
