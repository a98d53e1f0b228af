/*
 * Shows a group member's name and head image, where two reserved ids stand for action tiles
 * instead of doctors. setItem and invalidateAll set dirty bits under a lock and request a rebind.
 * executeBindings takes and clears them and picks a drawable from the entry's id, using
 * group_delete, group_add or the doctor_logo default. It reads pictureurl only for ordinary
 * entries and passes it to CustomBindingSetter.imageLoad. The extra bits above 0x3 exist only in
 * the local copy and steer which branches of that choice are computed.
 */
package com.uh.hospital.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import com.uh.hospital.R;
import com.uh.hospital.binding.CustomBindingSetter;

public class ItemYtlYsqGroupItemBindingImpl extends ItemYtlYsqGroupItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every bound view is located by tag, so no id table is needed.
        sViewsWithIds = null;
    }
    // views
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ItemYtlYsqGroupItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root ConstraintLayout at index 0, ivHead at 1 and tvName at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemYtlYsqGroupItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, so edits inside the entry do not reach the views until
        // setItem or invalidateAll is called.
        super(bindingComponent, root, 0
            , (com.uh.hospital.view.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.ivHead.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Queues an initial pass. A null item reads as id 0, so the row starts with doctor_logo
        // and a null URL.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone triggers every branch below, so replacing the flags is enough.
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
        // Id 1 matches the one setItem notifies. Other ids return false, and a value of the wrong
        // type throws ClassCastException.
        if (1 == variableId) {
            setItem((com.uh.hospital.yygt.bean.GroupInfoBean.DoctorlistEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.uh.hospital.yygt.bean.GroupInfoBean.DoctorlistEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is set under the lock so executeBindings' read-and-clear cannot drop it.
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
            // Later changes set new bits after this reset and are handled by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.uh.hospital.yygt.bean.GroupInfoBean.DoctorlistEntity item = mItem;
        java.lang.String ivHeadImageUrl = null;
        boolean itemIdPlaceholder = false;
        int itemId = 0;
        boolean itemId999998 = false;
        boolean itemId999999 = false;
        java.lang.String itemDoctorname = null;
        Drawable itemId999999Drawable = null;
        Drawable ivHeadDrawable = null;
        java.lang.String itemPictureurl = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, itemId stays 0 and the name stays null, which is the
                // ordinary-doctor path.
                if (item != null) {
                    // read item.id
                    itemId = item.getId();
                    // read item.doctorname
                    itemDoctorname = item.getDoctorname();
                }


                // read item.id == (999998)
                itemId999998 = (itemId) == (999998);
            // 0x8 and 0x80 mark the delete case. 0x4 and 0x40 send the other ids on to the
            // add-or-default check below.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemId999998) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // This block is entered only when the id is not 999998, so for the delete id itemId999999
        // stays false and the drawable stays null.
        if ((dirtyFlags & 0x44L) != 0) {

                // read item.id == (999999)
                itemId999999 = (itemId) == (999999);
            if((dirtyFlags & 0x40L) != 0) {
                if(itemId999999) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x40L) != 0) {
                // Example: id 999999 gets group_add, and id 42 gets doctor_logo.
                itemId999999Drawable = getDrawableFromResource(this.ivHead, itemId999999 ? R.drawable.group_add : R.drawable.doctor_logo);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // 999998 is the delete entry and 999999 the add entry; neither shows a picture
                itemIdPlaceholder = itemId999998 || itemId999999;
                // Example: 999998 gives group_delete. Any other id reuses the drawable chosen
                // above.
                ivHeadDrawable = itemId999998 ? getDrawableFromResource(this.ivHead, R.drawable.group_delete) : itemId999999Drawable;
            if((dirtyFlags & 0x3L) != 0) {
                if(itemIdPlaceholder) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // Bit 0x100 is set only for ordinary entries, so pictureurl is never read for the two
        // reserved ids.
        if ((dirtyFlags & 0x100L) != 0) {
                if (item != null) {
                    // read item.pictureurl
                    itemPictureurl = item.getPictureurl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Reserved ids hand imageLoad an empty URL. Ordinary ids pass their pictureurl,
                // which is null for a null item.
                ivHeadImageUrl = itemIdPlaceholder ? "" : itemPictureurl;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The drawable is applied before imageLoad runs, so doctor_logo is already in place
            // when an ordinary doctor's URL is handed over.
            ImageViewBindingAdapter.setImageDrawable(this.ivHead, ivHeadDrawable);
            CustomBindingSetter.imageLoad(this.ivHead, ivHeadImageUrl);
            this.tvName.setText(itemDoctorname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
