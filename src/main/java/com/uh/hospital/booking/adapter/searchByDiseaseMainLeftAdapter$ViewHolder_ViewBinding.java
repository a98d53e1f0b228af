/*
 * Binds the marker image, name text and background layout of a
 * searchByDiseaseMainLeftAdapter.ViewHolder by id lookup in the source view. unbind clears the
 * three fields and the target, and calling it twice throws.
 */
package com.uh.hospital.booking.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class searchByDiseaseMainLeftAdapter$ViewHolder_ViewBinding<T extends searchByDiseaseMainLeftAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public searchByDiseaseMainLeftAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivSingle = Utils.findRequiredViewAsType(source, R.id.adapter_search_by_disease_left_iv_single, "field 'ivSingle'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.adapter_search_by_disease_left_tv_name, "field 'tvName'", TextView.class);
    target.layout_bg = Utils.findRequiredViewAsType(source, R.id.adapter_search_by_disease_left_layout_bg, "field 'layout_bg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSingle = null;
    target.tvName = null;
    target.layout_bg = null;

    this.target = null;
  }
}
