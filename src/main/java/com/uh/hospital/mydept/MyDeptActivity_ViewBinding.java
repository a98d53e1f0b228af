/*
 * Connects MyDeptActivity's header and tab views to their layout ids and routes clicks on five
 * views to the activity's handlers. The constructor finds each required view, assigns the six view
 * fields, and keeps the five clickable views so that unbind can later remove their listeners.
 * unbind clears the fields, removes each listener and drops the target; calling it a second time
 * throws IllegalStateException.
 */
package com.uh.hospital.mydept;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class MyDeptActivity_ViewBinding<T extends MyDeptActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can clear the click listener on this view.
   */
  private View deptLayoutView;

  private View deptMenuView;

  private View doctorMenuView;

  private View deptDynamicView;

  private View diseaseZoneView;

  public MyDeptActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mDeptPic = Utils.findRequiredViewAsType(source, R.id.activity_my_dept_deptpic, "field 'mDeptPic'", ImageView.class);
    target.mDeptName = Utils.findRequiredViewAsType(source, R.id.activity_my_dept_deptname, "field 'mDeptName'", TextView.class);
    target.mHospitalName = Utils.findRequiredViewAsType(source, R.id.activity_my_dept_hospitalname, "field 'mHospitalName'", TextView.class);
    target.mDeptIntroduction = Utils.findRequiredViewAsType(source, R.id.activity_my_dept_introduction, "field 'mDeptIntroduction'", TextView.class);
    // Each tab button is both a field and a click target, so the view is found once and then cast
    // to TextView for the field before its listener is set.
    view = Utils.findRequiredView(source, R.id.activity_my_dept_deptintrodece, "field 'tv_deptintrodece' and method 'deptMenuClick'");
    target.tv_deptintrodece = Utils.castView(view, R.id.activity_my_dept_deptintrodece, "field 'tv_deptintrodece'", TextView.class);
    deptMenuView = view;
    // Butter Knife's debouncing listener drops repeated clicks that arrive in quick succession, so
    // a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deptMenuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_my_dept_doctorintrodece, "field 'tv_doctorintrodece' and method 'doctorMenuClick'");
    target.tv_doctorintrodece = Utils.castView(view, R.id.activity_my_dept_doctorintrodece, "field 'tv_doctorintrodece'", TextView.class);
    doctorMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doctorMenuClick();
      }
    });
    // The layout, dynamic and disease-zone views are not stored in activity fields; they are
    // looked up only to attach click handlers.
    view = Utils.findRequiredView(source, R.id.activity_my_dept_layout, "method 'myDeptClick'");
    deptLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myDeptClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_my_dept_dynamic, "method 'deptDynamicClick'");
    deptDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This handler receives the clicked view, matching deptDynamicClick's parameter; the menu
        // and layout handlers take no argument.
        target.deptDynamicClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_my_dept_disease_zone, "method 'diseaseZoneClick'");
    diseaseZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.diseaseZoneClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDeptPic = null;
    target.mDeptName = null;
    target.mHospitalName = null;
    target.mDeptIntroduction = null;
    target.tv_deptintrodece = null;
    target.tv_doctorintrodece = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    deptMenuView.setOnClickListener(null);
    deptMenuView = null;
    doctorMenuView.setOnClickListener(null);
    doctorMenuView = null;
    deptLayoutView.setOnClickListener(null);
    deptLayoutView = null;
    deptDynamicView.setOnClickListener(null);
    deptDynamicView = null;
    diseaseZoneView.setOnClickListener(null);
    diseaseZoneView = null;

    this.target = null;
  }
}
