/*
 * Binds the ten child views of one knowledge-list row to the matching fields of a
 * DiseaseAreaKnowadgeAdapter.ViewHolder and later clears them. The constructor looks up each view
 * by its id in the inflated row and casts it to the field's type. unbind sets every field back to
 * null and then drops the holder reference. The instance is single-use: after one unbind, a second
 * call throws.
 */
package com.uh.hospital.diseasearea.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.util.NoScrollGridView;
import com.uh.hospital.view.RoundedImageView;

public class DiseaseAreaKnowadgeAdapter$ViewHolder_ViewBinding<T extends DiseaseAreaKnowadgeAdapter.ViewHolder> implements Unbinder {
    /**
     * Holds the bound holder until unbind; null means the bindings have been cleared.
     */
    protected T target;

    public DiseaseAreaKnowadgeAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the given field description when the id is absent
        // from source or the view has a different type, so the row layout must contain all ten
        // ids.
        target.title = Utils.findRequiredViewAsType(source, R.id.adapter_doctor_dynamic_list_title_tv, "field 'title'", TextView.class);
        target.menu = Utils.findRequiredViewAsType(source, R.id.adapter_doctor_dynamic_list_menu_iv, "field 'menu'", ImageView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.adapter_doctor_dynamic_list_avatar_iv, "field 'avatar'", RoundedImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.adapter_doctor_dynamic_list_name_tv, "field 'name'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.adapter_doctor_dynamic_list_time_tv, "field 'time'", TextView.class);
        target.hospital = Utils.findRequiredViewAsType(source, R.id.adapter_doctor_dynamic_list_hospital_tv, "field 'hospital'", TextView.class);
        target.department = Utils.findRequiredViewAsType(source, R.id.adapter_doctor_dynamic_list_department_tv, "field 'department'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.adapter_doctor_dynamic_list_content_tv, "field 'content'", TextView.class);
        target.mTvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'mTvReadCount'", TextView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // This guard is what makes a second unbind throw instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.menu = null;
        target.avatar = null;
        target.name = null;
        target.time = null;
        target.hospital = null;
        target.department = null;
        target.content = null;
        target.mTvReadCount = null;
        target.gridView = null;

        // Clearing the reference makes any later unbind hit the guard above.
        this.target = null;
    }
}
