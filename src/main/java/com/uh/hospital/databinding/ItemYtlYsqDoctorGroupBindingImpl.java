/*
 * Fills a doctor-group row from a GroupInfo: the title, the doctor name, a count line and a
 * hospital/department line. setItem and invalidateAll record dirty bits under a lock and request a
 * rebind. executeBindings then takes and clears them, reads seven getters from the bean once,
 * builds the two combined strings and sets all four text views. Bit 0x1 marks a new item and 0x2 a
 * full refresh, and either bit causes the whole update.
 */
package com.uh.hospital.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.uh.hospital.R;

public class ItemYtlYsqDoctorGroupBindingImpl extends ItemYtlYsqDoctorGroupBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two image views are found by id in slots 5 and 6. The text views and the root come
        // from tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_group, 5);
        sViewsWithIds.put(R.id.imageView2, 6);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView2;

    public ItemYtlYsqDoctorGroupBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at index 0, the text views at 1 to 4 and the images at 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemYtlYsqDoctorGroupBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index mapping: 6 is imageView2, 5 is ivGroup, 3 is the manager name, 1 is the group name
        // and 4 is the hospital info. No observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Index 2 is a text view used only inside this binding, for the count line.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvGroupManagerName.setTag(null);
        this.tvGroupName.setTag(null);
        this.tvHosInfo.setTag(null);
        setRootTag(root);
        // Queues the first binding. Until setItem is called, the combined lines are built from
        // null values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with 0x2 is enough, because that bit alone forces every view
                // to refresh.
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
        // 1 is the id that setItem notifies. Other ids return false, and a value of the wrong type
        // throws ClassCastException.
        if (1 == variableId) {
            setItem((com.uh.hospital.bean.GroupInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.uh.hospital.bean.GroupInfo Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is set under the lock so it survives a concurrent read-and-clear in
            // executeBindings.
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
            // The snapshot and the reset happen together, so later changes wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemDoctoramount = 0;
        java.lang.String itemHospitalnameItemDeptname = null;
        java.lang.String itemHospitalname = null;
        java.lang.String itemDeptname = null;
        java.lang.String itemDoctorname = null;
        java.lang.String itemStr2 = null;
        java.lang.String itemTitle = null;
        java.lang.String itemStr1 = null;
        com.uh.hospital.bean.GroupInfo item = mItem;
        java.lang.String itemStr1ItemDoctoramount = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the strings stay null and the amount stays 0.
                if (item != null) {
                    // read item.doctoramount
                    itemDoctoramount = item.getDoctoramount();
                    // read item.str1
                    itemStr1 = item.getStr1();
                    // read item.str2
                    itemStr2 = item.getStr2();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.hospitalname
                    itemHospitalname = item.getHospitalname();
                    // read item.deptname
                    itemDeptname = item.getDeptname();
                    // read item.doctorname
                    itemDoctorname = item.getDoctorname();
                }


                // String concatenation turns a null part into the text "null". A null item
                // therefore yields "null0null" for the count line and "null/null" for the hospital
                // line.
                itemStr1ItemDoctoramount = ((itemStr1) + (itemDoctoramount));


                itemHospitalnameItemDeptname = ((itemHospitalname) + ("/"));


                // Example: str1 "Members: ", amount 5 and str2 " doctors" give "Members: 5
                // doctors".
                itemStr1ItemDoctoramount = ((itemStr1ItemDoctoramount) + (itemStr2));


                // Example: "City" and "Surgery" give "City/Surgery".
                itemHospitalnameItemDeptname = ((itemHospitalnameItemDeptname) + (itemDeptname));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the text is unchanged. The
            // manager name and hospital info are always set directly.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemStr1ItemDoctoramount);
            this.tvGroupManagerName.setText(itemDoctorname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGroupName, itemTitle);
            this.tvHosInfo.setText(itemHospitalnameItemDeptname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
