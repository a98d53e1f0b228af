/*
 * Supplies the actual views for the invite-sign binding. A static table gives seven view ids the
 * slots 1 to 7, and mapBindings fills an eight-slot array whose slot 0 is the root LinearLayout.
 * The private constructor then passes the slots to the parent as typed views. A single long of
 * dirty flags, guarded by this object's lock, records whether a rebind is pending: invalidateAll
 * sets it, and executeBindings clears it without updating any view.
 */
package com.uh.hospital.databinding;

import android.view.View;

import com.uh.hospital.R;

public class ActivityInvitePatientSignBindingImpl extends ActivityInvitePatientSignBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number is the array index the constructor later casts. For example, btn_next
        // is put at 7, so bindings[7] is cast to Button and becomes btnNext.
        sViewsWithIds.put(R.id.name_tv, 1);
        sViewsWithIds.put(R.id.name_et, 2);
        sViewsWithIds.put(R.id.idcard_tv, 3);
        sViewsWithIds.put(R.id.idcard_et, 4);
        sViewsWithIds.put(R.id.phone_tv, 5);
        sViewsWithIds.put(R.id.phone_et, 6);
        sViewsWithIds.put(R.id.btn_next, 7);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivityInvitePatientSignBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 8 has to cover slot 0 plus the seven ids in sViewsWithIds, or the highest
        // index would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityInvitePatientSignBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.uh.hospital.view.PhoneEditText) bindings[6]
            , (android.widget.TextView) bindings[5]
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
        // Reads and resets the flags under the lock, so an invalidateAll that runs at the same
        // time stays recorded and asks for another rebind. No variables or observed fields exist
        // here, so nothing else runs.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
