/*
 * Fills a CardView row with one transfer record: name, sex text, a referral message, check date,
 * applying hospital name and applying department name. Only the name and sex views are exposed
 * through the parent, and the other four are held privately here. setItem or setVariable with id 1
 * sets bit 0x1 and schedules a rebind. executeBindings copies and clears the flags under the lock,
 * reads six getters and writes six texts.
 */
package com.uh.hospital.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.uh.hospital.yilianti.bean.MyTransferingListBean;

public class AdapterReferralListBindingImpl extends AdapterReferralListBinding {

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
    private final android.support.v7.widget.CardView mboundView0;
    /**
     * These views are not exposed by the parent. Their names do not match their slots: mboundView3
     * is slot 4, mboundView4 slot 5 and mboundView5 slot 6.
     */
    @NonNull
    private final SuperTextView referralMsgView;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;

    public AdapterReferralListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the CardView root at 0, then name, sex, referral message and three more
        // texts at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AdapterReferralListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slots 1 and 2 go to the parent; the constructor body casts and keeps the rest.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.adapterActivityReferralListItemName.setTag(null);
        this.adapterActivityReferralListItemSex.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // SuperTextView is used as a TextView, so the standard text adapter can set it below.
        this.referralMsgView = (com.coorchice.library.SuperTextView) bindings[3];
        this.referralMsgView.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[4];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[5];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[6];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Makes the first pass write all six texts, null when no item has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone passes the 0x3 check, so no pending bit needs to be kept.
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
            // A value of the wrong type throws ClassCastException; null is accepted and blanks the
            // texts.
            setItem((MyTransferingListBean.TransferingBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable MyTransferingListBean.TransferingBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Set under the lock so a binding pass running concurrently cannot clear it unseen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields exist, so there is nothing to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen under one lock, so later setter bits survive for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.uh.hospital.yilianti.bean.MyTransferingListBean.TransferingBean item = mItem;
        java.lang.String itemCheckdate = null;
        java.lang.String itemSexStr = null;
        java.lang.String itemName = null;
        java.lang.String itemApplyhospitaluname = null;
        java.lang.String itemReferralMsg = null;
        java.lang.String itemApplydeptname = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all six strings stay null.
                if (item != null) {
                    // read item.checkdate
                    itemCheckdate = item.getCheckdate();
                    // read item.sexStr
                    itemSexStr = item.getSexStr();
                    // read item.name
                    itemName = item.getName();
                    // read item.applyhospitaluname
                    itemApplyhospitaluname = item.getApplyhospitaluname();
                    // read item.referralMsg
                    itemReferralMsg = item.getReferralMsg();
                    // read item.applydeptname
                    itemApplydeptname = item.getApplydeptname();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Each text is set through TextViewBindingAdapter, which leaves a view alone when the
            // new text equals what it shows.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.adapterActivityReferralListItemName, itemName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.adapterActivityReferralListItemSex, itemSexStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.referralMsgView, itemReferralMsg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemCheckdate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemApplyhospitaluname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemApplydeptname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
