/*
 * Looks up the two menu tab labels and the two tab layouts by resource id in the inflated view and
 * assigns them to the activity's fields. unbind later sets all four fields back to null.
 */
package com.uh.hospital.yygt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class YYGTActivity2_ViewBinding<T extends YYGTActivity2> implements Unbinder {
  protected T target;

  public YYGTActivity2_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or a view has another class, so a broken
    // layout fails when binding rather than on first use.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvYinxu = Utils.findRequiredViewAsType(source, R.id.tv_yinxu, "field 'tvYinxu'", TextView.class);
    target.layoutType = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layoutType'", LinearLayout.class);
    target.layoutYinxu = Utils.findRequiredViewAsType(source, R.id.layout_yinxu, "field 'layoutYinxu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvYinxu = null;
    target.layoutType = null;
    target.layoutYinxu = null;
  }
}
