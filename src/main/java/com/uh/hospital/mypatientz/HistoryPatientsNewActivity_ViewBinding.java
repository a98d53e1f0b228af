/*
 * Generated ButterKnife binding for HistoryPatientsNewActivity. It looks up the activity's nine
 * view fields by id in the given root view and assigns them, then clears them again on unbind.
 */
package com.uh.hospital.mypatientz;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.KJListView;

public class HistoryPatientsNewActivity_ViewBinding<T extends HistoryPatientsNewActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: findRequiredViewAsType fails if the id is absent or the view is not
   * of the named type, and the quoted field name appears in its message.
   */
  public HistoryPatientsNewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mAllCountsTv = Utils.findRequiredViewAsType(source, R.id.activity_history_patient_new_all_counts_tv, "field 'mAllCountsTv'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.activity_history_patient_lv, "field 'mListView'", KJListView.class);
    target.mEmptyLayoutTv = Utils.findRequiredViewAsType(source, R.id.activity_history_patient_no_data_tv, "field 'mEmptyLayoutTv'", TextView.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.activity_history_patient_query_et, "field 'mSearchEt'", EditText.class);
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.activity_history_patient_layout_title, "field 'mLayoutTitle'", RelativeLayout.class);
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.activity_history_patient_layout_search, "field 'mLayoutSearch'", LinearLayout.class);
    target.mOrderTv = Utils.findRequiredViewAsType(source, R.id.activity_history_patient_order_tv, "field 'mOrderTv'", TextView.class);
    target.mAreaTv = Utils.findRequiredViewAsType(source, R.id.activity_history_patient_area_tv, "field 'mAreaTv'", TextView.class);
    target.mSpecialFollowCountTv = Utils.findRequiredViewAsType(source, R.id.activity_history_patient_layout_special_follow_count, "field 'mSpecialFollowCountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled so the activity no longer holds its views after unbinding.
    target.mAllCountsTv = null;
    target.mListView = null;
    target.mEmptyLayoutTv = null;
    target.mSearchEt = null;
    target.mLayoutTitle = null;
    target.mLayoutSearch = null;
    target.mOrderTv = null;
    target.mAreaTv = null;
    target.mSpecialFollowCountTv = null;

    // Dropping the target reference marks these bindings as cleared for the check above.
    this.target = null;
  }
}
