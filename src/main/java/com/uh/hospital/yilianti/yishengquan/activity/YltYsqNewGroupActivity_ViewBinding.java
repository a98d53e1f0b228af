/*
 * Binds the views of YltYsqNewGroupActivity to its annotated fields and clears them again. The
 * constructor fills each field, and unbind sets each one back to null.
 */
package com.uh.hospital.yilianti.yishengquan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.HorizontalListView;

public class YltYsqNewGroupActivity_ViewBinding<T extends YltYsqNewGroupActivity> implements Unbinder {
    protected T target;

    /**
     * Looks up all seven fields by id in the source view. Each lookup uses findRequiredViewAsType,
     * so a missing view or one of the wrong type fails at bind time, with a message naming the
     * field.
     */
    public YltYsqNewGroupActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.horizontalListView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'horizontalListView'", HorizontalListView.class);
        target.mGroupNameEt = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mGroupNameEt'", EditText.class);
        target.mGroupNameMaxLengthHint = Utils.findRequiredViewAsType(source, R.id.max_input_group_name_hint_tv, "field 'mGroupNameMaxLengthHint'", TextView.class);
        target.mDoctorTreeContainer = Utils.findRequiredViewAsType(source, R.id.frag_ylt_ysq_contact_treeview_container, "field 'mDoctorTreeContainer'", FrameLayout.class);
        target.mToggleButton = Utils.findRequiredViewAsType(source, R.id.toggleButton, "field 'mToggleButton'", ToggleButton.class);
        target.mRlIsYlt = Utils.findRequiredViewAsType(source, R.id.rl_is_ylt, "field 'mRlIsYlt'", RelativeLayout.class);
        target.mToggleBtnYlt = Utils.findRequiredViewAsType(source, R.id.toggleButton_ylt, "field 'mToggleBtnYlt'", ToggleButton.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws because the target was set to null on the first call; unbind can
        // only succeed once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.horizontalListView = null;
        target.mGroupNameEt = null;
        target.mGroupNameMaxLengthHint = null;
        target.mDoctorTreeContainer = null;
        target.mToggleButton = null;
        target.mRlIsYlt = null;
        target.mToggleBtnYlt = null;

        // Dropping the target is what makes a repeat unbind fail.
        this.target = null;
    }
}
