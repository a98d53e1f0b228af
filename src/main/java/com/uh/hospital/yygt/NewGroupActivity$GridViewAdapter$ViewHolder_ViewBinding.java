/*
 * Binds the head image and the clickable layout of one selected-doctor cell into its ViewHolder,
 * and findRequiredViewAsType fails if either id is missing or has another view type. unbind nulls
 * both fields and the target, so a second call throws IllegalStateException.
 */
package com.uh.hospital.yygt;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.RoundedImageView;

public class NewGroupActivity$GridViewAdapter$ViewHolder_ViewBinding<T extends NewGroupActivity.GridViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public NewGroupActivity$GridViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.layoutView = Utils.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.layoutView = null;

    this.target = null;
  }
}
