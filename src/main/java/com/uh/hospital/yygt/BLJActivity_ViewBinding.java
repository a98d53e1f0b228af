/*
 * Assigns BLJActivity's title and webView fields from the layout, requiring each view to exist
 * with the expected class, and clears both on unbind. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.uh.hospital.yygt;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.LJWebView;

public class BLJActivity_ViewBinding<T extends BLJActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BLJActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", LJWebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.webView = null;

    this.target = null;
  }
}
