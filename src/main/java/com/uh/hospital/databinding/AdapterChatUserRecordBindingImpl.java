/*
 * Shows one ChatUserBean in a chat record row: content, creation date, user name and head image.
 * Setting the item through setItem or setVariable with id 1 sets dirty bit 0x1 and schedules a
 * rebind. executeBindings later copies and clears the flags, reads the four getters and writes
 * each view, passing the head image string to CustomBindingSetter.imageLoad. No values are
 * derived, so the pass is a straight copy from bean to views.
 */
package com.uh.hospital.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.uh.hospital.bean.ChatUserBean;

public class AdapterChatUserRecordBindingImpl extends AdapterChatUserRecordBinding {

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

    public AdapterChatUserRecordBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, head image 1, name 2, time 3, content 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AdapterChatUserRecordBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ordered to match the parent's constructor parameters, so content comes first, from slot
        // 4.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.content.setTag(null);
        this.createtime.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.userHead.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        // Ensures the first pass writes all four views even when no item is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 by itself passes the 0x3 test, so the assignment need not keep a pending
                // 0x1.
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
            // A value of another type throws ClassCastException; null is accepted.
            setItem((ChatUserBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ChatUserBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Guarded by the lock so the bit cannot be cleared by a pass running at the same time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never ask for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits set by a setter after this copy stay in mDirtyFlags and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.uh.hospital.bean.ChatUserBean item = mItem;
        java.lang.String itemCreatedate = null;
        java.lang.String itemContent = null;
        java.lang.String itemUsername = null;
        java.lang.String itemHeadimg = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all four strings stay null and are still written, null
                // included, to the views.
                if (item != null) {
                    // read item.createdate
                    itemCreatedate = item.getCreatedate();
                    // read item.content
                    itemContent = item.getContent();
                    // read item.username
                    itemUsername = item.getUsername();
                    // read item.headimg
                    itemHeadimg = item.getHeadimg();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.content, itemContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.createtime, itemCreatedate);
            // The head image goes to CustomBindingSetter.imageLoad as the raw string, null
            // included, while the text views go through TextViewBindingAdapter.
            com.uh.hospital.binding.CustomBindingSetter.imageLoad(this.userHead, itemHeadimg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userName, itemUsername);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
