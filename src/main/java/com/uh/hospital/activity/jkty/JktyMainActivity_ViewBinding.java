/*
 * Connects JktyMainActivity to its layout for ButterKnife. The constructor looks up four required
 * views into the activity's fields and attaches debounced click listeners to seven views, each
 * forwarding to one activity handler. The clicked views are kept in fields so that unbind can
 * detach every listener and drop every reference. unbind may run only once.
 */
package com.uh.hospital.activity.jkty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.MyAutoScrollGallery;

public class JktyMainActivity_ViewBinding<T extends JktyMainActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * One field per clickable view, kept so that unbind can remove its listener.
   */
  private View viewBooking;

  private View viewReferral;

  private View viewDoctorCircle;

  private View viewPatientManage;

  private View viewStudyZone;

  private View viewDynamic;

  private View viewPaiBan;

  public JktyMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is missing from source
    // or has another type, so a layout mismatch surfaces at bind time.
    target.myAutoScrollGallery = Utils.findRequiredViewAsType(source, R.id.activity_jkty_main_gallery, "field 'myAutoScrollGallery'", MyAutoScrollGallery.class);
    target.mTvHospitalNum = Utils.findRequiredViewAsType(source, R.id.act_jkty_hospital_num, "field 'mTvHospitalNum'", TextView.class);
    target.mTvCommunityNum = Utils.findRequiredViewAsType(source, R.id.act_jkty_community_num, "field 'mTvCommunityNum'", TextView.class);
    target.mTvDoctorNum = Utils.findRequiredViewAsType(source, R.id.act_jkty_doctor_num, "field 'mTvDoctorNum'", TextView.class);
    // The local view is reused for each lookup, so it is copied into its field before the next
    // lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.act_jkty_booking, "method 'bookingClick'");
    viewBooking = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable step runs, so a
    // quick double tap reaches bookingClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bookingClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_jkty_referral, "method 'referralClick'");
    viewReferral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.referralClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_jkty_doctor_circle, "method 'doctorCircleClick'");
    viewDoctorCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doctorCircleClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_jkty_patient_manage, "method 'qianYueHuanZheClick'");
    viewPatientManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.qianYueHuanZheClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_jkty_study_zone, "method 'studyZoneClick'");
    viewStudyZone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.studyZoneClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_jkty_dynamic, "method 'dynamicClick'");
    viewDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.dynamicClick(clicked);
      }
    });
    // tv_pai_ban is required even when init later hides it, so the layout must contain it for
    // every access type.
    view = Utils.findRequiredView(source, R.id.tv_pai_ban, "method 'paiBanGuanLi'");
    viewPaiBan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.paiBanGuanLi(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields and the views' listeners drops every reference between the
    // views and the activity.
    target.myAutoScrollGallery = null;
    target.mTvHospitalNum = null;
    target.mTvCommunityNum = null;
    target.mTvDoctorNum = null;

    viewBooking.setOnClickListener(null);
    viewBooking = null;
    viewReferral.setOnClickListener(null);
    viewReferral = null;
    viewDoctorCircle.setOnClickListener(null);
    viewDoctorCircle = null;
    viewPatientManage.setOnClickListener(null);
    viewPatientManage = null;
    viewStudyZone.setOnClickListener(null);
    viewStudyZone = null;
    viewDynamic.setOnClickListener(null);
    viewDynamic = null;
    viewPaiBan.setOnClickListener(null);
    viewPaiBan = null;

    // Set to null last, marking this binding as cleared.
    this.target = null;
  }
}
