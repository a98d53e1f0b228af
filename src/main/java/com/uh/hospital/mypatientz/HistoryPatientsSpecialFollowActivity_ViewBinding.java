/*
 * Connects two view fields of the activity to views in its layout when constructed, and clears
 * them again in unbind, after which both fields are null.
 */
package com.uh.hospital.mypatientz;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.KJListView;

/**
 * Binds the list and the empty-list text of HistoryPatientsSpecialFollowActivity by resource id.
 */
public class HistoryPatientsSpecialFollowActivity_ViewBinding<T extends HistoryPatientsSpecialFollowActivity> implements Unbinder {
  protected T target;

  public HistoryPatientsSpecialFollowActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is absent or the view is
    // not of the given class.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.activity_history_patient_lv, "field 'mListView'", KJListView.class);
    target.mEmptyLayoutTv = Utils.findRequiredViewAsType(source, R.id.activity_history_patient_no_data_tv, "field 'mEmptyLayoutTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the target reference is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mEmptyLayoutTv = null;

    this.target = null;
  }
}
