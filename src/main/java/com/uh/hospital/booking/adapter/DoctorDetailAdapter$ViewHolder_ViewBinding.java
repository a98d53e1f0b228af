/*
 * Finds the five views of a doctor-detail row (hospital and rank text, price text, and two images)
 * in the source view by id and writes them into the holder's fields. It throws if any id is absent
 * or has another view type. unbind() nulls the five fields and then the target.
 */
package com.uh.hospital.booking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class DoctorDetailAdapter$ViewHolder_ViewBinding<T extends DoctorDetailAdapter.ViewHolder>
                            implements Unbinder {
  protected T target;

  public DoctorDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.hospital = Utils.findRequiredViewAsType(source, R.id.hospital, "field 'hospital'", TextView.class);
    target.doctorrank = Utils.findRequiredViewAsType(source, R.id.doctorrank, "field 'doctorrank'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.ivcheck = Utils.findRequiredViewAsType(source, R.id.ivcheck, "field 'ivcheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind() fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hospital = null;
    target.doctorrank = null;
    target.price = null;
    target.iv = null;
    target.ivcheck = null;

    this.target = null;
  }
}
