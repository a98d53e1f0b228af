/*
 * Pushes the fields of a PlusSign into an item row. Eight child views are taken once at
 * construction, and each setItem or invalidateAll sets dirty bits and asks the library to rebind.
 * executeBindings copies and clears the bits under the object's lock, then reads the item's text
 * fields and pay state. It writes the six texts and sets the visibility of the two status labels.
 * The dirty bits are shared between the thread that sets the item and the thread that rebinds, so
 * each read or write of them after construction happens inside synchronized(this).
 */
package com.uh.hospital.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;

public class DataBindItemPlusSignBindingImpl extends DataBindItemPlusSignBinding  {

    /**
     * Both are null because this layout includes no other layouts and needs no lookups by id, so
     * mapBindings locates every view from its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        sViewsWithIds = null;
    }
    private final android.widget.LinearLayout rootLayout;
    private final TextView tvUsername;
    private final TextView tvPhone;
    private final TextView tvVisitDate;
    private final TextView tvHospitalName;
    private final TextView tvDeptName;
    private final TextView tvOrderPrice;
    private final SuperTextView stvStatusFirst;
    private final SuperTextView stvStatusSecond;

    // bit 0x1: item changed, bit 0x2: full rebind requested
    private long mDirtyFlags = -1L;
    public DataBindItemPlusSignBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for nine slots. Index 0 is the root LinearLayout, and 1 to 8 are the six texts and
        // two status labels, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludedLayouts, sViewsWithIds));
    }
    private DataBindItemPlusSignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Each view's tag is cleared once it has been taken from the array, so the layout's
        // binding tag no longer sits on the view.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvUsername = (android.widget.TextView) bindings[1];
        this.tvUsername.setTag(null);
        this.tvPhone = (android.widget.TextView) bindings[2];
        this.tvPhone.setTag(null);
        this.tvVisitDate = (android.widget.TextView) bindings[3];
        this.tvVisitDate.setTag(null);
        this.tvHospitalName = (android.widget.TextView) bindings[4];
        this.tvHospitalName.setTag(null);
        this.tvDeptName = (android.widget.TextView) bindings[5];
        this.tvDeptName.setTag(null);
        this.tvOrderPrice = (android.widget.TextView) bindings[6];
        this.tvOrderPrice.setTag(null);
        this.stvStatusFirst = (com.coorchice.library.SuperTextView) bindings[7];
        this.stvStatusFirst.setTag(null);
        this.stvStatusSecond = (com.coorchice.library.SuperTextView) bindings[8];
        this.stvStatusSecond.setTag(null);
        // setRootTag ties the root view to this binding. invalidateAll then sets the full-rebind
        // bit, so the first pass fills every view even before any item is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone already passes the 0x3 mask in
                // executeBindings and any earlier bits would add nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1 that stands until the
            // constructor calls invalidateAll.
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
            setItem((com.uh.hospital.bean.PlusSign) variable);
        }
        else {
            // Any id other than 1 returns false and leaves the item untouched.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.uh.hospital.bean.PlusSign Item) {
        // The item is stored before bit 0x1 is set under the lock, so executeBindings, which takes
        // the flags under the same lock before reading mItem, picks up this item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 1, the item. requestRebind then schedules executeBindings
        // instead of running it here.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the binding was built with zero observed fields and so no field
        // change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared in one locked step. A setItem that lands during the pass
        // therefore sets a fresh bit and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemPayState = 0;
        boolean itemPayState3 = false;
        java.lang.String itemVisitdate = null;
        java.lang.String itemOrderprice = null;
        com.uh.hospital.bean.PlusSign item = mItem;
        java.lang.String itemUsername = null;
        java.lang.String itemPhone = null;
        java.lang.String itemHospitalname = null;
        int stvStatusFirst3StvStatusSecondAndroidViewViewGONE = 0;
        boolean itemPayState3JavaLangIntegerStvStatusSecond3StvStatusSecond8 = false;
        int stvStatusSecondAndroidViewViewGONEStvStatusFirstAndroidViewViewVISIBLE = 0;
        java.lang.String itemDeptname = null;

        // Either bit (item changed or full rebind) recomputes every value. With a null item the
        // strings stay null and the pay state stays 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.paystate
                    itemPayState = item.getPaystate();
                    // read item.phone
                    itemPhone = item.getPhone();
                    // read item.visitdate
                    itemVisitdate = item.getVisitdate();
                    // read item.hospitalname
                    itemHospitalname = item.getHospitalname();
                    // read item.deptname
                    itemDeptname = item.getDeptname();
                    // read item.orderprice
                    itemOrderprice = item.getOrderprice();
                    // read item.username
                    itemUsername = item.getUsername();
                }


                // read item.paystate == 3
                itemPayState3 = (itemPayState) == (3);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemPayState3) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read (item.paystate == 3) ? false : true
                itemPayState3JavaLangIntegerStvStatusSecond3StvStatusSecond8 = itemPayState3 ? false : true;
            if((dirtyFlags & 0x3L) != 0) {
                if(itemPayState3JavaLangIntegerStvStatusSecond3StvStatusSecond8) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read itemPayState3 ? 0 : View.GONE
                stvStatusFirst3StvStatusSecondAndroidViewViewGONE = itemPayState3 ? 0 : android.view.View.GONE;
                // read itemPayState3 ? View.GONE : 0
                stvStatusSecondAndroidViewViewGONEStvStatusFirstAndroidViewViewVISIBLE = itemPayState3 ? android.view.View.GONE : 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Texts are handed to the adapter as read, so a null item passes null for each of
            // them.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUsername, itemUsername);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, itemPhone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVisitDate, itemVisitdate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHospitalName, itemHospitalname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeptName, itemDeptname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderPrice, itemOrderprice);
            // Example: paystate 3 makes the first label visible (0) and the second GONE. Any other
            // value, including the 0 left by a null item, hides the first label and shows the
            // second.
            this.stvStatusFirst.setVisibility(stvStatusFirst3StvStatusSecondAndroidViewViewGONE);
            this.stvStatusSecond.setVisibility(stvStatusSecondAndroidViewViewGONEStvStatusFirstAndroidViewViewVISIBLE);
        }
    }
}
