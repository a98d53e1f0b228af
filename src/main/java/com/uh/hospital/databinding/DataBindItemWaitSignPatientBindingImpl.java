/*
 * Copies a ChronicPatient's name, sex, age and address into their text views, and hides the sex
 * text when the item's xbmc string is empty. setItem and invalidateAll set dirty bits under the
 * object's lock and request a rebind. executeBindings takes and clears the bits, reads the item's
 * fields, works out the sex view's visibility and writes all values in one step. The address
 * container is found by id and held only, never updated.
 */
package com.uh.hospital.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.uh.hospital.R;

public class DataBindItemWaitSignPatientBindingImpl extends DataBindItemWaitSignPatientBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // Only ll_addr needs a lookup by id. Slot 5 places it after the root (0) and the four text
        // views (1 to 4).
        sViewsWithIds.put(R.id.ll_addr, 5);
    }

    // bit 0x1: item changed, bit 0x2: full rebind requested
    private long mDirtyFlags = -1L;
    public DataBindItemWaitSignPatientBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: root, name, sex, age, address and the address container, matching the casts
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds));
    }
    private DataBindItemWaitSignPatientBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared only on the views located by tag, so llAddr, found by id, is skipped.
        this.linearLayout.setTag(null);
        this.tvAddress.setTag(null);
        this.tvAge.setTag(null);
        this.tvName.setTag(null);
        this.tvSex.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 on its own is enough for the 0x3 checks in executeBindings to rebind every
                // view.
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
            setItem((com.uh.hospital.bean.ChronicPatient) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.uh.hospital.bean.ChronicPatient Item) {
        // Stores the item before setting bit 0x1 under the lock, so the later locked read in
        // executeBindings sees this item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False because the binding observes no fields. Edits inside a ChronicPatient that is
        // already set do not refresh the row until setItem or invalidateAll runs again.
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are taken and cleared in one locked step, so a setItem during the pass sets a new
        // bit and triggers another rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemXbmc = null;
        java.lang.String itemBSex = null;
        java.lang.String itemBName = null;
        java.lang.String itemBAge = null;
        boolean javaLangStringItemXbmcIsEmpty3 = false;
        java.lang.String javaLangStringItemXbmcIsEmpty = null;
        java.lang.String itemBAddress = null;
        com.uh.hospital.bean.ChronicPatient item = mItem;
        int javaLangStringItemXbmcIsEmptyViewGONE = 0;

        // Either bit recomputes all values. With a null item every string stays null, and xbmc
        // counts as empty, so the sex view ends up hidden.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.xbmc
                    itemXbmc = item.getXbmc();
                    // read item.b_sex
                    itemBSex = item.getB_sex();
                    // read item.b_name
                    itemBName = item.getB_name();
                    // read item.b_age
                    itemBAge = item.getB_age();
                    // read item.b_address
                    itemBAddress = item.getB_address();
                }


                // read TextUtils.isEmpty(item.xbmc)
                javaLangStringItemXbmcIsEmpty = itemXbmc;
                // read TextUtils.isEmpty(item.xbmc) ? false : true
                javaLangStringItemXbmcIsEmpty3 = !(android.text.TextUtils.isEmpty(javaLangStringItemXbmcIsEmpty));
            if((dirtyFlags & 0x3L) != 0) {
                if(javaLangStringItemXbmcIsEmpty3) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read TextUtils.isEmpty(item.xbmc) ? false : true ? View.VISIBLE : View.GONE
                javaLangStringItemXbmcIsEmptyViewGONE = javaLangStringItemXbmcIsEmpty3 ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each text is passed through unchanged, so a null field reaches its view as null
            // text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, itemBAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAge, itemBAge);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemBName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSex, itemBSex);
            // Example: an xbmc that is null or empty gives isEmpty true, negated to false, so
            // tvSex becomes GONE. Any non-empty xbmc makes it VISIBLE. This is the only visibility
            // the pass changes.
            this.tvSex.setVisibility(javaLangStringItemXbmcIsEmptyViewGONE);
        }
    }
}
