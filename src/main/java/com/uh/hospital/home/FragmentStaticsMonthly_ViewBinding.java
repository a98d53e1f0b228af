/*
 * Connects FragmentStaticsMonthly's view fields to views in its inflated layout and later clears
 * them. The constructor performs every lookup, so the fragment's fields are usable only after it
 * returns. unbind nulls each of them along with target, leaving no reference to the views.
 */
package com.uh.hospital.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.util.RoundProgressBarWidthNumber;

public class FragmentStaticsMonthly_ViewBinding<T extends FragmentStaticsMonthly> implements Unbinder {
  /**
   * This is held until unbind and is null afterwards, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Each lookup finds a view by id under source and casts it to the given class. Because the
   * lookups are required, a missing id fails with an error that names the field.
   */
  public FragmentStaticsMonthly_ViewBinding(T target, View source) {
    this.target = target;

    // Date row: the clickable area that opens the picker, the month label and the outpatient-day
    // text.
    target.dateLayout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'dateLayout'", RelativeLayout.class);
    target.monthlyTime = Utils.findRequiredViewAsType(source, R.id.monthly_time, "field 'monthlyTime'", TextView.class);
    target.monthlyOutpatientDays = Utils.findRequiredViewAsType(source, R.id.monthly_outpatient_days, "field 'monthlyOutpatientDays'", TextView.class);
    // The total and order rows also bind their titles, because calcAvailableWidth subtracts a
    // title's width when sizing the bars.
    target.monthlyTotalcountTitle = Utils.findRequiredViewAsType(source, R.id.include_totalcount_title, "field 'monthlyTotalcountTitle'", TextView.class);
    target.monthlyTotalcountProgress = Utils.findRequiredViewAsType(source, R.id.include_totalcount_progress, "field 'monthlyTotalcountProgress'", TextView.class);
    target.monthlyTotalcountNumber = Utils.findRequiredViewAsType(source, R.id.include_totalcount_number, "field 'monthlyTotalcountNumber'", TextView.class);
    target.monthlyOrdercountTitle = Utils.findRequiredViewAsType(source, R.id.include_ordercount_title, "field 'monthlyOrdercountTitle'", TextView.class);
    target.monthlyOrdercountProgress = Utils.findRequiredViewAsType(source, R.id.include_ordercount_progress, "field 'monthlyOrdercountProgress'", TextView.class);
    target.monthlyOrdercountNumber = Utils.findRequiredViewAsType(source, R.id.include_ordercount_number, "field 'monthlyOrdercountNumber'", TextView.class);
    // The remaining four rows bind only a bar and a number; their bars are scaled against the
    // larger of the total and order counts.
    target.monthlyAppointmentcountProgress = Utils.findRequiredViewAsType(source, R.id.include_appointmentcount_progress, "field 'monthlyAppointmentcountProgress'", TextView.class);
    target.monthlyAppointmentcountNumber = Utils.findRequiredViewAsType(source, R.id.include_appointmentcount_number, "field 'monthlyAppointmentcountNumber'", TextView.class);
    target.monthlyDoccountProgress = Utils.findRequiredViewAsType(source, R.id.include_doccount_progress, "field 'monthlyDoccountProgress'", TextView.class);
    target.monthlyDoccountNumber = Utils.findRequiredViewAsType(source, R.id.include_doccount_number, "field 'monthlyDoccountNumber'", TextView.class);
    target.monthlyDocordercountProgress = Utils.findRequiredViewAsType(source, R.id.include_docordercount_progress, "field 'monthlyDocordercountProgress'", TextView.class);
    target.monthlyDocordercountNumber = Utils.findRequiredViewAsType(source, R.id.include_docordercount_number, "field 'monthlyDocordercountNumber'", TextView.class);
    target.monthlyBreakcountProgress = Utils.findRequiredViewAsType(source, R.id.include_breakcount_progress, "field 'monthlyBreakcountProgress'", TextView.class);
    target.monthlyBreakcountNumber = Utils.findRequiredViewAsType(source, R.id.include_breakcount_number, "field 'monthlyBreakcountNumber'", TextView.class);
    // These are the round percentage indicators for four of the rows; the total row has none.
    target.monthlyOrdercountPercent = Utils.findRequiredViewAsType(source, R.id.include_ordercount_percent, "field 'monthlyOrdercountPercent'", RoundProgressBarWidthNumber.class);
    target.monthlyAppointmentcountPercent = Utils.findRequiredViewAsType(source, R.id.include_appointmentcount_percent, "field 'monthlyAppointmentcountPercent'", RoundProgressBarWidthNumber.class);
    target.monthlyDocPercent = Utils.findRequiredViewAsType(source, R.id.include_doc_percent, "field 'monthlyDocPercent'", RoundProgressBarWidthNumber.class);
    target.monthlyBreakcountPercent = Utils.findRequiredViewAsType(source, R.id.include_breakcount_percent, "field 'monthlyBreakcountPercent'", RoundProgressBarWidthNumber.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared. After this, showStatistics and the picker
    // callback must not touch the fragment's views.
    target.dateLayout = null;
    target.monthlyTime = null;
    target.monthlyOutpatientDays = null;
    target.monthlyTotalcountTitle = null;
    target.monthlyTotalcountProgress = null;
    target.monthlyTotalcountNumber = null;
    target.monthlyOrdercountTitle = null;
    target.monthlyOrdercountProgress = null;
    target.monthlyOrdercountNumber = null;
    target.monthlyAppointmentcountProgress = null;
    target.monthlyAppointmentcountNumber = null;
    target.monthlyDoccountProgress = null;
    target.monthlyDoccountNumber = null;
    target.monthlyDocordercountProgress = null;
    target.monthlyDocordercountNumber = null;
    target.monthlyBreakcountProgress = null;
    target.monthlyBreakcountNumber = null;
    target.monthlyOrdercountPercent = null;
    target.monthlyAppointmentcountPercent = null;
    target.monthlyDocPercent = null;
    target.monthlyBreakcountPercent = null;

    // Dropping the target reference releases the fragment and arms the check above.
    this.target = null;
  }
}
