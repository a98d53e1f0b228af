/*
 * Fills a home message row from an IndexMessageBean: an icon from a drawable resource id, a type
 * name, and a count badge that is hidden when the count is empty. The constructor captures four
 * views from mapBindings and calls invalidateAll, and setItem stores the item and sets bit 0x1.
 * executeBindings takes and clears mDirtyFlags under the instance lock, reads the item, derives
 * the badge visibility and writes all four values.
 */
package com.uh.hospital.databinding;

import android.view.View;

public class DataBindItemHomeMessageBindingImpl extends DataBindItemHomeMessageBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView2;
    /**
     * This is the count badge; it is passed to TextViewBindingAdapter.setText, so it is a TextView
     * subtype.
     */
    private final com.coorchice.library.SuperTextView mboundView3;

    public DataBindItemHomeMessageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The four slots are 0 for the RelativeLayout root, 1 for the icon, 2 for the type name
        // and 3 for the badge.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DataBindItemHomeMessageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.ivIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.coorchice.library.SuperTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 forces the first pass to write every view, even before any item is
                // set.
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
        // Id 1 is the item variable; other ids return false.
        if (1 == variableId) {
            setItem((com.uh.hospital.bean.IndexMessageBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.uh.hospital.bean.IndexMessageBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // The views change only in the later executeBindings pass that requestRebind
            // schedules.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so edits inside the bean show only after a new setItem
        // call.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step keeps the bit from a concurrent setItem for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemResId = 0;
        java.lang.String itemNum = null;
        java.lang.String itemTypename = null;
        com.uh.hospital.bean.IndexMessageBean item = mItem;
        boolean itemNumEmpty = false;
        int itemNumViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                    // With a null item, resId stays 0 and both strings stay null, so the badge is
                    // hidden.
                    if (item != null) {
                        // read item.resId
                        itemResId = item.getResId();
                        // read item.typename
                        itemTypename = item.getTypename();
                        // read item.num
                        itemNum = item.getNum();
                    }


                    // read TextUtils.isEmpty(item.num)
                    itemNumEmpty = android.text.TextUtils.isEmpty(itemNum);
                // Bit 0x8 marks the empty branch and 0x4 the non-empty one; whether the views are
                // written still depends only on the 0x3 mask below.
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemNumEmpty) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                    // read TextUtils.isEmpty(item.num) ? View.GONE : View.VISIBLE
                    itemNumViewVISIBLEViewGONE = ((itemNumEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: num "5" gives the text "5" and VISIBLE, while num "" or null gives GONE, so an
        // empty badge never shows.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivIcon.setImageResource(itemResId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemTypename);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemNum);
            this.mboundView3.setVisibility(itemNumViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): TextUtils.isEmpty(item.num) ? View.GONE : View.VISIBLE
        flag 3 (0x8L): TextUtils.isEmpty(item.num) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
