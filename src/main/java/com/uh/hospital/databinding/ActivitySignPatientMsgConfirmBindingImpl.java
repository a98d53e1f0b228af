/*
 * Supplies the actual views for the message-confirm binding. The static block gives the layout's
 * view ids the slots 1 to 13, and mapBindings fills a fourteen-entry array whose slot 0 is the
 * root LinearLayout. The private constructor casts each slot to the type the parent expects and
 * passes them in the parent's parameter order, then tags the root and calls invalidateAll. No
 * variables are stored and no fields are observed, so the dirty flag only marks that a rebind is
 * pending.
 */
package com.uh.hospital.databinding;

import android.view.View;

import com.uh.hospital.R;

public class ActivitySignPatientMsgConfirmBindingImpl extends ActivitySignPatientMsgConfirmBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Worked mapping: tv_phone is slot 4, so bindings[4] is cast to PhoneEditText and becomes
        // tvPhone. btn_sure at 13 is the highest slot, which is why the array holds 14 entries.
        sViewsWithIds.put(R.id.ll_patient_msg, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_idcard, 3);
        sViewsWithIds.put(R.id.tv_phone, 4);
        sViewsWithIds.put(R.id.address_tv, 5);
        sViewsWithIds.put(R.id.tv_addr, 6);
        sViewsWithIds.put(R.id.tv_detail_addr, 7);
        sViewsWithIds.put(R.id.tv_team, 8);
        sViewsWithIds.put(R.id.tv_pack, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
        sViewsWithIds.put(R.id.checkbox, 11);
        sViewsWithIds.put(R.id.tv_option, 12);
        sViewsWithIds.put(R.id.btn_sure, 13);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivitySignPatientMsgConfirmBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySignPatientMsgConfirmBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 0, is the observed-field count, which matches the empty switch in
        // onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[13]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (com.uh.hospital.view.PhoneEditText) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, which replaces the all-ones starting value of
        // the field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, so this returns true from construction until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
