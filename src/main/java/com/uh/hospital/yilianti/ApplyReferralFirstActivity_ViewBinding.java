/*
 * Binds the referral screen's views to an ApplyReferralFirstActivity. The constructor looks up six
 * display and input views by resource id and stores them in the activity's fields. It then
 * attaches debounced click listeners that forward taps on five views to the activity's click
 * handlers. The clicked views are also kept in this object's fields so that unbind can detach
 * their listeners. The constructor needs a source that already holds every id. unbind may run only
 * once, and the two calls bracket the time in which the activity's view fields are non-null.
 */
package com.uh.hospital.yilianti;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class ApplyReferralFirstActivity_ViewBinding<T extends ApplyReferralFirstActivity> implements Unbinder {
	protected T target;

	/**
	 * Each clickable view is held here only so that unbind can clear its listener; the activity
	 * gets no field for it.
	 */
	private View insuranceView;

	private View keshiView;

	private View yishengView;

	private View nextView;

	private View hospitalView;

	public ApplyReferralFirstActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws an IllegalStateException naming the quoted field when the
		// id is absent from source or the view has another type. A layout change therefore fails
		// at bind time rather than as a later null.
		target.mAppointmentTvHospitalName = Utils.findRequiredViewAsType(source, R.id.activity_apply_referrral_second_appointment_hospitalname, "field 'mAppointmentTvHospitalName'", TextView.class);
		target.mTvMedicalType = Utils.findRequiredViewAsType(source, R.id.activity_apply_referrral_second_medicaltype, "field 'mTvMedicalType'", TextView.class);
		target.mEtPatientCandition = Utils.findRequiredViewAsType(source, R.id.activity_apply_referrral_second_patient_candition, "field 'mEtPatientCandition'", EditText.class);
		target.mRvPic = Utils.findRequiredViewAsType(source, R.id.activity_apply_referrral_second_pic, "field 'mRvPic'", RecyclerView.class);
		target.mAppointmentTvKeshiName = Utils.findRequiredViewAsType(source, R.id.activity_keshi_second_appointment_hospitalname, "field 'mAppointmentTvKeshiName'", TextView.class);
		target.mAppointmentTvYishengName = Utils.findRequiredViewAsType(source, R.id.activity_yisheng_second_appointment_hospitalname, "field 'mAppointmentTvYishengName'", TextView.class);
		view = Utils.findRequiredView(source, R.id.activity_apply_referral_second_hospital, "method 'hospitalClick'");
		hospitalView = view;
		// DebouncingOnClickListener drops rapid repeat taps before they reach doClick, so a quick
		// double tap does not run the handler twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.hospitalClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.activity_keshi_second_hospital, "method 'keshiClick'");
		keshiView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.keshiClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.activity_yisheng_second_hospital, "method 'yishengClick'");
		yishengView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.yishengClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.activity_apply_referral_second_insurance, "method 'insuranceClick'");
		insuranceView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.insuranceClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.activity_apply_referral_second_next, "method 'applyReferral'");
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
		// target is nulled at the end of unbind, so a second call fails here; callers must unbind
		// exactly once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mAppointmentTvHospitalName = null;
		target.mTvMedicalType = null;
		target.mEtPatientCandition = null;
		target.mRvPic = null;
		target.mAppointmentTvKeshiName = null;
		target.mAppointmentTvYishengName = null;

		// Listeners are removed before the references are dropped, because the anonymous listeners
		// hold target and would otherwise keep the activity reachable from its views.
		hospitalView.setOnClickListener(null);
		hospitalView = null;
		keshiView.setOnClickListener(null);
		keshiView = null;
		yishengView.setOnClickListener(null);
		yishengView = null;
		insuranceView.setOnClickListener(null);
		insuranceView = null;
		nextView.setOnClickListener(null);
		nextView = null;

		this.target = null;
	}
}
