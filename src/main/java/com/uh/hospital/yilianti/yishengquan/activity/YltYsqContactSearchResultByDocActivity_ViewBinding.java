/*
 * ButterKnife binding that, when constructed, finds the three views by id in source and assigns
 * them to the activity's water_tv, inputEt and listview fields. unbind clears those fields and the
 * stored target.
 */
package com.uh.hospital.yilianti.yishengquan.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.ClearEditText;
import com.uh.hospital.view.KJListView;

public class YltYsqContactSearchResultByDocActivity_ViewBinding<T extends YltYsqContactSearchResultByDocActivity> implements Unbinder {
    protected T target;

    public YltYsqContactSearchResultByDocActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.water_tv = Utils.findRequiredViewAsType(source, R.id.water_tv, "field 'water_tv'", TextView.class);
        target.inputEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'inputEt'", ClearEditText.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.search_listview, "field 'listview'", KJListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so unbinding is allowed once only.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.water_tv = null;
        target.inputEt = null;
        target.listview = null;

        this.target = null;
    }
}
