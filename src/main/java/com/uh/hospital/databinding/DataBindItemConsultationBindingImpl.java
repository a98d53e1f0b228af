/*
 * Concrete binding for the consultation row: it finds its five views by id, keeps the root
 * RelativeLayout privately, and tracks pending work in a lock-guarded bit mask. The layout binds
 * no expressions. executeBindings only consumes the mask, and setItem only stores the bean, so
 * neither writes anything to the views.
 */
package com.uh.hospital.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.uh.hospital.R;

public class DataBindItemConsultationBindingImpl extends DataBindItemConsultationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Every child view is found by id, at slots 1 to 4, and slot 0 is the root; this is why
        // mapBindings is given 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.consultation_title, 1);
        sViewsWithIds.put(R.id.btn_start_meet, 2);
        sViewsWithIds.put(R.id.consultation_message, 3);
        sViewsWithIds.put(R.id.tv_apply_time, 4);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    public DataBindItemConsultationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DataBindItemConsultationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // The root sits in slot 0 and has no public field, so it is held here and its tag is
        // cleared.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Invalidate-all sets bit 0x2 and requests a pass, though that pass has nothing to
                // write.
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
        // Id 1 is the item, and other ids return false. A value of the wrong type throws a
        // ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((com.uh.hospital.bean.ConsultationMsgBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.uh.hospital.bean.ConsultationMsgBean Item) {
        // No dirty bit is set and no notifyPropertyChanged call is made here, unlike in the
        // patient bindings. Storing a bean therefore causes no rebind and no observer callback.
        this.mItem = Item;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask is all this pass does, which leaves hasPendingBindings
            // false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
