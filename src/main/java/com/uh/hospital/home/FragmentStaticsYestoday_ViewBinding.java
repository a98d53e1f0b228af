/*
 * Connects FragmentStaticsYestoday's view fields to the views of an inflated layout and later
 * releases them. The constructor looks up each id in source, casts the view to the field's
 * declared type and stores it on the target. unbind sets every one of those fields back to null
 * and then drops the target. The constructor must run before the fragment receives statistics,
 * because showStatistics writes to these fields without checks. A second call to unbind on the
 * same instance throws.
 */
package com.uh.hospital.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.util.RoundProgressBarWidthNumber;

public class FragmentStaticsYestoday_ViewBinding<T extends FragmentStaticsYestoday> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as released.
   */
  protected T target;

  public FragmentStaticsYestoday_ViewBinding(T target, View source) {
    this.target = target;

    // Only the heading has an id that matches its field name; every other lookup below uses an
    // include_ id.
    target.apyesterday_slots = Utils.findRequiredViewAsType(source, R.id.apyesterday_slots, "field 'apyesterday_slots'", TextView.class);
    // Each lookup throws, naming the quoted field, when its id is missing from source or the view
    // has another class. The layout therefore needs every include_ id listed here, and renaming an
    // id in the layout means changing it here as well.
    target.yesterdayTotalcountTitle = Utils.findRequiredViewAsType(source, R.id.include_totalcount_title, "field 'yesterdayTotalcountTitle'", TextView.class);
    target.yesterdayTotalcountProgress = Utils.findRequiredViewAsType(source, R.id.include_totalcount_progress, "field 'yesterdayTotalcountProgress'", TextView.class);
    target.yesterdayTotalcountNumber = Utils.findRequiredViewAsType(source, R.id.include_totalcount_number, "field 'yesterdayTotalcountNumber'", TextView.class);
    target.yesterdayOrdercountTitle = Utils.findRequiredViewAsType(source, R.id.include_ordercount_title, "field 'yesterdayOrdercountTitle'", TextView.class);
    target.yesterdayOrdercountProgress = Utils.findRequiredViewAsType(source, R.id.include_ordercount_progress, "field 'yesterdayOrdercountProgress'", TextView.class);
    target.yesterdayOrdercountNumber = Utils.findRequiredViewAsType(source, R.id.include_ordercount_number, "field 'yesterdayOrdercountNumber'", TextView.class);
    target.yesterdayAppointmentcountProgress = Utils.findRequiredViewAsType(source, R.id.include_appointmentcount_progress, "field 'yesterdayAppointmentcountProgress'", TextView.class);
    target.yesterdayAppointmentcountNumber = Utils.findRequiredViewAsType(source, R.id.include_appointmentcount_number, "field 'yesterdayAppointmentcountNumber'", TextView.class);
    // The doccount, docordercount and breakcount rows bind only a bar and a number each, with no
    // title view.
    target.yesterdayDoccountProgress = Utils.findRequiredViewAsType(source, R.id.include_doccount_progress, "field 'yesterdayDoccountProgress'", TextView.class);
    target.yesterdayDoccountNumber = Utils.findRequiredViewAsType(source, R.id.include_doccount_number, "field 'yesterdayDoccountNumber'", TextView.class);
    target.yesterdayDocordercountProgress = Utils.findRequiredViewAsType(source, R.id.include_docordercount_progress, "field 'yesterdayDocordercountProgress'", TextView.class);
    target.yesterdayDocordercountNumber = Utils.findRequiredViewAsType(source, R.id.include_docordercount_number, "field 'yesterdayDocordercountNumber'", TextView.class);
    target.yesterdayBreakcountProgress = Utils.findRequiredViewAsType(source, R.id.include_breakcount_progress, "field 'yesterdayBreakcountProgress'", TextView.class);
    target.yesterdayBreakcountNumber = Utils.findRequiredViewAsType(source, R.id.include_breakcount_number, "field 'yesterdayBreakcountNumber'", TextView.class);
    // The four round indicators are cast to RoundProgressBarWidthNumber rather than TextView.
    target.yesterdayOrdercountPercent = Utils.findRequiredViewAsType(source, R.id.include_ordercount_percent, "field 'yesterdayOrdercountPercent'", RoundProgressBarWidthNumber.class);
    target.yesterdayAppointmentcountPercent = Utils.findRequiredViewAsType(source, R.id.include_appointmentcount_percent, "field 'yesterdayAppointmentcountPercent'", RoundProgressBarWidthNumber.class);
    target.yesterdayDocPercent = Utils.findRequiredViewAsType(source, R.id.include_doc_percent, "field 'yesterdayDocPercent'", RoundProgressBarWidthNumber.class);
    target.yesterdayBreakcountPercent = Utils.findRequiredViewAsType(source, R.id.include_breakcount_percent, "field 'yesterdayBreakcountPercent'", RoundProgressBarWidthNumber.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against releasing twice: a cleared binding has no target left to write to.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here; a field added to one list must be added
    // to the other.
    target.apyesterday_slots = null;
    target.yesterdayTotalcountTitle = null;
    target.yesterdayTotalcountProgress = null;
    target.yesterdayTotalcountNumber = null;
    target.yesterdayOrdercountTitle = null;
    target.yesterdayOrdercountProgress = null;
    target.yesterdayOrdercountNumber = null;
    target.yesterdayAppointmentcountProgress = null;
    target.yesterdayAppointmentcountNumber = null;
    target.yesterdayDoccountProgress = null;
    target.yesterdayDoccountNumber = null;
    target.yesterdayDocordercountProgress = null;
    target.yesterdayDocordercountNumber = null;
    target.yesterdayBreakcountProgress = null;
    target.yesterdayBreakcountNumber = null;
    target.yesterdayOrdercountPercent = null;
    target.yesterdayAppointmentcountPercent = null;
    target.yesterdayDocPercent = null;
    target.yesterdayBreakcountPercent = null;

    // Dropping the target makes any later unbind fail the check above.
    this.target = null;
  }
}
