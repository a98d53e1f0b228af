/*
 * Wires the fragment's list and watermark fields to views in the inflated layout by id, failing if
 * either is absent or of another type; unbind clears both fields and the target, and a second
 * unbind throws IllegalStateException.
 */
package com.uh.hospital.mydept;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.KJListView;

public class DoctorIntroduceFragment_ViewBinding<T extends DoctorIntroduceFragment> implements Unbinder {
  protected T target;

  public DoctorIntroduceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mKJListView = Utils.findRequiredViewAsType(source, R.id.fragment_doctor_introduce_listview, "field 'mKJListView'", KJListView.class);
    target.tv_waterwark = Utils.findRequiredViewAsType(source, R.id.fragment_doctor_introduce_watermark, "field 'tv_waterwark'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mKJListView = null;
    target.tv_waterwark = null;

    this.target = null;
  }
}
