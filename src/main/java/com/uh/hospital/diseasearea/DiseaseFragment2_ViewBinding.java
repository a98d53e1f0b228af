/*
 * Finds the fragment's water text view and its KJListView in the inflated layout and assigns them
 * to the fragment's fields. unbind clears them again.
 */
package com.uh.hospital.diseasearea;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.KJListView;

/**
 * Binds the fields DiseaseFragment2 marks with ButterKnife 7's Bind annotation, the way ButterKnife 8
 * binds BindView fields.
 */
public class DiseaseFragment2_ViewBinding<T extends DiseaseFragment2> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if its id is missing from source or the view has another type, so the
   * layout must contain both views.
   */
  public DiseaseFragment2_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvWater = Utils.findRequiredViewAsType(source, R.id.det_water, "field 'mTvWater'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_knowadge, "field 'mListView'", KJListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed, because target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvWater = null;
    target.mListView = null;

    this.target = null;
  }
}
