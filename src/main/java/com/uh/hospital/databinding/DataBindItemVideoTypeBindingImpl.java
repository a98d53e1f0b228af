/*
 * Shows an OnlineVideoTypeBean's name in the layout's single text view. setItem stores the item,
 * sets bit 0x1 and schedules a rebind, while invalidateAll sets bit 0x2. executeBindings takes and
 * clears those bits under the lock and, when either was set, copies the name into tvTypeName.
 */
package com.uh.hospital.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class DataBindItemVideoTypeBindingImpl extends DataBindItemVideoTypeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        // No lookups by id are needed, because the only view is the root, held in slot 0.
        sViewsWithIds = null;
    }

    // bit 0x1: item changed, bit 0x2: full rebind requested
    private long mDirtyFlags = -1L;
    public DataBindItemVideoTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A single slot, since the layout consists of the root text view alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludedLayouts, sViewsWithIds));
    }
    private DataBindItemVideoTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // Clears the binding tag on the root, the same view then passed to setRootTag.
        this.tvTypeName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setItem((com.uh.hospital.bean.OnlineVideoTypeBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.uh.hospital.bean.OnlineVideoTypeBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is set under the lock before requestRebind, so the scheduled pass sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the binding was built with zero observed fields.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        com.uh.hospital.bean.OnlineVideoTypeBean item = mItem;

        // With a null item itemName stays null, and the text view receives null text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTypeName, itemName);
        }
    }
}
