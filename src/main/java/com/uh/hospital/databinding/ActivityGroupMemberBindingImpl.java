/*
 * Binds the group member layout. The constructor locates fourteen views through mapBindings and
 * marks everything dirty, and setMember stores a GroupMember, sets its dirty bit and requests a
 * rebind. executeBindings then copies getDoctorname, getPictureurl, getHospitalname and
 * getDeptname into doctorName, ivHead and two further text views, passing null for each when no
 * member is set.
 */
package com.uh.hospital.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.uh.hospital.R;

public class ActivityGroupMemberBindingImpl extends ActivityGroupMemberBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 13 are found by id. Slots 0 to 4 have no entry here; they are the root and
        // the four views that executeBindings writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.base_title_layout, 5);
        sViewsWithIds.put(R.id.back_img, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.chatButton, 8);
        sViewsWithIds.put(R.id.more_detail, 9);
        sViewsWithIds.put(R.id.groupOwner, 10);
        sViewsWithIds.put(R.id.switchLayout, 11);
        sViewsWithIds.put(R.id.switchButton, 12);
        sViewsWithIds.put(R.id.cancleButton, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivityGroupMemberBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 covers slots 0 to 13, whether a view is found by id or not.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityGroupMemberBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.Button) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (com.coorchice.library.SuperTextView) bindings[10]
            , (com.uh.hospital.view.RoundedImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ToggleButton) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[7]
            );
        // The four bound views and the root have their tags reset after mapping; views found by id
        // are left unchanged.
        this.doctorName.setTag(null);
        this.ivHead.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the first executeBindings pass runs even before any member is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending member bit is replaced; 0x2 alone
                // still passes the 0x3 test in executeBindings.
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
        // 2 is the variable id for member, the same id used in notifyPropertyChanged below; any
        // other id is rejected with false.
        if (2 == variableId) {
            setMember((com.uh.hospital.yilianti.yishengquan.bean.GroupMember) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMember(@Nullable com.uh.hospital.yilianti.yishengquan.bean.GroupMember Member) {
        this.mMember = Member;
        synchronized(this) {
            // Bit 0x1 records that the member changed; it is set under the lock because
            // executeBindings reads and clears the flags there.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners that id 2 changed; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(2);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String memberDoctornamememberGetDoctorname = null;
        java.lang.String memberPictureurlmemberGetPictureurl = null;
        java.lang.String memberHospitalnamememberGetHospitalname = null;
        // The field is read once so all four getters work on the same object even if setMember
        // runs meanwhile.
        com.uh.hospital.yilianti.yishengquan.bean.GroupMember member = mMember;
        java.lang.String memberDeptname = null;

        // Either bit triggers binding. After construction the flags are 0x2, and 0x2 & 0x3 = 0x2;
        // after setMember they include 0x1. With a null member all four values stay null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (member != null) {
                    // read member.hospitalname
                    memberHospitalnamememberGetHospitalname = member.getHospitalname();
                    // read member.deptname
                    memberDeptname = member.getDeptname();
                    // read member.pictureurl
                    memberPictureurlmemberGetPictureurl = member.getPictureurl();
                    // read member.doctorname
                    memberDoctornamememberGetDoctorname = member.getDoctorname();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.doctorName, memberDoctornamememberGetDoctorname);
            // The picture URL goes to the app's own image-loading method rather than a framework
            // adapter, even when it is null.
            com.uh.hospital.binding.CustomBindingSetter.imageLoad(this.ivHead, memberPictureurlmemberGetPictureurl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, memberHospitalnamememberGetHospitalname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, memberDeptname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): member
        flag 1 (0x2L): null
    flag mapping end*/
}
