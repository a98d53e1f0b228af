/*
 * Wires the views of the activity_sign_patient_sele_msg layout into the abstract binding. Thirteen
 * ids get fixed slots in a SparseIntArray, mapBindings collects the matching views into a
 * fourteen-element array, and the private constructor casts them into the parent's fields. The
 * binding keeps one dirty-flag long under its own lock. invalidateAll raises the flag and requests
 * a rebind, hasPendingBindings reports it, and executeBindings drops it without touching any view.
 */
package com.uh.hospital.databinding;

import android.view.View;

import com.uh.hospital.R;

public class ActivitySignPatientSeleMsgBindingImpl extends ActivitySignPatientSeleMsgBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // sIncludes stays null, so mapBindings resolves no included layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_patient_msg, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_idcard, 3);
        sViewsWithIds.put(R.id.et_phone, 4);
        sViewsWithIds.put(R.id.rl_address, 5);
        sViewsWithIds.put(R.id.address_tv, 6);
        sViewsWithIds.put(R.id.address_et, 7);
        sViewsWithIds.put(R.id.et_detail_addr, 8);
        // flowlayout_diseases takes slot 9 and flowlayout_spec takes slot 10. The constructor
        // passes bindings[9] before bindings[10], matching flowlayoutDiseases before
        // flowlayoutSpec.
        sViewsWithIds.put(R.id.flowlayout_diseases, 9);
        sViewsWithIds.put(R.id.flowlayout_spec, 10);
        sViewsWithIds.put(R.id.btn_next, 11);
        sViewsWithIds.put(R.id.tv_tip, 12);
        sViewsWithIds.put(R.id.recyclerview, 13);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivitySignPatientSeleMsgBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 slots are needed: the root at 0 plus the thirteen ids, the largest being recyclerview
        // at 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySignPatientSeleMsgBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[11]
            , (android.widget.EditText) bindings[8]
            , (com.uh.hospital.view.PhoneEditText) bindings[4]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[9]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[13]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's plain tag, and setRootTag then ties the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id and reports success while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so no field change ever requests a rebind.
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
