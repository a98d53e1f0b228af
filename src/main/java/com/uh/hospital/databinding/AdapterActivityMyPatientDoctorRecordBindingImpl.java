/*
 * Binds one MyPatientDoctorRecordBean to a row whose root is a RelativeLayout holding five text
 * views and one image view. A caller hands the record to setItem, or to setVariable with id 1.
 * Either path stores it, sets dirty bit 0x1 and asks for a rebind. The scheduled executeBindings
 * then reads the bean's getters, derives the joined address and the sex icon, and writes every
 * view. The long mDirtyFlags is the state shared between the setters and the binding pass, and it
 * is read or written only under the object's lock.
 */
package com.uh.hospital.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.uh.hospital.R;

/**
 * Declares no item or view fields of its own: mItem and the six view fields it writes are
 * inherited from the parent binding, and this class fills and refreshes them.
 */
public class AdapterActivityMyPatientDoctorRecordBindingImpl extends AdapterActivityMyPatientDoctorRecordBinding {

    /**
     * Both tables are null, so mapBindings is given no included layouts and no id-to-index table
     * to resolve.
     */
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

    public AdapterActivityMyPatientDoctorRecordBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array of seven slots, one per bound
        // view, with the root at index 0; the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AdapterActivityMyPatientDoctorRecordBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the parent constructor's parameter order, not array order: the
        // address text comes from slot 5 and the name from slot 1. The 0 is the count of
        // observable local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // The tags served to place each view in the bindings array; clearing them afterwards
        // leaves each view's tag free.
        this.adapterActivityMyPatientDoctorRecordAddr.setTag(null);
        this.adapterActivityMyPatientDoctorRecordAge.setTag(null);
        this.adapterActivityMyPatientDoctorRecordInsuranceType.setTag(null);
        this.adapterActivityMyPatientDoctorRecordName.setTag(null);
        this.adapterActivityMyPatientDoctorRecordSex.setTag(null);
        this.adapterActivityMyPatientDoctorRecordTime.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the static bind helpers can find it from the
        // view later.
        setRootTag(root);
        // Forces the first pass to bind every view even before an item is set; with no item, every
        // text is bound to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 alone already passes the 0x3 test in
                // executeBindings, so dropping a pending 0x1 loses nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until a binding pass clears the flags; each setter or
            // invalidateAll sets it again.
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
            // A value of another type makes this cast throw ClassCastException; a null value is
            // accepted and blanks the row on the next pass.
            setItem((com.uh.hospital.home.bean.MyPatientDoctorRecordBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.uh.hospital.home.bean.MyPatientDoctorRecordBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is ORed under the lock so it cannot be lost when executeBindings copies and
            // clears the flags at the same moment.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the item property (id 1); requestRebind only schedules
        // executeBindings, so several setItem calls while a rebind is pending are handled in one
        // pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags inside one lock, so a setItem arriving during this pass
            // sets fresh bits and causes another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.uh.hospital.home.bean.MyPatientDoctorRecordBean item = mItem;
        java.lang.String itemAddrcountry = null;
        java.lang.String itemAge = null;
        java.lang.String stringValueCom = null;
        java.lang.String itemAddrcity = null;
        int itemUsersex = 0;
        java.lang.String itemAddrprovince = null;
        android.graphics.drawable.Drawable draSex = null;
        java.lang.String itemStarttime = null;
        java.lang.String stringValueSexCom = null;
        java.lang.String itemPatienttype = null;
        java.lang.String itemUsername = null;
        boolean sexBoolean = false;

        // Bits 0x1 and 0x2 mean the item changed or everything was invalidated; only then are the
        // values recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every local keeps its default: the texts stay null and usersex
                // stays 0.
                if (item != null) {
                    // read item.addrcountry
                    itemAddrcountry = item.getAddrcountry();
                    // read item.age
                    itemAge = item.getAge();
                    // read item.addrcity
                    itemAddrcity = item.getAddrcity();
                    // read item.usersex
                    itemUsersex = item.getUsersex();
                    // read item.addrprovince
                    itemAddrprovince = item.getAddrprovince();
                    // read item.starttime
                    itemStarttime = item.getStarttime();
                    // read item.patienttype
                    itemPatienttype = item.getPatienttype();
                    // read item.username
                    itemUsername = item.getUsername();
                }


                // read item.usersex == 1
                sexBoolean = (itemUsersex) == (1);
            // Records in the local flag copy which branch the sex test took, bit 0x8 for male and
            // 0x4 for female, matching the flag mapping below.
            if((dirtyFlags & 0x3L) != 0) {
                if(sexBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read item.addrprovince + item.addrcity
                stringValueCom = (itemAddrprovince) + (itemAddrcity);


                // read item.addrprovince + item.addrcity + item.addrcountry
                stringValueSexCom = (stringValueCom) + (itemAddrcountry);


                // read item.usersex == 1 ? @drawable/icon_male_small : @drawable/icon_female_small
                draSex = sexBoolean ? (getDrawableFromResource(adapterActivityMyPatientDoctorRecordSex, R.drawable.icon_male_small)) : (getDrawableFromResource(adapterActivityMyPatientDoctorRecordSex, R.drawable.icon_female_small));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The views are written only under the same condition as the computation above, so a
            // pass with neither bit set leaves them untouched.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.adapterActivityMyPatientDoctorRecordAddr, stringValueSexCom);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.adapterActivityMyPatientDoctorRecordAge, itemAge);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.adapterActivityMyPatientDoctorRecordInsuranceType, itemPatienttype);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.adapterActivityMyPatientDoctorRecordName, itemUsername);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.adapterActivityMyPatientDoctorRecordSex, draSex);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.adapterActivityMyPatientDoctorRecordTime, itemStarttime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.usersex == 1 ? @drawable/icon_male_small : @drawable/icon_female_small
        flag 3 (0x8L): item.usersex == 1 ? @drawable/icon_male_small : @drawable/icon_female_small
    flag mapping end*/
}
