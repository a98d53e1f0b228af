/*
 * Concrete binding for the all-patient row: it maps the inflated views into an array, keeps a
 * dirty bit mask guarded by the instance lock, and copies fields of the current ChronicPatient
 * into the text views in executeBindings. setItem and invalidateAll only mark bits and request a
 * rebind. The view writes happen later in executeBindings, which takes and clears the mask under
 * the lock before it reads the item. Two visibility rules come from the item: the last date hides
 * when sfnum is 0, and the sex label hides when xbmc is empty.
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

public class DataBindItemAllPatientBindingImpl extends DataBindItemAllPatientBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views without binding expressions are found by id. Each value is the view's slot in the
        // bindings array, placed after the tagged views at slots 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_addr, 6);
        sViewsWithIds.put(R.id.btn_followup, 7);
    }

    public DataBindItemAllPatientBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 8 slots: the root at 0, name, sex, age, address and last date at 1 to 5, the
        // address row at 6 and the follow-up button at 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DataBindItemAllPatientBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.coorchice.library.SuperTextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Only views reached through binding tags have their tags cleared; llAddr and btnFollowup
        // were looked up by id and keep their own tags.
        this.linearLayout.setTag(null);
        this.tvAddress.setTag(null);
        this.tvAge.setTag(null);
        this.tvLastdate.setTag(null);
        this.tvName.setTag(null);
        this.tvSex.setTag(null);
        // Attaches this binding to the root view so that a later bind on the same view can find
        // it.
        setRootTag(root);
        // Schedules the first full bind, so the row's views are set even before setItem is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. Assigning it rather than OR-ing drops any pending
                // bits, because a full rebind covers them.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed the latest change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the item property, the same id that setItem announces. Any other id returns
        // false, so the caller knows this layout has no such variable. A value that is not a
        // ChronicPatient fails the cast with a ClassCastException.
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
        // The item is stored before the dirty bit is set, so the rebind that the bit triggers
        // reads the new value.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that id 1 changed, then schedules the view update.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are registered and no change is
        // handled here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the mask under the lock. A setItem that arrives during the
            // write-out sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemB_address = null;
        java.lang.String itemB_lastDate = null;
        java.lang.String itemXbmc = null;
        java.lang.String itemB_age = null;
        java.lang.String itemB_name = null;
        java.lang.String itemB_sex = null;
        int itemSfnum = 0;
        boolean itemXbmcEmpty = false;
        boolean itemSfnumZero = false;
        int itemLastDateVisibility = 0;
        int itemSexVisibility = 0;
        ChronicPatient item = mItem;

        // The 0x3 mask covers both a new item and a full invalidate; with neither bit set, nothing
        // is read or written.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves every string null and sfnum 0, so the text views are cleared
                // and both conditional views end up GONE.
                if (item != null) {
                    // read item.b_address
                    itemB_address = item.getB_address();
                    // read item.b_lastDate
                    itemB_lastDate = item.getB_lastDate();
                    // read item.xbmc
                    itemXbmc = item.getXbmc();
                    // read item.b_age
                    itemB_age = item.getB_age();
                    // read item.b_name
                    itemB_name = item.getB_name();
                    // read item.sfnum
                    itemSfnum = item.getSfnum();
                    // read item.b_sex
                    itemB_sex = item.getB_sex();
                }

                // read TextUtils.isEmpty(item.xbmc)
                itemXbmcEmpty = TextUtils.isEmpty(itemXbmc);
                // read item.sfnum == 0
                itemSfnumZero = (itemSfnum) == (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemSfnumZero) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemXbmcEmpty) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read item.sfnum == 0 ? View.GONE : View.VISIBLE
                itemLastDateVisibility = ((itemSfnumZero) ? (View.GONE) : (View.VISIBLE));
                // read TextUtils.isEmpty(item.xbmc) ? View.GONE : View.VISIBLE
                itemSexVisibility = ((itemXbmcEmpty) ? (View.GONE) : (View.VISIBLE));
        }

        // Example: sfnum 2 with xbmc "x" shows both tvLastdate and tvSex, while sfnum 0 with xbmc
        // "" hides both, though their text is still written. tvSex shows b_sex, but its visibility
        // follows xbmc.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvAddress, itemB_address);
            TextViewBindingAdapter.setText(this.tvAge, itemB_age);
            TextViewBindingAdapter.setText(this.tvLastdate, itemB_lastDate);
            this.tvLastdate.setVisibility(itemLastDateVisibility);
            TextViewBindingAdapter.setText(this.tvName, itemB_name);
            TextViewBindingAdapter.setText(this.tvSex, itemB_sex);
            this.tvSex.setVisibility(itemSexVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): TextUtils.isEmpty(item.xbmc) ? View.GONE : View.VISIBLE
        flag 3 (0x8L): TextUtils.isEmpty(item.xbmc) ? View.GONE : View.VISIBLE
        flag 4 (0x10L): item.sfnum == 0 ? View.GONE : View.VISIBLE
        flag 5 (0x20L): item.sfnum == 0 ? View.GONE : View.VISIBLE
    flag mapping end*/
}
