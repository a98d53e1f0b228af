/*
 * Fills the activity's three view fields from the layout by id and clears them again on unbind.
 * Each lookup is required, so construction fails if an id is missing or its view has a different
 * type. Unbind nulls the fields and drops the target, so calling it a second time throws
 * IllegalStateException.
 */
package com.uh.hospital.booking;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.ClearEditText;
import com.uh.hospital.view.KJListView;

public class SearchResultByDocActivity_ViewBinding<T extends SearchResultByDocActivity> implements Unbinder {
    protected T target;

    public SearchResultByDocActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.water_tv = Utils.findRequiredViewAsType(source, R.id.water_tv, "field 'water_tv'", TextView.class);
        target.inputEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'inputEt'", ClearEditText.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.search_listview, "field 'listview'", KJListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.water_tv = null;
        target.inputEt = null;
        target.listview = null;

        this.target = null;
    }
}
