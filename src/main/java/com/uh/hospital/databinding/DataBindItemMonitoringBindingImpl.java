/*
 * Writes a MonitoringBean's name, sex, age and address into four text views of a RelativeLayout
 * row. The constructor hands five views from mapBindings to the superclass, clears their tags and
 * calls invalidateAll, and setItem stores the item and sets bit 0x1. executeBindings takes and
 * clears mDirtyFlags under the instance lock and sets all four texts through
 * TextViewBindingAdapter.
 */
package com.uh.hospital.databinding;

import android.view.View;

public class DataBindItemMonitoringBindingImpl extends DataBindItemMonitoringBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DataBindItemMonitoringBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The five slots are 0 for the root, 1 name, 2 sex, 3 age and 4 address, matching the
        // argument order in the private constructor's super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DataBindItemMonitoringBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.linearLayout.setTag(null);
        this.tvAddress.setTag(null);
        this.tvAge.setTag(null);
        this.tvName.setTag(null);
        this.tvSex.setTag(null);
        setRootTag(root);
        // With no item yet, the first pass writes null to all four texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 test in executeBindings.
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
        // Id 1 is the item; other ids return false.
        if (1 == variableId) {
            setItem((com.uh.hospital.bean.MonitoringBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.uh.hospital.bean.MonitoringBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // The views update only when the scheduled executeBindings runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so edits inside the MonitoringBean show only after another
        // setItem.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A locked take-and-clear keeps the bit from a concurrent setItem for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemBAddress = null;
        java.lang.String itemBSex = null;
        java.lang.String itemBAge = null;
        com.uh.hospital.bean.MonitoringBean item = mItem;
        java.lang.String itemBName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves all four strings null.
                if (item != null) {
                    // read item.b_address
                    itemBAddress = item.getB_address();
                    // read item.b_sex
                    itemBSex = item.getB_sex();
                    // read item.b_age
                    itemBAge = item.getB_age();
                    // read item.b_name
                    itemBName = item.getB_name();
                }
        }
        // b_address goes to tvAddress, b_age to tvAge, b_name to tvName and b_sex to tvSex.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, itemBAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAge, itemBAge);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemBName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSex, itemBSex);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
