/*
 * ButterKnife binding for DoctorPlusSignActivity: the constructor finds each view in the inflated
 * root, assigns the activity's fields and attaches click listeners that call the activity's
 * handlers. Four clickable views are also kept in this object so unbind can detach their listeners
 * after clearing the fields. The switch-hospital view gets only a listener and is never stored in
 * the activity.
 */
package com.uh.hospital.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class DoctorPlusSignActivity_ViewBinding<T extends DoctorPlusSignActivity> implements Unbinder {
  protected T target;

  /**
   * These references exist only so unbind can remove the listeners; the activity's own fields are
   * nulled separately.
   */
  private View refreshQrCodeView;

  private View historyView;

  private View skillView;

  private View switchHospitalView;

  public DoctorPlusSignActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'mTvDoctorName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvHosName = Utils.findRequiredViewAsType(source, R.id.tv_hos_name, "field 'mTvHosName'", TextView.class);
    target.mTvHosDept = Utils.findRequiredViewAsType(source, R.id.tv_hos_dept, "field 'mTvHosDept'", TextView.class);
    target.mEdtPrice = Utils.findRequiredViewAsType(source, R.id.edt_price, "field 'mEdtPrice'", TextView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrCode'", ImageView.class);
    target.mLlQrcode = Utils.findRequiredViewAsType(source, R.id.ll_qrcode, "field 'mLlQrcode'", LinearLayout.class);
    target.mLlWater = Utils.findRequiredViewAsType(source, R.id.ll_water, "field 'mLlWater'", LinearLayout.class);
    // findRequiredView throws if the id is missing, and its message names both the field and the
    // handler bound to it; castView then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_refreshQrCode, "field 'mBtnRefreshQrCode' and method 'refreshQrCode'");
    target.mBtnRefreshQrCode = Utils.castView(view, R.id.btn_refreshQrCode, "field 'mBtnRefreshQrCode'", Button.class);
    refreshQrCodeView = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled on the
    // main thread, so a quick double tap requests only one QR code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshQrCode(p0);
      }
    });
    target.mTvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'mTvBottomTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'mTvHistory' and method 'onHistoryClick'");
    target.mTvHistory = Utils.castView(view, R.id.tv_history, "field 'mTvHistory'", TextView.class);
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onHistoryClick takes no argument, so the clicked view is dropped.
        target.onHistoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_skill, "field 'mLayoutSkill' and method 'onSelectSkillClick'");
    target.mLayoutSkill = Utils.castView(view, R.id.layout_skill, "field 'mLayoutSkill'", LinearLayout.class);
    skillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectSkillClick(p0);
      }
    });
    target.mTvSkill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'mTvSkill'", TextView.class);
    // This view has no field in the activity; it is looked up only to carry the hospital switch
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_switch_hos, "method 'onSelectHospitalClick'");
    switchHospitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectHospitalClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than repeating the cleanup on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvDoctorName = null;
    target.mTvDate = null;
    target.mTvHosName = null;
    target.mTvHosDept = null;
    target.mEdtPrice = null;
    target.mIvQrCode = null;
    target.mLlQrcode = null;
    target.mLlWater = null;
    target.mBtnRefreshQrCode = null;
    target.mTvBottomTip = null;
    target.mTvHistory = null;
    target.mLayoutSkill = null;
    target.mTvSkill = null;

    // Listeners are removed because each one holds target, so leaving them attached would keep the
    // activity reachable from its views.
    refreshQrCodeView.setOnClickListener(null);
    refreshQrCodeView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    skillView.setOnClickListener(null);
    skillView = null;
    switchHospitalView.setOnClickListener(null);
    switchHospitalView = null;

    // Clearing target last marks the binding as used up for the check above.
    this.target = null;
  }
}
