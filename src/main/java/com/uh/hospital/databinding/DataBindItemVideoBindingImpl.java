/*
 * Wires a data_bind_item_video row to its binding by finding eight views by id and handing them to
 * the parent's public fields. No data reaches any view: setItem only stores the item, and
 * executeBindings just takes and clears the dirty flags. invalidateAll and hasPendingBindings keep
 * the same flag handling as the other item bindings, so the binding reports no pending work after
 * one pass.
 */
package com.uh.hospital.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.uh.hospital.R;

public class DataBindItemVideoBindingImpl extends DataBindItemVideoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        // Maps each view id to its slot in the bindings array. mapBindings fills slots 1 to 8 by
        // these ids, and slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.apply_name, 1);
        sViewsWithIds.put(R.id.btn_start_video, 2);
        sViewsWithIds.put(R.id.ll_agree_video, 3);
        sViewsWithIds.put(R.id.apply_agree, 4);
        sViewsWithIds.put(R.id.apply_refuse, 5);
        sViewsWithIds.put(R.id.apply_reason, 6);
        sViewsWithIds.put(R.id.start_time, 7);
        sViewsWithIds.put(R.id.tv_apply_time, 8);
    }
    private final android.widget.RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;
    public DataBindItemVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0, plus the eight id-mapped views at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludedLayouts, sViewsWithIds));
    }
    private DataBindItemVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the parent's alphabetical parameter list. For example, slot 4
        // (apply_agree) becomes applyAgree, the first view argument.
        super(bindingComponent, root, 0
            , (com.coorchice.library.SuperTextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (com.coorchice.library.SuperTextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Only the root's tag is cleared here, since the other views come from lookups by id.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a nonzero flag, so hasPendingBindings reports true until executeBindings
                // clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // variable id 1 is the layout's item variable
        if (1 == variableId) {
            setItem((com.uh.hospital.bean.ConsultationMsgBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // the item is not bound to any view, so no rebind is requested
    @Override
    public void setItem(com.uh.hospital.bean.ConsultationMsgBean Item) {
        this.mItem = Item;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is all this pass does, and that alone ends the pending state.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
