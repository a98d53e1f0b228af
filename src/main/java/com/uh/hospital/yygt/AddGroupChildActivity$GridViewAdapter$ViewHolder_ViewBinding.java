/*
 * Binds the strip row's head image and container onto a ViewHolder. The constructor looks up
 * iv_head and layout_view in the row view and casts them to their field types, failing when either
 * is absent. unbind nulls both fields and drops the target.
 */
package com.uh.hospital.yygt;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.RoundedImageView;

public class AddGroupChildActivity$GridViewAdapter$ViewHolder_ViewBinding<T extends AddGroupChildActivity.GridViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AddGroupChildActivity$GridViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.layoutView = Utils.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.layoutView = null;

    this.target = null;
  }
}
