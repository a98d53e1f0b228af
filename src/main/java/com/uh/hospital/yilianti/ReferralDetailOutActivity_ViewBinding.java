/*
 * Binds each view field of the referral detail activity to its view in the source layout by
 * resource id, and wires three clickable views to activity methods through debounced click
 * listeners. The constructor fills the target's fields in one pass and throws at once if a
 * required id is missing or the view has the wrong class. Each clickable view is also kept in a
 * private field. This lets unbind detach its listener later. unbind must come after the
 * constructor and only once: it nulls every bound field, clears the listeners and then drops the
 * target.
 */
package com.uh.hospital.yilianti;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

/**
 * The type parameter lets the same binding serve ReferralDetailOutActivity or any subclass of it,
 * and the target's fields are written directly.
 */
public class ReferralDetailOutActivity_ViewBinding<T extends ReferralDetailOutActivity> implements Unbinder {
  /**
   * Holds the activity while bound; unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener without looking the view up again.
   */
  private View phoneIconView;

  private View contactView;

  private View backOutView;

  /**
   * source must be the root view that contains every id below. Each findRequiredView call throws
   * if the id is absent, and each typed lookup also throws if the class does not match. The quoted
   * field description is used in that error.
   */
  public ReferralDetailOutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for the three views that need both a field and a click listener, so each one is
    // looked up once.
    View view;
    target.mLinearReferralState = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_out_referral_state_layout, "field 'mLinearReferralState'", LinearLayout.class);
    target.mTvReferralState = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_out_referral_state, "field 'mTvReferralState'", TextView.class);
    target.mTvRefuseCause = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_out_refusalcause, "field 'mTvRefuseCause'", TextView.class);
    // Bound as a plain View with no cast, so any view class at this id is accepted.
    target.mLine = Utils.findRequiredView(source, R.id.activity_referral_detail_out_line, "field 'mLine'");
    target.mTvTmode = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_out_tmode, "field 'mTvTmode'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_out_type, "field 'mTvType'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_out_name, "field 'mTvName'", TextView.class);
    // Despite its name, this field is bound as an ImageView, so the layout must hold an ImageView
    // at this id.
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_out_sex, "field 'mTvSex'", ImageView.class);
    target.mTvPtype = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_out_ptype, "field 'mTvPtype'", TextView.class);
    target.mTvAddr = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_out_addr, "field 'mTvAddr'", TextView.class);
    target.mTvMedicalType = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_out_medicaltype, "field 'mTvMedicalType'", TextView.class);
    target.mTvIdCard = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_out_idcard, "field 'mTvIdCard'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_out_phone, "field 'mTvPhone'", TextView.class);
    // The description names both the field and callTel, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.activity_referral_detail_out_phone_icon, "field 'mIvPhoneIcon' and method 'callTel'");
    target.mIvPhoneIcon = Utils.castView(view, R.id.activity_referral_detail_out_phone_icon, "field 'mIvPhoneIcon'", ImageView.class);
    phoneIconView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not call
    // callTel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callTel(v);
      }
    });
    target.mLayoutAppointmentDeptDoctor = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_out_appointmentdept_doctor_layout, "field 'mLayoutAppointmentDeptDoctor'", LinearLayout.class);
    target.mTvAppointmentDeptName = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_out_appointmentdeptname, "field 'mTvAppointmentDeptName'", TextView.class);
    target.mTvAppointmentDoctorName = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_out_appointmentdoctorname, "field 'mTvAppointmentDoctorName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_referral_detail_out_contact, "field 'mTvContact' and method 'lianXiTa'");
    target.mTvContact = Utils.castView(view, R.id.activity_referral_detail_out_contact, "field 'mTvContact'", TextView.class);
    contactView = view;
    // Same pattern as the phone icon: the clicked view goes to lianXiTa.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lianXiTa(v);
      }
    });
    target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_out_apply_time, "field 'mTvApplyTime'", TextView.class);
    target.mTvCheckTime = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_out_check_time, "field 'mTvCheckTime'", TextView.class);
    target.mTvAppointmentHospitalName = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_out_appointmenthospitalname, "field 'mTvAppointmentHospitalName'", TextView.class);
    target.mTvPatientCandition = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_out_apatient_candition, "field 'mTvPatientCandition'", TextView.class);
    target.mTvDiscribe = Utils.findRequiredViewAsType(source, R.id.activity_referral_detail_out_discribe, "field 'mTvDiscribe'", TextView.class);
    target.btn_bianji = Utils.findRequiredViewAsType(source, R.id.bianji, "field 'btn_bianji'", TextView.class);
    target.mTvDisWatermark = Utils.findRequiredViewAsType(source, R.id.tv_disease_watermark, "field 'mTvDisWatermark'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_backout, "field 'btnBackReferral' and method 'backOutRefer'");
    target.btnBackReferral = Utils.castView(view, R.id.btn_backout, "field 'btnBackReferral'", Button.class);
    backOutView = view;
    // Unlike the other two handlers, backOutRefer is called with no view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backOutRefer();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is checked and used, and the field is cleared only at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any activity code that reads these fields gets null, so view access must stop
    // once unbind has run.
    target.mLinearReferralState = null;
    target.mTvReferralState = null;
    target.mTvRefuseCause = null;
    target.mLine = null;
    target.mTvTmode = null;
    target.mTvType = null;
    target.mTvName = null;
    target.mTvSex = null;
    target.mTvPtype = null;
    target.mTvAddr = null;
    target.mTvMedicalType = null;
    target.mTvIdCard = null;
    target.mTvPhone = null;
    target.mIvPhoneIcon = null;
    target.mLayoutAppointmentDeptDoctor = null;
    target.mTvAppointmentDeptName = null;
    target.mTvAppointmentDoctorName = null;
    target.mTvContact = null;
    target.mTvApplyTime = null;
    target.mTvCheckTime = null;
    target.mTvAppointmentHospitalName = null;
    target.mTvPatientCandition = null;
    target.mTvDiscribe = null;
    target.btn_bianji = null;
    target.mTvDisWatermark = null;
    target.mRecyclerView = null;
    target.btnBackReferral = null;

    // Clearing the listeners removes the anonymous listeners that capture target, so the views no
    // longer refer back to the activity.
    phoneIconView.setOnClickListener(null);
    phoneIconView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    backOutView.setOnClickListener(null);
    backOutView = null;

    this.target = null;
  }
}
