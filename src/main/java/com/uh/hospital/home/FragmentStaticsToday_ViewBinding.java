/*
 * Connects FragmentStaticsToday's view fields to the views in an inflated layout, and releases
 * them again. The constructor looks up each id in source, casts the view to the field's type and
 * assigns it on the target; unbind clears every one of those fields and drops the target. The
 * constructor must run before the fragment shows statistics, and unbind can succeed only once per
 * instance.
 */
package com.uh.hospital.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.util.RoundProgressBarWidthNumber;

public class FragmentStaticsToday_ViewBinding<T extends FragmentStaticsToday> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings have been cleared.
   */
  protected T target;

  public FragmentStaticsToday_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field when the id is
    // missing from source or its view is not of the given class.
    target.appointment_slots = Utils.findRequiredViewAsType(source, R.id.appointment_slots, "field 'appointment_slots'", TextView.class);
    target.todayTotalcountTitle = Utils.findRequiredViewAsType(source, R.id.today_totalcount_title, "field 'todayTotalcountTitle'", TextView.class);
    target.todayTotalcountProgress = Utils.findRequiredViewAsType(source, R.id.today_totalcount_progress, "field 'todayTotalcountProgress'", TextView.class);
    target.todayTotalcountNumber = Utils.findRequiredViewAsType(source, R.id.today_totalcount_number, "field 'todayTotalcountNumber'", TextView.class);
    target.todayOrdercountTitle = Utils.findRequiredViewAsType(source, R.id.today_ordercount_title, "field 'todayOrdercountTitle'", TextView.class);
    target.todayOrdercountProgress = Utils.findRequiredViewAsType(source, R.id.today_ordercount_progress, "field 'todayOrdercountProgress'", TextView.class);
    target.todayOrdercountNumber = Utils.findRequiredViewAsType(source, R.id.today_ordercount_number, "field 'todayOrdercountNumber'", TextView.class);
    target.todayAppointmentcountProgress = Utils.findRequiredViewAsType(source, R.id.today_appointmentcount_progress, "field 'todayAppointmentcountProgress'", TextView.class);
    target.todayAppointmentcountNumber = Utils.findRequiredViewAsType(source, R.id.today_appointmentcount_number, "field 'todayAppointmentcountNumber'", TextView.class);
    // The two round indicators are cast to RoundProgressBarWidthNumber instead of TextView.
    target.todayOrdercountPercent = Utils.findRequiredViewAsType(source, R.id.today_ordercount_percent, "field 'todayOrdercountPercent'", RoundProgressBarWidthNumber.class);
    target.todayAppointmentcountPercent = Utils.findRequiredViewAsType(source, R.id.today_appointmentcount_percent, "field 'todayAppointmentcountPercent'", RoundProgressBarWidthNumber.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments, any fragment code that touches these fields would hit a
    // NullPointerException.
    target.appointment_slots = null;
    target.todayTotalcountTitle = null;
    target.todayTotalcountProgress = null;
    target.todayTotalcountNumber = null;
    target.todayOrdercountTitle = null;
    target.todayOrdercountProgress = null;
    target.todayOrdercountNumber = null;
    target.todayAppointmentcountProgress = null;
    target.todayAppointmentcountNumber = null;
    target.todayOrdercountPercent = null;
    target.todayAppointmentcountPercent = null;

    // Clearing the target makes any later unbind fail the check above.
    this.target = null;
  }
}
