/*
 * Fills the seven view fields of a ZZGWAdapter.ViewHolder from one row and clears them on unbind.
 * layoutTop is read as a RelativeLayout and layoutButtom as a LinearLayout. The row layout must
 * use those exact types for these IDs, or the lookup throws.
 */
package com.uh.hospital.yygt.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class ZZGWAdapter$ViewHolder_ViewBinding<T extends ZZGWAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ZZGWAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.doctorname = Utils.findRequiredViewAsType(source, R.id.doctorname, "field 'doctorname'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", TextView.class);
    target.out = Utils.findRequiredViewAsType(source, R.id.out, "field 'out'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.layoutButtom = Utils.findRequiredViewAsType(source, R.id.layout_buttom, "field 'layoutButtom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.doctorname = null;
    target.date = null;
    target.input = null;
    target.out = null;
    target.state = null;
    target.layoutTop = null;
    target.layoutButtom = null;

    // Clearing target marks the binding as spent, so a second unbind throws instead of nulling the
    // fields again.
    this.target = null;
  }
}
