/*
 * Binds the patient info screen's text views from a view tree onto the target activity's fields,
 * and later clears them. The constructor looks up eight required views in source by resource id
 * and stores each one as a TextView directly on the target. unbind sets those same fields to null
 * and then drops the target, so it works once per binding and a second call throws
 * IllegalStateException.
 */
package com.uh.hospital.push;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class LeaveMsgPatientInfoActivity_ViewBinding<T extends LeaveMsgPatientInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails with an exception if the id is not in source or the view is not a TextView;
   * the quoted string names the field in that error.
   */
  public LeaveMsgPatientInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.tvCancelSpecialFollow = Utils.findRequiredViewAsType(source, R.id.act_patient_manage_cancel_special_follow_tv, "field 'tvCancelSpecialFollow'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, which is what makes repeated unbinding an
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvId = null;
    target.tvPhone = null;
    target.tvAdd = null;
    target.tvCancelSpecialFollow = null;

    // Clearing the reference last lets the guard above detect a second call.
    this.target = null;
  }
}
