/*
 * Binds the view with id webview into SimpleWebViewActivity's webView field and clears it on
 * unbind; findRequiredViewAsType fails if that view is absent or is not an LJWebView.
 */
package com.uh.hospital.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.LJWebView;

public class SimpleWebViewActivity_ViewBinding<T extends SimpleWebViewActivity> implements Unbinder {
  protected T target;

  public SimpleWebViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", LJWebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    this.target = null;
  }
}
