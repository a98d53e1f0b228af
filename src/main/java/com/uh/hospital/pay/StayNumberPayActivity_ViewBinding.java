package com.uh.hospital.pay;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;

/**
 * Butter Knife-style binding that assigns the activity's three view fields from the source view by
 * id; unbind nulls them and clears the target, so a second unbind throws.
 */
public class StayNumberPayActivity_ViewBinding<T extends StayNumberPayActivity> implements Unbinder {
  protected T target;

  public StayNumberPayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // requested type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.base_back_arrow_iv, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mIvBack = null;
    target.mTvTitle = null;

    this.target = null;
  }
}
