/*
 * Butter Knife binding for the add-patient screen: the constructor looks up seven views in source
 * by id and assigns them to the activity's package-visible fields, and unbind sets those fields
 * back to null. The activity reads these fields for the type, sex and birth-date text and for
 * showing or hiding the sex and date rows.
 */
package com.uh.hospital.booking;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class AddCommPatientActivity20111126_ViewBinding<T extends AddCommPatientActivity20111126> implements Unbinder {
  protected T target;

  public AddCommPatientActivity20111126_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType fail with an exception naming the field if a
    // view is missing from the layout, so every id here must exist in it.
    target.commdoctorTypeTv = Utils.findRequiredViewAsType(source, R.id.activity_addcommdoctor_20161126_type_tv, "field 'commdoctorTypeTv'", TextView.class);
    target.addcommdoctorSexTv = Utils.findRequiredViewAsType(source, R.id.activity_addcommdoctor_20161126_sex_tv, "field 'addcommdoctorSexTv'", TextView.class);
    target.addcommdoctorBirthdateTv = Utils.findRequiredViewAsType(source, R.id.activity_addcommdoctor_20161126_date_edit, "field 'addcommdoctorBirthdateTv'", TextView.class);
    target.mSexLayout = Utils.findRequiredViewAsType(source, R.id.activity_addcommdoctor_20161126_sex_layout, "field 'mSexLayout'", RelativeLayout.class);
    target.mSexLayoutLine = Utils.findRequiredView(source, R.id.activity_addcommdoctor_20161126_sex_layout_line, "field 'mSexLayoutLine'");
    target.mDateLayout = Utils.findRequiredViewAsType(source, R.id.activity_addcommdoctor_20161126_date_layout, "field 'mDateLayout'", RelativeLayout.class);
    target.mDateLayoutLine = Utils.findRequiredView(source, R.id.activity_addcommdoctor_20161126_date_layout_line, "field 'mDateLayoutLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commdoctorTypeTv = null;
    target.addcommdoctorSexTv = null;
    target.addcommdoctorBirthdateTv = null;
    target.mSexLayout = null;
    target.mSexLayoutLine = null;
    target.mDateLayout = null;
    target.mDateLayoutLine = null;

    this.target = null;
  }
}
