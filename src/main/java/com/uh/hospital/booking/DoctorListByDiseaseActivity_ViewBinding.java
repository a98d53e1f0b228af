/*
 * Butter Knife binding for the doctor list activity: the constructor looks up required views by
 * id, stores them in the activity's fields, and routes clicks on the five tappable views to the
 * activity's onClick through DebouncingOnClickListener, which filters rapid repeat clicks. unbind
 * reverses this by clearing the activity fields and the click listeners it installed, and it can
 * run only once.
 */
package com.uh.hospital.booking;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.KJListView;

public class DoctorListByDiseaseActivity_ViewBinding<T extends DoctorListByDiseaseActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  protected T target;

  private View hosptypeLayoutView;

  private View doctorRankLayoutView;

  private View areaLayoutView;

  private View backView;

  private View diseaseDetailLayoutView;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here with an exception
   * that names the field or method.
   */
  public DoctorListByDiseaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTv'", TextView.class);
    target.provincesTv = Utils.findRequiredViewAsType(source, R.id.tv_provinces, "field 'provincesTv'", TextView.class);
    target.doctorListTitleHintTv = Utils.findRequiredViewAsType(source, R.id.doctor_list_title_hint_tv, "field 'doctorListTitleHintTv'", TextView.class);
    target.hosptypeTv = Utils.findRequiredViewAsType(source, R.id.hosptype_tv, "field 'hosptypeTv'", TextView.class);
    // Each tappable view is kept in its own field so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.hosptype_layout, "field 'hosptypeLayout' and method 'onClick'");
    target.hosptypeLayout = Utils.castView(view, R.id.hosptype_layout, "field 'hosptypeLayout'", LinearLayout.class);
    hosptypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.doctorRankTv = Utils.findRequiredViewAsType(source, R.id.doctor_rank_tv, "field 'doctorRankTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.doctor_rank_layout, "field 'doctorRankLayout' and method 'onClick'");
    target.doctorRankLayout = Utils.castView(view, R.id.doctor_rank_layout, "field 'doctorRankLayout'", LinearLayout.class);
    doctorRankLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.area_layout, "field 'areaLayout' and method 'onClick'");
    target.areaLayout = Utils.castView(view, R.id.area_layout, "field 'areaLayout'", LinearLayout.class);
    areaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.doctorListview = Utils.findRequiredViewAsType(source, R.id.doctor_listview, "field 'doctorListview'", KJListView.class);
    target.notFindDoctorLayout = Utils.findRequiredViewAsType(source, R.id.not_find_doctor_layout, "field 'notFindDoctorLayout'", LinearLayout.class);
    target.popwindowBgView = Utils.findRequiredView(source, R.id.popwindowBgView, "field 'popwindowBgView'");
    // The back and disease-detail views only get click listeners; the activity has no fields for
    // them.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.disease_detail_layout, "method 'onClick'");
    diseaseDetailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.provincesTv = null;
    target.doctorListTitleHintTv = null;
    target.hosptypeTv = null;
    target.hosptypeLayout = null;
    target.doctorRankTv = null;
    target.doctorRankLayout = null;
    target.areaTv = null;
    target.areaLayout = null;
    target.doctorListview = null;
    target.notFindDoctorLayout = null;
    target.popwindowBgView = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // click handlers.
    hosptypeLayoutView.setOnClickListener(null);
    hosptypeLayoutView = null;
    doctorRankLayoutView.setOnClickListener(null);
    doctorRankLayoutView = null;
    areaLayoutView.setOnClickListener(null);
    areaLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
    diseaseDetailLayoutView.setOnClickListener(null);
    diseaseDetailLayoutView = null;

    this.target = null;
  }
}
