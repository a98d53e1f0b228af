/*
 * Connects ReferralDetailInActivity's view fields and click handlers to its inflated layout using
 * ButterKnife. The constructor looks up each required view by id in source and assigns it to the
 * matching field of target. It also attaches debouncing click listeners that forward to lianXiTa,
 * callTel, agreeRefer and refuseRefer. unbind reverses this: it nulls each field it assigned,
 * detaches the four listeners and drops target, after which a second call throws.
 */
package com.uh.hospital.yilianti;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class ReferralDetailInActivity_ViewBinding<T extends ReferralDetailInActivity> implements Unbinder {
  protected T target;

  /**
   * The four click views are kept here only so unbind can remove their listeners.
   */
  private View contactView;

  private View phoneLayoutView;

  private View agreeButton;

  private View refuseButton;

  @UiThread
  public ReferralDetailInActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with a message naming the quoted field when the id is missing
    // from the layout or the view has a different type, so layout edits must keep these ids and
    // types.
    target.mTvTmode = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_in_tmode, "field 'mTvTmode'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_in_type, "field 'mTvType'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_in_name, "field 'mTvName'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_in_sex, "field 'mTvSex'", ImageView.class);
    target.mTvPtype = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_ptype, "field 'mTvPtype'", TextView.class);
    target.mTvAddr = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_in_addr, "field 'mTvAddr'", TextView.class);
    target.mTvMedicalType = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_in_medicaltype, "field 'mTvMedicalType'", TextView.class);
    target.mTvIdCard = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_in_idcard, "field 'mTvIdCard'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_in_phone, "field 'mTvPhone'", TextView.class);
    target.mTvApplyHospital = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_in_apply_hospital, "field 'mTvApplyHospital'", TextView.class);
    target.mTvApplyDoctor = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_in_apply_doctor, "field 'mTvApplyDoctor'", TextView.class);
    // The contact view is both a field and the chat click target, so it is looked up once, cast
    // into the field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.activity_referral_detail_in_contact, "field 'mTvContact' and method 'lianXiTa'");
    target.mTvContact = Utils.castView(view, R.id.activity_referral_detail_in_contact, "field 'mTvContact'", TextView.class);
    contactView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap does not start chat twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lianXiTa(p0);
      }
    });
    target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_in_apply_time, "field 'mTvApplyTime'", TextView.class);
    target.mTvCheckTime = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_in_check_time, "field 'mTvCheckTime'", TextView.class);
    target.mTvInhospitaldateTime = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_in_inhospitaldate_time, "field 'mTvInhospitaldateTime'", TextView.class);
    target.mTvPatientCandition = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_in_apatient_candition, "field 'mTvPatientCandition'", TextView.class);
    target.mTvDiscribe = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_in_discribe, "field 'mTvDiscribe'", TextView.class);
    target.text_bianji = Utils.findRequiredViewAsType(source, R.id.bianji, "field 'text_bianji'", TextView.class);
    target.mTvDisWatermark = Utils.findRequiredViewAsType(source, R.id.tv_disease_watermark, "field 'mTvDisWatermark'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    // The phone layout is bound only for clicks, so callTel receives the layout view rather than
    // mTvPhone, and reads mTvPhone itself.
    view = Utils.findRequiredView(source, R.id.activity_referral_detail_in_phone_layout, "method 'callTel'");
    phoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callTel(p0);
      }
    });
    // The accept and refuse handlers take no arguments, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.btn_agree, "method 'agreeRefer'");
    agreeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreeRefer();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refuse, "method 'refuseRefer'");
    refuseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refuseRefer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTmode = null;
    target.mTvType = null;
    target.mTvName = null;
    target.mTvSex = null;
    target.mTvPtype = null;
    target.mTvAddr = null;
    target.mTvMedicalType = null;
    target.mTvIdCard = null;
    target.mTvPhone = null;
    target.mTvApplyHospital = null;
    target.mTvApplyDoctor = null;
    target.mTvContact = null;
    target.mTvApplyTime = null;
    target.mTvCheckTime = null;
    target.mTvInhospitaldateTime = null;
    target.mTvPatientCandition = null;
    target.mTvDiscribe = null;
    target.text_bianji = null;
    target.mTvDisWatermark = null;
    target.mRecyclerView = null;
    target.llBtn = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    contactView.setOnClickListener(null);
    contactView = null;
    phoneLayoutView.setOnClickListener(null);
    phoneLayoutView = null;
    agreeButton.setOnClickListener(null);
    agreeButton = null;
    refuseButton.setOnClickListener(null);
    refuseButton = null;

    // Clearing target last is what lets the check at the top detect a repeated unbind.
    this.target = null;
  }
}
