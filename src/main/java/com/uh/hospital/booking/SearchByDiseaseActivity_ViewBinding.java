/*
 * Fills eleven view fields of `SearchByDiseaseActivity` from the layout by id. No click handlers
 * are wired here. `unbind` sets every one of those fields back to null and can run only once.
 */
package com.uh.hospital.booking;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.KJListView;

public class SearchByDiseaseActivity_ViewBinding<T extends SearchByDiseaseActivity> implements Unbinder {
  protected T target;

  public SearchByDiseaseActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_disease = Utils.findRequiredViewAsType(source, R.id.tv_disease, "field 'tv_disease'", TextView.class);
    target.linear_people = Utils.findRequiredViewAsType(source, R.id.linear_people, "field 'linear_people'", LinearLayout.class);
    target.linear_sex = Utils.findRequiredViewAsType(source, R.id.linear_sex, "field 'linear_sex'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", KJListView.class);
    // Looked up as a plain `View`, so no type check is made.
    target.popwindowBgView = Utils.findRequiredView(source, R.id.popwindowBgView, "field 'popwindowBgView'");
    // The field `linear_water` is filled from the id `disease_no`.
    target.linear_water = Utils.findRequiredViewAsType(source, R.id.disease_no, "field 'linear_water'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.layout_search = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layout_search'", LinearLayout.class);
    target.et_searchDisease = Utils.findRequiredViewAsType(source, R.id.et_searchDisease, "field 'et_searchDisease'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds `target` already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_people = null;
    target.tv_sex = null;
    target.tv_disease = null;
    target.linear_people = null;
    target.linear_sex = null;
    target.listView = null;
    target.popwindowBgView = null;
    target.linear_water = null;
    target.title = null;
    target.layout_search = null;
    target.et_searchDisease = null;

    this.target = null;
  }
}
