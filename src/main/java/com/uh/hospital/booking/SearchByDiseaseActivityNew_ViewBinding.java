/*
 * Fills the activity's six view fields from the layout by id and sends taps on the search and
 * cancel buttons to `searchBtnClick` and `cancleClick`. `unbind` nulls those fields and removes
 * the click listeners, and can run only once.
 */
package com.uh.hospital.booking;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.KJListView;

public class SearchByDiseaseActivityNew_ViewBinding<T extends SearchByDiseaseActivityNew> implements Unbinder {
  protected T target;

  private View searchButton;

  private View cancelButton;

  /**
   * Each lookup throws if the id is missing from `source` or has another view type; the quoted
   * text names the field in that error.
   */
  public SearchByDiseaseActivityNew_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTilteLayout = Utils.findRequiredViewAsType(source, R.id.activity_search_by_disease_activity_new_title_layout, "field 'mTilteLayout'", RelativeLayout.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.activity_search_by_disease_activity_new_search_layout, "field 'mSearchLayout'", LinearLayout.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.activity_search_by_disease_activity_new_search_edittext, "field 'mSearchEt'", EditText.class);
    target.mLeftLv = Utils.findRequiredViewAsType(source, R.id.activity_search_by_disease_activity_new_left_lv, "field 'mLeftLv'", ListView.class);
    target.mRightLv = Utils.findRequiredViewAsType(source, R.id.activity_search_by_disease_activity_new_right_lv, "field 'mRightLv'", KJListView.class);
    target.mWatermark = Utils.findRequiredViewAsType(source, R.id.activity_search_by_disease_activity_new_watermark, "field 'mWatermark'", TextView.class);
    View view;
    // The button views are kept only so `unbind` can remove their listeners.
    // `DebouncingOnClickListener` drops repeat taps that follow too quickly.
    view = Utils.findRequiredView(source, R.id.activity_search_by_disease_activity_new_search_btn, "method 'searchBtnClick'");
    searchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_search_by_disease_activity_new_cancel_search, "method 'cancleClick'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancleClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // `target` is nulled at the end of `unbind`, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTilteLayout = null;
    target.mSearchLayout = null;
    target.mSearchEt = null;
    target.mLeftLv = null;
    target.mRightLv = null;
    target.mWatermark = null;

    searchButton.setOnClickListener(null);
    searchButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;

    this.target = null;
  }
}
