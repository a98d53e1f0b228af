/*
 * Fills the activity's mListView from the inflated layout and clears it again: the constructor
 * looks the view up in source by id, and unbind nulls the field and drops the target.
 */
package com.uh.hospital.yilianti;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class ReferralHospitalTypeActivity_ViewBinding<T extends ReferralHospitalTypeActivity> implements Unbinder {
    protected T target;

    public ReferralHospitalTypeActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.activity_referral_hospital_type_listview, "field 'mListView'", ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mListView = null;

        this.target = null;
    }
}
