/*
 * Concrete binding for the chronic-patient row: it turns the inflated tree into a thirteen-slot
 * array, tracks pending work in a lock-guarded bit mask, and in executeBindings copies a
 * ChronicPatient's name, sex, age, address, signing doctor and team into the views. Besides the
 * text, visibility follows four fields: SignFlag "1" shows the doctor and team rows, SignFlag "2"
 * shows the sign button, sfnum above zero hides the tag, and an empty xbmc hides the sex label.
 * setItem and invalidateAll only set bits and request a rebind, and all view writes happen in
 * executeBindings.
 */
package com.uh.hospital.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import com.uh.hospital.R;
import com.uh.hospital.bean.ChronicPatient;

public class DataBindItemChronicPatientBindingImpl extends DataBindItemChronicPatientBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only llAddr and btnFollowup are found by id, at slots 11 and 12; slots 0 to 10 come from
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_addr, 11);
        sViewsWithIds.put(R.id.btn_followup, 12);
    }

    public DataBindItemChronicPatientBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 13 slots: the root at 0 and the tag label at 1, then name, sex, age, address,
        // doctor row, doctor name, team row, team name and sign button at 2 to 10, then the
        // address row and the follow-up button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DataBindItemChronicPatientBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.coorchice.library.SuperTextView) bindings[12]
            , (com.coorchice.library.SuperTextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (com.haozhang.lib.SlantedTextView) bindings[1]
            );
        // Clears the binding tags of slots 0 to 10; the two views located by id keep their tags.
        this.btnSign.setTag(null);
        this.linearLayout.setTag(null);
        this.llDoctor.setTag(null);
        this.llTeam.setTag(null);
        this.tvAddress.setTag(null);
        this.tvAge.setTag(null);
        this.tvName.setTag(null);
        this.tvSex.setTag(null);
        this.tvSignDoctor.setTag(null);
        this.tvSignTeam.setTag(null);
        this.tvTag.setTag(null);
        setRootTag(root);
        // Queues an initial full bind, so a row without an item still gets cleared text and the
        // null-item visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the invalidate-all bit 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while executeBindings has not yet taken the current mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the item, is known, and other ids report false. A value of another
        // type throws a ClassCastException at the cast.
        if (1 == variableId) {
            setItem((com.uh.hospital.bean.ChronicPatient) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.uh.hospital.bean.ChronicPatient Item) {
        // Stores the item first and then sets bit 0x1 under the lock, so the pass that the bit
        // triggers reads this item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces property 1 to observers before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the mask under the lock. A setItem during the write-out raises a
            // new bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemB_address = null;
        java.lang.String itemSignFlag = null;
        java.lang.String itemQytdmc = null;
        java.lang.String itemXbmc = null;
        java.lang.String itemB_age = null;
        java.lang.String itemQyysxm = null;
        java.lang.String itemB_name = null;
        java.lang.String itemB_sex = null;
        int itemSfnum = 0;
        boolean itemSignFlagEquals1 = false;
        boolean itemSignFlagEquals2 = false;
        boolean itemXbmcEmpty = false;
        boolean itemSfnumPositive = false;
        int itemSignedVisibility = 0;
        int itemSignButtonVisibility = 0;
        int itemTagVisibility = 0;
        int itemSexVisibility = 0;
        ChronicPatient item = mItem;

        // Skips all reads and writes unless the item changed (0x1) or everything was invalidated
        // (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item, the strings stay null and sfnum is 0, so btnSign, llDoctor,
                // llTeam and tvSex go GONE while tvTag stays VISIBLE.
                if (item != null) {
                    // read item.b_address
                    itemB_address = item.getB_address();
                    // read item.SignFlag
                    itemSignFlag = item.getSignFlag();
                    // read item.Qytdmc
                    itemQytdmc = item.getQytdmc();
                    // read item.xbmc
                    itemXbmc = item.getXbmc();
                    // read item.b_age
                    itemB_age = item.getB_age();
                    // read item.Qyysxm
                    itemQyysxm = item.getQyysxm();
                    // read item.b_name
                    itemB_name = item.getB_name();
                    // read item.sfnum
                    itemSfnum = item.getSfnum();
                    // read item.b_sex
                    itemB_sex = item.getB_sex();
                }

                // A null SignFlag leaves both tests false, so it acts like any value other than
                // "1" or "2". equals compares exactly, so " 1" shows neither group.
                if (itemSignFlag != null) {
                    // read item.SignFlag.equals("1")
                    itemSignFlagEquals1 = itemSignFlag.equals("1");
                    // read item.SignFlag.equals("2")
                    itemSignFlagEquals2 = itemSignFlag.equals("2");
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemSignFlagEquals1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemSignFlagEquals2) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read TextUtils.isEmpty(item.xbmc)
                itemXbmcEmpty = TextUtils.isEmpty(itemXbmc);
                // read item.sfnum > 0
                itemSfnumPositive = (itemSfnum) > (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemSfnumPositive) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read item.SignFlag.equals("1") ? View.VISIBLE : View.GONE
                itemSignedVisibility = ((itemSignFlagEquals1) ? (View.VISIBLE) : (View.GONE));
                // read item.SignFlag.equals("2") ? View.VISIBLE : View.GONE
                itemSignButtonVisibility = ((itemSignFlagEquals2) ? (View.VISIBLE) : (View.GONE));
                // read item.sfnum > 0 ? View.GONE : View.VISIBLE
                itemTagVisibility = ((itemSfnumPositive) ? (View.GONE) : (View.VISIBLE));
            if((dirtyFlags & 0x3L) != 0) {
                if(itemXbmcEmpty) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read TextUtils.isEmpty(item.xbmc) ? View.GONE : View.VISIBLE
                itemSexVisibility = ((itemXbmcEmpty) ? (View.GONE) : (View.VISIBLE));
        }

        // Example: SignFlag "1" with sfnum 0 shows the doctor and team rows and the tag, and hides
        // the sign button. SignFlag "2" with sfnum 3 shows only the sign button and hides the tag.
        // llDoctor and llTeam always share one visibility.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnSign.setVisibility(itemSignButtonVisibility);
            this.llDoctor.setVisibility(itemSignedVisibility);
            this.llTeam.setVisibility(itemSignedVisibility);
            TextViewBindingAdapter.setText(this.tvAddress, itemB_address);
            TextViewBindingAdapter.setText(this.tvAge, itemB_age);
            TextViewBindingAdapter.setText(this.tvName, itemB_name);
            TextViewBindingAdapter.setText(this.tvSex, itemB_sex);
            this.tvSex.setVisibility(itemSexVisibility);
            // The doctor and team names are set straight on the TextView, while the other texts go
            // through TextViewBindingAdapter, which skips the write when the text is unchanged.
            this.tvSignDoctor.setText(itemQyysxm);
            this.tvSignTeam.setText(itemQytdmc);
            this.tvTag.setVisibility(itemTagVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): TextUtils.isEmpty(item.xbmc) ? View.GONE : View.VISIBLE
        flag 3 (0x8L): TextUtils.isEmpty(item.xbmc) ? View.GONE : View.VISIBLE
        flag 4 (0x10L): item.SignFlag.equals("2") ? View.VISIBLE : View.GONE
        flag 5 (0x20L): item.SignFlag.equals("2") ? View.VISIBLE : View.GONE
        flag 6 (0x40L): item.sfnum > 0 ? View.GONE : View.VISIBLE
        flag 7 (0x80L): item.sfnum > 0 ? View.GONE : View.VISIBLE
        flag 8 (0x100L): item.SignFlag.equals("1") ? View.VISIBLE : View.GONE
        flag 9 (0x200L): item.SignFlag.equals("1") ? View.VISIBLE : View.GONE
    flag mapping end*/
}
