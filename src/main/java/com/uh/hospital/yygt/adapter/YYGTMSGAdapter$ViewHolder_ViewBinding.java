/*
 * Fills the six view fields of a YYGTMSGAdapter.ViewHolder from one inflated row and clears them
 * again on unbind. ButterKnife.bind in the holder's constructor reaches this class. Its
 * constructor looks up each view by ID, and unbind may run once after that.
 */
package com.uh.hospital.yygt.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.RoundedImageView;

public class YYGTMSGAdapter$ViewHolder_ViewBinding<T extends YYGTMSGAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
   */
  protected T target;

  public YYGTMSGAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field from the quoted text, if the ID
    // is missing from the row or the view found has another type.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.hospital = Utils.findRequiredViewAsType(source, R.id.hospital, "field 'hospital'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.head = null;
    target.name = null;
    target.all = null;
    target.date = null;
    target.content = null;
    target.hospital = null;

    this.target = null;
  }
}
