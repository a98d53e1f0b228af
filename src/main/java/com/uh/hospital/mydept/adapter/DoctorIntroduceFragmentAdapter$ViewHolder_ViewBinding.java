/*
 * Binds the five view fields of a doctor-introduce row holder to their views inside a row layout,
 * and later clears them. The constructor looks up each view id under the given root and casts it
 * to the field's type. `Utils.findRequiredViewAsType` throws if an id is missing, and the quoted
 * field name appears in that error. `unbind` nulls every field and the target, so each binding can
 * be released only once.
 */
package com.uh.hospital.mydept.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class DoctorIntroduceFragmentAdapter$ViewHolder_ViewBinding<T extends DoctorIntroduceFragmentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public DoctorIntroduceFragmentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_head = Utils.findRequiredViewAsType(source, R.id.adapter_fragment_doctor_introduce_head, "field 'iv_head'", ImageView.class);
    target.tv_doctorName = Utils.findRequiredViewAsType(source, R.id.adapter_fragment_doctor_introduce_doctorname, "field 'tv_doctorName'", TextView.class);
    target.tv_doctorRank = Utils.findRequiredViewAsType(source, R.id.adapter_fragment_doctor_introduce_doctorrank, "field 'tv_doctorRank'", TextView.class);
    target.tv_orderNum = Utils.findRequiredViewAsType(source, R.id.adapter_fragment_doctor_introduce_ordernum, "field 'tv_orderNum'", TextView.class);
    target.tv_doctorNum = Utils.findRequiredViewAsType(source, R.id.adapter_fragment_doctor_introduce_doctornum, "field 'tv_doctorNum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once `target` has been cleared, a second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_head = null;
    target.tv_doctorName = null;
    target.tv_doctorRank = null;
    target.tv_orderNum = null;
    target.tv_doctorNum = null;

    // Dropping the reference lets the holder be collected and marks this binding as spent for the
    // guard above.
    this.target = null;
  }
}
