/*
 * Binds ApplyReferralFourActivity's twelve views to its fields and forwards clicks on the next
 * button to commitApply through a debounced listener. Each lookup is required, so the constructor
 * needs a source that holds every id. unbind clears the fields and detaches the listener, then
 * refuses a second call.
 */
package com.uh.hospital.yilianti;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class ApplyReferralFourActivity_ViewBinding<T extends ApplyReferralFourActivity> implements Unbinder {
	protected T target;

	/**
	 * Kept only so unbind can remove the listener; the activity has no field for this view.
	 */
	private View nextView;

	public ApplyReferralFourActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// A missing id or wrong view type throws IllegalStateException naming the quoted field, at
		// bind time rather than at first use.
		target.mTvName = Utils.findRequiredViewAsType(source, R.id.activity_apply_referral_third_name, "field 'mTvName'", TextView.class);
		target.mTvPtype = Utils.findRequiredViewAsType(source, R.id.activity_apply_referral_third_ptype, "field 'mTvPtype'", TextView.class);
		target.mTvSex = Utils.findRequiredViewAsType(source, R.id.activity_apply_referral_third_sex, "field 'mTvSex'", TextView.class);
		target.mTvIdCard = Utils.findRequiredViewAsType(source, R.id.activity_apply_referral_third_idcard, "field 'mTvIdCard'", TextView.class);
		target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.activity_apply_referral_third_phone, "field 'mTvPhone'", TextView.class);
		target.mTvAddr = Utils.findRequiredViewAsType(source, R.id.activity_apply_referral_third_addr, "field 'mTvAddr'", TextView.class);
		target.mTvAppointmentTvHospitalName = Utils.findRequiredViewAsType(source, R.id.activity_apply_referral_third_appointmenthospitalname, "field 'mTvAppointmentTvHospitalName'", TextView.class);
		target.mTvMedicalType = Utils.findRequiredViewAsType(source, R.id.activity_apply_referral_third_medicaltype, "field 'mTvMedicalType'", TextView.class);
		target.mTvPatientCandition = Utils.findRequiredViewAsType(source, R.id.activity_apply_referral_third_apatient_candition, "field 'mTvPatientCandition'", TextView.class);
		target.tv_keshi = Utils.findRequiredViewAsType(source, R.id.activity_keshi_third_medicaltype, "field 'tv_keshi'", TextView.class);
		target.tv_yisheng = Utils.findRequiredViewAsType(source, R.id.activity_yisheng_third_medicaltype, "field 'tv_yisheng'", TextView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.activity_apply_referral_four_next, "method 'commitApply'");
		nextView = view;
		// Rapid repeat taps are dropped by the debouncing listener, which keeps a double tap from
		// submitting the application twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.commitApply(v);
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		// target is nulled at the end of unbind, so a second call fails here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mTvName = null;
		target.mTvPtype = null;
		target.mTvSex = null;
		target.mTvIdCard = null;
		target.mTvPhone = null;
		target.mTvAddr = null;
		target.mTvAppointmentTvHospitalName = null;
		target.mTvMedicalType = null;
		target.mTvPatientCandition = null;
		target.tv_keshi = null;
		target.tv_yisheng = null;
		target.mRecyclerView = null;

		// Detaching the listener removes the view's path to the activity through the listener's
		// captured target.
		nextView.setOnClickListener(null);
		nextView = null;

		this.target = null;
	}
}
