/*
 * Binds MyPatientOnDateDetailActivity's view fields to views found under a source view and wires
 * click handlers for the follow and contact buttons and for the doctor, inspection and
 * prescription record rows. Each listener is a DebouncingOnClickListener that forwards the click
 * to the matching method on the target. unbind clears the fields, removes the listeners and drops
 * the target, and a second call throws.
 */
package com.uh.hospital.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class MyPatientOnDateDetailActivity_ViewBinding<T extends MyPatientOnDateDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * The clicked views are kept so unbind can remove their listeners later.
   */
  private View followView;

  private View contactView;

  private View doctorRecordView;

  private View inspectionRecordView;

  private View prescriptionRecordView;

  /**
   * findRequiredView and findRequiredViewAsType throw if the id is missing or the view has the
   * wrong type; the description string names the field or method in that error.
   */
  public MyPatientOnDateDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_patient_on_date_detail_main_view, "field 'mainLayout'", ScrollView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.activity_my_patient_on_date_detail_name, "field 'mNameTv'", TextView.class);
    target.mSexIv = Utils.findRequiredViewAsType(source, R.id.activity_my_patient_on_date_detail_sex, "field 'mSexIv'", ImageView.class);
    target.mAgeTv = Utils.findRequiredViewAsType(source, R.id.activity_my_patient_on_date_detail_age, "field 'mAgeTv'", TextView.class);
    target.mDoctorType = Utils.findRequiredViewAsType(source, R.id.activity_my_patient_on_date_detail_doctor_type, "field 'mDoctorType'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.activity_my_patient_on_date_detail_time, "field 'mTime'", TextView.class);
    target.mTimeSlot = Utils.findRequiredViewAsType(source, R.id.activity_my_patient_on_date_detail_time_slot, "field 'mTimeSlot'", TextView.class);
    target.mDoctorState = Utils.findRequiredViewAsType(source, R.id.activity_my_patient_on_date_detail_doctor_state, "field 'mDoctorState'", TextView.class);
    target.mInsuranceTv = Utils.findRequiredViewAsType(source, R.id.activity_my_patient_on_date_detail_insurance, "field 'mInsuranceTv'", TextView.class);
    target.mIdcardTV = Utils.findRequiredViewAsType(source, R.id.activity_my_patient_on_date_detail_idcard, "field 'mIdcardTV'", TextView.class);
    target.mPhoneTV = Utils.findRequiredViewAsType(source, R.id.activity_my_patient_on_date_detail_phone, "field 'mPhoneTV'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.activity_my_patient_on_date_detail_address, "field 'mAddressTv'", TextView.class);
    target.mDiseaseDiscribeTv = Utils.findRequiredViewAsType(source, R.id.activity_my_patient_on_date_detail_disease_discribe, "field 'mDiseaseDiscribeTv'", TextView.class);
    target.mDoctorNumTv = Utils.findRequiredViewAsType(source, R.id.activity_my_patient_on_date_detail_doctor_num, "field 'mDoctorNumTv'", TextView.class);
    // The follow view is looked up once and serves as both the mFollowTv field and the click
    // source, so both always refer to the same view.
    view = Utils.findRequiredView(source, R.id.activity_my_patient_on_date_detail_follow_tv, "field 'mFollowTv' and method 'onFollowClick'");
    target.mFollowTv = Utils.castView(view, R.id.activity_my_patient_on_date_detail_follow_tv, "field 'mFollowTv'", TextView.class);
    followView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onFollowClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFollowClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_my_patient_on_date_detail_contact_tv, "field 'mContactTv' and method 'onContactClick'");
    target.mContactTv = Utils.castView(view, R.id.activity_my_patient_on_date_detail_contact_tv, "field 'mContactTv'", TextView.class);
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContactClick(clickedView);
      }
    });
    // The record rows take only a click handler; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.doctor_record_layout, "method 'doctorRecordClick'");
    doctorRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doctorRecordClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.inspection_record_layout, "method 'inspectionRecordClick'");
    inspectionRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.inspectionRecordClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.prescription_record_layout, "method 'prescriptionRecordClick'");
    prescriptionRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.prescriptionRecordClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails at once instead of acting on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainLayout = null;
    target.mNameTv = null;
    target.mSexIv = null;
    target.mAgeTv = null;
    target.mDoctorType = null;
    target.mTime = null;
    target.mTimeSlot = null;
    target.mDoctorState = null;
    target.mInsuranceTv = null;
    target.mIdcardTV = null;
    target.mPhoneTV = null;
    target.mAddressTv = null;
    target.mDiseaseDiscribeTv = null;
    target.mDoctorNumTv = null;
    target.mFollowTv = null;
    target.mContactTv = null;

    // Each listener is removed before its reference is dropped, so the views no longer reach the
    // activity through the anonymous listeners.
    followView.setOnClickListener(null);
    followView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    doctorRecordView.setOnClickListener(null);
    doctorRecordView = null;
    inspectionRecordView.setOnClickListener(null);
    inspectionRecordView = null;
    prescriptionRecordView.setOnClickListener(null);
    prescriptionRecordView = null;

    this.target = null;
  }
}
