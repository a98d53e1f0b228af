/*
 * Copies a FollowUp record into five text views of a LinearLayout row. The public constructor gets
 * six views from mapBindings, and the private one stores them, clears their tags and calls
 * invalidateAll. setItem or setVariable stores the item and sets a dirty bit, and executeBindings
 * later reads the item's strings and writes them to the views. mDirtyFlags is the state shared
 * between the setters and executeBindings, and each access to it synchronizes on the instance.
 */
package com.uh.hospital.databinding;

import android.view.View;

public class DataBindItemFollowupRecordBindingImpl extends DataBindItemFollowupRecordBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final android.widget.LinearLayout mboundView0;

    public DataBindItemFollowupRecordBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings scans the root and returns an array of 6 view slots, which the private
        // constructor reads by index 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DataBindItemFollowupRecordBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAge.setTag(null);
        this.tvDate.setTag(null);
        this.tvDisease.setTag(null);
        this.tvName.setTag(null);
        this.tvSex.setTag(null);
        setRootTag(root);
        // Setting the 0x2 bit makes the first binding pass write the views even if setItem is
        // never called; with no item, every text becomes null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough here, because 0x2 alone passes the 0x3 test in
                // executeBindings.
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
        // Only id 1, the item variable, is accepted; any other id returns false and the object is
        // ignored.
        if (1 == variableId) {
            setItem((com.uh.hospital.bean.FollowUp) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.uh.hospital.bean.FollowUp Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is set under the same lock that executeBindings uses, then property 1 is
            // announced and a rebind is scheduled; the views change only when executeBindings
            // runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 local fields, so nothing inside the item is observed; a
        // changed FollowUp shows only after setItem is called again.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setItem that arrives during this
        // pass leaves its own bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemXbmc = null;
        java.lang.String itemSfrq = null;
        java.lang.String itemSfhzmc = null;
        com.uh.hospital.bean.FollowUp item = mItem;
        java.lang.String itemAge = null;
        java.lang.String itemSfmc = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves all five strings null, so every view gets null text.
                if (item != null) {
                    // read item.age
                    itemAge = item.getAge();
                    // read item.xbmc
                    itemXbmc = item.getXbmc();
                    // read item.sfrq
                    itemSfrq = item.getSfrq();
                    // read item.sfhzmc
                    itemSfhzmc = item.getSfhzmc();
                    // read item.sfmc
                    itemSfmc = item.getSfmc();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // age goes to tvAge, sfrq to tvDate, sfmc to tvDisease, sfhzmc to tvName and xbmc to
            // tvSex.
            this.tvAge.setText(itemAge);
            this.tvDate.setText(itemSfrq);
            this.tvDisease.setText(itemSfmc);
            this.tvName.setText(itemSfhzmc);
            this.tvSex.setText(itemXbmc);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
