/*
 * Looks up the four views of a booking-history doctor row in the source view by id and stores them
 * into the holder's fields, failing at once if any id is absent or has the wrong view type.
 * unbind() later nulls those fields so the holder drops its view references.
 */
package com.uh.hospital.booking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class BookingHistoryDoctorAdapter$ViewHolder_ViewBinding<T extends BookingHistoryDoctorAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public BookingHistoryDoctorAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.tv_dept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tv_dept'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_head = null;
    target.tv_name = null;
    target.tv_hospital = null;
    target.tv_dept = null;

    this.target = null;
  }
}
