/*
 * Wires DoctorApplyOpenActivity's views and click handlers from a root view. The constructor looks
 * up each required id, assigns the eight view fields on the target, and attaches a
 * DebouncingOnClickListener to seven clickable views; each listener forwards to the matching
 * activity method. It keeps those seven views so unbind can detach the listeners and clear the
 * target's fields. unbind may run only once: a second call throws IllegalStateException.
 */
package com.uh.hospital.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class DoctorApplyOpenActivity_ViewBinding<T extends DoctorApplyOpenActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value is what marks the bindings as cleared.
   */
  protected T target;

  /**
   * This and the other view fields below are kept only so unbind can remove their click listeners.
   */
  private View getCodeView;

  private View hospitalLayoutView;

  private View deptLayoutView;

  private View customerServiceView;

  private View applyOpenOptionView;

  private View otherOpenWayView;

  private View sureApplyView;

  public DoctorApplyOpenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type; the
    // quoted text names the field in that error.
    target.mDoctorNameEt = Utils.findRequiredViewAsType(source, R.id.doctorname_et, "field 'mDoctorNameEt'", EditText.class);
    target.mHospitalEt = Utils.findRequiredViewAsType(source, R.id.hospital_et, "field 'mHospitalEt'", TextView.class);
    target.mDeptEt = Utils.findRequiredViewAsType(source, R.id.dept_et, "field 'mDeptEt'", TextView.class);
    target.mWorkCodeEt = Utils.findRequiredViewAsType(source, R.id.work_code_et, "field 'mWorkCodeEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'mPhoneEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'mCodeEt'", EditText.class);
    // The code button is both a bound field and a click target, so it is found once and then cast,
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.getCode_tv, "field 'mGetCodeTv' and method 'smsCodeClick'");
    target.mGetCodeTv = Utils.castView(view, R.id.getCode_tv, "field 'mGetCodeTv'", TextView.class);
    getCodeView = view;
    // The debouncing listener drops a quick repeat tap, so smsCodeClick is not called twice for
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.smsCodeClick();
      }
    });
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.hospital_layout, "method 'hosClick'");
    hospitalLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hosClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dept_layout, "method 'deptClick'");
    deptLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deptClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'onLinkCustomerService'");
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinkCustomerService();
      }
    });
    view = Utils.findRequiredView(source, R.id.applyOpenOption, "method 'applyOpenOption'");
    applyOpenOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyOpenOption();
      }
    });
    view = Utils.findRequiredView(source, R.id.otherOpenWay_tv, "method 'otherOpenWayClick'");
    otherOpenWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherOpenWayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sureApply_btn, "method 'sureApplyClick'");
    sureApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureApplyClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target once so the check and the clearing below use the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the target's references to the views.
    target.mDoctorNameEt = null;
    target.mHospitalEt = null;
    target.mDeptEt = null;
    target.mWorkCodeEt = null;
    target.mPhoneEt = null;
    target.mCodeEt = null;
    target.mGetCodeTv = null;
    target.mCheckbox = null;

    // Detaching each listener removes the view's reference back to the target held by the
    // anonymous listener.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    hospitalLayoutView.setOnClickListener(null);
    hospitalLayoutView = null;
    deptLayoutView.setOnClickListener(null);
    deptLayoutView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    applyOpenOptionView.setOnClickListener(null);
    applyOpenOptionView = null;
    otherOpenWayView.setOnClickListener(null);
    otherOpenWayView = null;
    sureApplyView.setOnClickListener(null);
    sureApplyView = null;

    this.target = null;
  }
}
