/*
 * Fills five view fields of `SearchByDoctorActivity` from the layout by id; `unbind` nulls them
 * again and can run only once.
 */
package com.uh.hospital.booking;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class SearchByDoctorActivity_ViewBinding<T extends SearchByDoctorActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is missing or the view has another type; the quoted text names
   * the field in that error.
   */
  public SearchByDoctorActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.inputEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'inputEt'", EditText.class);
    target.bookingHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.booking_history_rv, "field 'bookingHistoryRecyclerView'", RecyclerView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.tv_shuiyin = Utils.findRequiredViewAsType(source, R.id.tv_shuiyin, "field 'tv_shuiyin'", TextView.class);
    target.linear_search_history_result = Utils.findRequiredViewAsType(source, R.id.linear_search_history_result, "field 'linear_search_history_result'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // `target` is nulled at the end of `unbind`, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputEt = null;
    target.bookingHistoryRecyclerView = null;
    target.gridview = null;
    target.tv_shuiyin = null;
    target.linear_search_history_result = null;

    this.target = null;
  }
}
