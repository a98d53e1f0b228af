/*
 * Binds one StudyMultiItem to a list row: hospital and department text, doctor name, title, and an
 * icon chosen by the item's ctype. setItem or setVariable with id 1 stores the item, sets dirty
 * bit 0x1 and schedules a rebind, while invalidateAll sets bit 0x2 instead. executeBindings then
 * takes and clears the flags under the lock, reads the getters once, builds the derived text and
 * icon, and writes all four views. mDirtyFlags is the only state shared between these calls.
 */
package com.uh.hospital.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.uh.hospital.R;
import com.uh.hospital.yilianti.bean.StudyMultiItem;

public class AdapterActivityYiLianTiBindingImpl extends AdapterActivityYiLianTiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public AdapterActivityYiLianTiBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, then the title icon, title, hospital text and doctor name at
        // 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AdapterActivityYiLianTiBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent constructor's parameters: the hospital text is
        // slot 3 and the icon slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.adapterActivityYiLianTiHos.setTag(null);
        this.adapterActivityYiLianTiName.setTag(null);
        this.adapterActivityYiLianTiTitle.setTag(null);
        this.adapterActivityYiLianTiTitleIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes the first pass bind all four views even if no item is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone passes the 0x3 check in executeBindings, so overwriting a pending
                // 0x1 loses nothing.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the "item" variable
        if (1 == variableId) {
            // A value of the wrong type throws ClassCastException here; null is accepted and
            // clears the row's texts.
            setItem((StudyMultiItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable StudyMultiItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Set under the lock so a concurrent executeBindings cannot clear the flags between
            // the read and the write.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered, so there is never a field change to act on.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under one lock: bits set by a setter during this pass survive and
            // trigger the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.uh.hospital.yilianti.bean.StudyMultiItem item = mItem;
        java.lang.String itemHospitalname = null;
        java.lang.String itemDoctorname = null;
        java.lang.String stringValueName = null;
        int itemCtype = 0;
        java.lang.String itemTitle = null;
        boolean ctypeBoolean = false;
        java.lang.String itemDeptname = null;
        java.lang.String stringValueNameDeptname = null;
        android.graphics.drawable.Drawable item_word = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the texts stay null and ctype stays 0.
                if (item != null) {
                    // read item.hospitalname
                    itemHospitalname = item.getHospitalname();
                    // read item.ctype
                    itemCtype = item.getCtype();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.doctorname
                    itemDoctorname = item.getDoctorname();
                    // read item.deptname
                    itemDeptname = item.getDeptname();
                }


                // read item.ctype == 1
                ctypeBoolean = (itemCtype) == (1);
            // Records the branch of the ctype test in the local flag copy, 0x8 for true and 0x4
            // for false, as in the flag mapping below.
            if((dirtyFlags & 0x3L) != 0) {
                if(ctypeBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read item.hospitalname + " "
                stringValueName = (itemHospitalname) + (" ");


                // read item.ctype == 1 ? @drawable/item_word : @drawable/item_video
                item_word = ctypeBoolean ? (getDrawableFromResource(adapterActivityYiLianTiTitleIcon, R.drawable.item_word)) : (getDrawableFromResource(adapterActivityYiLianTiTitleIcon, R.drawable.item_video));

                // read item.hospitalname + " " + item.deptname
                stringValueNameDeptname = (stringValueName) + (itemDeptname);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.adapterActivityYiLianTiHos, stringValueNameDeptname);
            // Doctor name and title go straight to TextView.setText and are set on every pass,
            // while the hospital text goes through TextViewBindingAdapter, which skips text equal
            // to what is already shown.
            this.adapterActivityYiLianTiName.setText(itemDoctorname);
            this.adapterActivityYiLianTiTitle.setText(itemTitle);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.adapterActivityYiLianTiTitleIcon, item_word);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.ctype == 1 ? @drawable/item_word : @drawable/item_video
        flag 3 (0x8L): item.ctype == 1 ? @drawable/item_word : @drawable/item_video
    flag mapping end*/
}
