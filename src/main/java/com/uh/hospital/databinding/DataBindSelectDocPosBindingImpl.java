/*
 * Pushes a DoctorBean's rank, its hospital-plus-department text and its selection state into the
 * row's views. setItem and invalidateAll record pending work in mDirtyFlags under the object's
 * lock and then request a rebind. Later, executeBindings takes and clears those flags in one step,
 * reads the bean once and writes all three views. Bit 0x1 marks a new item and bit 0x2 marks a
 * full invalidation. Either bit triggers the whole update, because the layout has only one
 * variable.
 */
package com.uh.hospital.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.uh.hospital.R;

public class DataBindSelectDocPosBindingImpl extends DataBindSelectDocPosBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 and 5 of the bindings array are found by view id. Slots 0 to 3 come from views
        // located by their tags, which makes six slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv, 4);
        sViewsWithIds.put(R.id.layout_view, 5);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public DataBindSelectDocPosBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Six is the size of the bindings array, and index 0 is the root RelativeLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DataBindSelectDocPosBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices map to fields as follows: 2 is doctorrank, 1 is hospital, 4 is iv, 3 is ivcheck
        // and 5 is layoutView. Zero local fields means no observable fields are watched, which is
        // why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            );
        // The tags were needed only to locate these views while mapping, so they are cleared once
        // the views are held.
        this.doctorrank.setTag(null);
        this.hospital.setTag(null);
        this.ivcheck.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding so the views are filled even if setItem is never called.
        // With a null item they get null text, and ivcheck is hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing, because bit 0x2 on its own already
                // forces every view to refresh.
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
        // 1 is the same id that setItem passes to notifyPropertyChanged. Any other id returns
        // false, and a value of the wrong type throws ClassCastException.
        if (1 == variableId) {
            setItem((com.uh.hospital.login.bean.DoctorBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.uh.hospital.login.bean.DoctorBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is set under the lock, so it cannot be lost between executeBindings reading
            // the flags and clearing them.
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
            // The flags are copied and cleared in one locked step. Changes that arrive afterwards
            // set fresh bits and are picked up by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemHospitalnameItemDeptname = null;
        java.lang.String itemDoctorrank = null;
        int itemSelectedViewVISIBLEViewGONE = 0;
        boolean itemIsSelected = false;
        java.lang.String itemHospitalname = null;
        java.lang.String itemDeptname = null;
        com.uh.hospital.login.bean.DoctorBean item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves every string null and itemIsSelected false.
                if (item != null) {
                    // read item.doctorrank
                    itemDoctorrank = item.getDoctorrank();
                    // read item.selected
                    itemIsSelected = item.isSelected();
                    // read item.hospitalname
                    itemHospitalname = item.getHospitalname();
                    // read item.deptname
                    itemDeptname = item.getDeptname();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemIsSelected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // A null department counts as empty, but a null hospital name leaves the whole
                // text null. Example: "City" and "Surgery" give "CitySurgery", with no separator.
                if (itemHospitalname != null) {
                    itemHospitalnameItemDeptname = itemHospitalname.concat(itemDeptname != null ? itemDeptname : "");
                }


                // Selected rows show ivcheck. Unselected rows remove it from the layout entirely
                // rather than leaving a blank space.
                itemSelectedViewVISIBLEViewGONE = ((itemIsSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.doctorrank, itemDoctorrank);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hospital, itemHospitalnameItemDeptname);
            this.ivcheck.setVisibility(itemSelectedViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
