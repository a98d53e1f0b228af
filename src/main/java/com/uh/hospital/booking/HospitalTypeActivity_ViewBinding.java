/*
 * Wires HospitalTypeActivity to its layout. It stores the fourth radio button in radioFour and
 * sends taps on the search and distance-sort icons to searchClick and addTopic, with debounced
 * listeners so fast repeated taps are dropped. unbind removes both listeners, clears the stored
 * views and target, and throws if it is called a second time.
 */
package com.uh.hospital.booking;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class HospitalTypeActivity_ViewBinding<T extends HospitalTypeActivity> implements Unbinder {
  protected T target;

  private View searchView;

  private View distanceSortView;

  public HospitalTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is a required-view lookup, so the layout must contain radio_four, iv_search and
    // iv_distance_sort.
    target.radioFour = Utils.findRequiredViewAsType(source, R.id.radio_four, "field 'radioFour'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'searchClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.searchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_distance_sort, "method 'addTopic'");
    distanceSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addTopic(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and calling it again throws instead of removing
    // listeners a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioFour = null;

    searchView.setOnClickListener(null);
    searchView = null;
    distanceSortView.setOnClickListener(null);
    distanceSortView = null;

    this.target = null;
  }
}
