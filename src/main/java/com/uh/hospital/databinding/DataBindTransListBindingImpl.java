/*
 * Copies a TransYltListBean's name and mcount strings into the two text views of a list row.
 * setItem and invalidateAll set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings takes and clears the flags and, if bit 0x1 (new item) or bit 0x2 (full refresh)
 * is set, reads the bean once and writes both texts. No observable fields are tracked, so changes
 * made inside the bean after setItem do not reach the views until setItem or invalidateAll is
 * called again.
 */
package com.uh.hospital.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class DataBindTransListBindingImpl extends DataBindTransListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every bound view is located by its tag, so no id lookup table is needed.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;

    public DataBindTransListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: index 0 is the root LinearLayout, index 1 is the name text and index 2 is
        // the count text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DataBindTransListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable fields are tracked, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            );
        // Each tag has served its purpose once the view is located, so it is cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules an initial pass so the texts are set, to null if no item has been given yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is replaced rather than OR-ed, because 0x2 alone already triggers the
                // full update.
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
        // Id 1 is the variable id that setItem notifies. Other ids return false, and a value of
        // the wrong type throws ClassCastException.
        if (1 == variableId) {
            setItem((com.uh.hospital.bean.TransYltListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.uh.hospital.bean.TransYltListBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Setting the bit under the lock keeps it from being lost while executeBindings copies
            // and clears the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen together, so a later setItem sets a new bit for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.uh.hospital.bean.TransYltListBean item = mItem;
        java.lang.String itemMcount = null;
        java.lang.String itemName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both strings stay null and the two text views are cleared.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.mcount
                    itemMcount = item.getMcount();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Index 1 receives the name and index 2 the mcount value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemMcount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
