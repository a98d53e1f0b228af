/*
 * ButterKnife binding for StyleItemAdapter.ViewHolder: it finds the image, text and color layout
 * views in the row by id, casts them, and assigns them to the holder, and unbind sets all three
 * back to null. A missing or mistyped view makes findRequiredViewAsType throw with the field name.
 */
package com.uh.hospital.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class StyleItemAdapter$ViewHolder_ViewBinding<T extends StyleItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public StyleItemAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
    target.colorlayout = Utils.findRequiredViewAsType(source, R.id.colorlayout, "field 'colorlayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageview = null;
    target.textview = null;
    target.colorlayout = null;

    this.target = null;
  }
}
