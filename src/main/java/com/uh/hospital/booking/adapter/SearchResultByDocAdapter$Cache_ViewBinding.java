/*
 * Binds the five row views of a SearchResultByDocAdapter.Cache by looking each one up by id in the
 * source view and storing it in the matching field. unbind clears those fields and the target,
 * after which a second unbind throws.
 */
package com.uh.hospital.booking.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.RoundedImageView;

public class SearchResultByDocAdapter$Cache_ViewBinding<T extends SearchResultByDocAdapter.Cache> implements Unbinder {
  protected T target;

  @UiThread
  public SearchResultByDocAdapter$Cache_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup goes through ButterKnife's findRequiredViewAsType, which requires the id to
    // exist in the layout with the given type and uses the field name in its error message.
    target.adapter_head = Utils.findRequiredViewAsType(source, R.id.adapter_head, "field 'adapter_head'", RoundedImageView.class);
    target.adapter_doctorname = Utils.findRequiredViewAsType(source, R.id.adapter_doctorname, "field 'adapter_doctorname'", TextView.class);
    target.adapter_doctorzhicheng = Utils.findRequiredViewAsType(source, R.id.adapter_doctorzhicheng, "field 'adapter_doctorzhicheng'", TextView.class);
    target.adapter_hospitalname = Utils.findRequiredViewAsType(source, R.id.adapter_hospitalname, "field 'adapter_hospitalname'", TextView.class);
    target.adapter_doctordept = Utils.findRequiredViewAsType(source, R.id.adapter_doctordept, "field 'adapter_doctordept'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adapter_head = null;
    target.adapter_doctorname = null;
    target.adapter_doctorzhicheng = null;
    target.adapter_hospitalname = null;
    target.adapter_doctordept = null;

    this.target = null;
  }
}
