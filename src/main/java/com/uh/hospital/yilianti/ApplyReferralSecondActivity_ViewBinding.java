/*
 * Connects ApplyReferralSecondActivity's layout to its fields and click handlers. The constructor
 * looks up each required view by id, stores it in the activity's field, and gives the
 * patient-type, sex, address and next views debounced listeners that call the matching activity
 * method. Those four clickable views are also kept here so unbind can detach their listeners, null
 * the activity's fields, and mark the binding as cleared.
 */
package com.uh.hospital.yilianti;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class ApplyReferralSecondActivity_ViewBinding<T extends ApplyReferralSecondActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener set on this view.
   */
  private View ptypeView;

  private View sexView;

  private View addrView;

  private View nextView;

  /**
   * findRequiredView and findRequiredViewAsType throw if the id is missing or the view has the
   * wrong type. The quoted string names the field or method in that error.
   */
  public ApplyReferralSecondActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mEtName = Utils.findRequiredViewAsType(source, R.id.activity_apply_referral_first_name, "field 'mEtName'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.activity_apply_referral_first_ptype, "field 'mTvPtype' and method 'showPatientType'");
    target.mTvPtype = Utils.castView(view, R.id.activity_apply_referral_first_ptype, "field 'mTvPtype'", TextView.class);
    ptypeView = view;
    // DebouncingOnClickListener ignores extra clicks arriving before the first one is handled, so
    // one tap opens at most one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPatientType(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_apply_referral_first_sex, "field 'mTvSex' and method 'showSex'");
    target.mTvSex = Utils.castView(view, R.id.activity_apply_referral_first_sex, "field 'mTvSex'", TextView.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSex(v);
      }
    });
    target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.activity_apply_referral_first_idcard, "field 'mEtIdCard'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.activity_apply_referral_first_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_apply_referral_first_addr, "field 'mTvAddr' and method 'addrClick'");
    target.mTvAddr = Utils.castView(view, R.id.activity_apply_referral_first_addr, "field 'mTvAddr'", TextView.class);
    addrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addrClick(v);
      }
    });
    target.mTvDetailAddr = Utils.findRequiredViewAsType(source, R.id.activity_apply_referral_first_detail_addr, "field 'mTvDetailAddr'", TextView.class);
    // The next button has no field in the activity; it is bound only as a click target for
    // applyReferral.
    view = Utils.findRequiredView(source, R.id.activity_apply_referral_first_next, "method 'applyReferral'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.applyReferral(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mEtName = null;
    target.mTvPtype = null;
    target.mTvSex = null;
    target.mEtIdCard = null;
    target.mEtPhone = null;
    target.mTvAddr = null;
    target.mTvDetailAddr = null;

    // Removing the listeners stops the views from keeping the activity reachable through these
    // anonymous classes after unbind.
    ptypeView.setOnClickListener(null);
    ptypeView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    addrView.setOnClickListener(null);
    addrView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
