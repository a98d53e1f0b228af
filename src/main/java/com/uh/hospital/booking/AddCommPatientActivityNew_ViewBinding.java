/*
 * Binds the three picker-result TextViews of AddCommPatientActivityNew to its package-private
 * fields and clears them again. The constructor looks up each view by id in source and fails with
 * the quoted field name if a view is missing or has the wrong type. unbind nulls the fields and
 * target, so a second call throws.
 */
package com.uh.hospital.booking;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class AddCommPatientActivityNew_ViewBinding<T extends AddCommPatientActivityNew> implements Unbinder {
  protected T target;

  public AddCommPatientActivityNew_ViewBinding(T target, View source) {
    this.target = target;

    target.commdoctorTypeTv = Utils.findRequiredViewAsType(source, R.id.addcommdoctor_type, "field 'commdoctorTypeTv'", TextView.class);
    target.addcommdoctorSexTv = Utils.findRequiredViewAsType(source, R.id.addcommdoctor_sex, "field 'addcommdoctorSexTv'", TextView.class);
    target.addcommdoctorBirthdateTv = Utils.findRequiredViewAsType(source, R.id.addcommdoctor_birthdate, "field 'addcommdoctorBirthdateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.commdoctorTypeTv = null;
    target.addcommdoctorSexTv = null;
    target.addcommdoctorBirthdateTv = null;

    this.target = null;
  }
}
