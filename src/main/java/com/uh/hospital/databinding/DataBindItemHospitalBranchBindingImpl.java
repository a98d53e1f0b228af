/*
 * Shows one hospital branch in a row: a picture from pictureurl, the hospital name, the phone
 * number with an image, a text built from str1, daynum and str2, and four badges driven by
 * paystatus, ordertoday, familystate and mtcstate. The constructor captures ten views from
 * mapBindings and calls invalidateAll, and setItem stores the item and sets bit 0x1.
 * executeBindings takes and clears mDirtyFlags under the instance lock. If bit 0x1 or 0x2 was set,
 * it reads every field, turns the codes into booleans and View.VISIBLE or View.GONE values, then
 * writes views 1 to 9 in one block.
 */
package com.uh.hospital.databinding;

import android.view.View;

public class DataBindItemHospitalBranchBindingImpl extends DataBindItemHospitalBranchBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Each field's number is its index in the mapBindings array. 0 is the root, 1 the picture, 2
     * the name, and 3 and 4 the image and text shown for the phone number. 5 is the day-count
     * text, and 6 to 9 are the badges for paystatus, ordertoday, familystate and mtcstate.
     */
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.ImageView mboundView3;
    private final android.widget.TextView mboundView4;
    private final com.coorchice.library.SuperTextView mboundView5;
    private final com.coorchice.library.SuperTextView mboundView6;
    private final com.coorchice.library.SuperTextView mboundView7;
    private final com.coorchice.library.SuperTextView mboundView8;
    private final com.coorchice.library.SuperTextView mboundView9;

    public DataBindItemHospitalBranchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // There are ten slots, indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DataBindItemHospitalBranchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.coorchice.library.SuperTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.coorchice.library.SuperTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.coorchice.library.SuperTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.coorchice.library.SuperTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.coorchice.library.SuperTextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 makes the first pass run the whole derivation below with whatever item is
                // set, even none.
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
        // Id 1 is the item; other ids return false and are ignored.
        if (1 == variableId) {
            setItem((com.uh.hospital.booking.bean.HosResultBean.HosBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.uh.hospital.booking.bean.HosResultBean.HosBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // The row updates only when the scheduled executeBindings runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, edits inside the HosBean stay hidden until setItem is called
        // again.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step keeps a setItem that lands mid-pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemMtcstate = null;
        boolean itemOrdertodayInt2 = false;
        java.lang.String itemPaystatus = null;
        java.lang.String itemFamilystate = null;
        java.lang.String itemDaynum = null;
        java.lang.String itemStr1 = null;
        int itemOrdertoday = 0;
        java.lang.String itemPictureurl = null;
        com.uh.hospital.booking.bean.HosResultBean.HosBean item = mItem;
        java.lang.String itemHospitalname = null;
        java.lang.String itemStr2 = null;
        java.lang.String itemHosptype = null;
        java.lang.String itemTelephoneno = null;
        boolean itemDaynumEmpty = false;
        boolean itemHosptypeNot4 = false;
        int itemFamilystateViewVISIBLEViewGONE = 0;
        int itemOrdertodayViewVISIBLEViewGONE = 0;
        int itemPaystatusViewVISIBLEViewGONE = 0;
        int itemMtcstateViewVISIBLEViewGONE = 0;
        int itemTelephonenoViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, every string stays null and ordertoday stays 0, so each
                // equality test below is false and the phone views and all badges come out GONE.
                if (item != null) {
                    // read item.familystate
                    itemFamilystate = item.getFamilystate();
                    // read item.ordertoday
                    itemOrdertoday = item.getOrdertoday();
                    // read item.hosptype
                    itemHosptype = item.getHosptype();
                    // read item.str1
                    itemStr1 = item.getStr1();
                    // read item.str2
                    itemStr2 = item.getStr2();
                    // read item.telephoneno
                    itemTelephoneno = item.getTelephoneno();
                    // read item.paystatus
                    itemPaystatus = item.getPaystatus();
                    // read item.pictureurl
                    itemPictureurl = item.getPictureurl();
                    // read item.daynum
                    itemDaynum = item.getDaynum();
                    // read item.hospitalname
                    itemHospitalname = item.getHospitalname();
                    // read item.mtcstate
                    itemMtcstate = item.getMtcstate();
                }


                // read (item.familystate) == ("1")
                boolean itemFamilystate1 = (itemFamilystate != null) ? itemFamilystate.equals("1") : false;
            // The equals checks guard against null, so a null familystate counts as not "1". The
            // bits set in these blocks record which branch each condition took, and later steps
            // test only 0x8000 and 0x80000.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemFamilystate1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read (item.ordertoday) == (2)
                itemOrdertodayInt2 = (itemOrdertoday) == (2);


                // read TextUtils.isEmpty(item.telephoneno)
                boolean itemTelephonenoEmpty = android.text.TextUtils.isEmpty(itemTelephoneno);


                // read TextUtils.isEmpty(item.daynum)
                itemDaynumEmpty = android.text.TextUtils.isEmpty(itemDaynum);
            // ordertoday is an int: 2 shows mboundView7, and any other value, including the
            // default 0, hides it.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemOrdertodayInt2) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // An empty or null daynum is shown as "0" in the combined text below and keeps the
            // day-count view hidden.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemDaynumEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read (item.hosptype) == ("4")
                boolean itemHosptype4 = (itemHosptype != null) ? itemHosptype.equals("4") : false;


                // read (item.paystatus) == ("2")
                boolean itemPaystatus2 = (itemPaystatus != null) ? itemPaystatus.equals("2") : false;
            // paystatus "2" shows mboundView6; any other value, null included, hides it.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemPaystatus2) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read (item.mtcstate) == ("1")
                boolean itemMtcstate1 = (itemMtcstate != null) ? itemMtcstate.equals("1") : false;
            // mtcstate "1" shows mboundView9; every other value, null included, hides it.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemMtcstate1) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read (item.familystate) == ("1") ? View.VISIBLE : View.GONE
                itemFamilystateViewVISIBLEViewGONE = ((itemFamilystate1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read (item.ordertoday) == (2) ? View.VISIBLE : View.GONE
                itemOrdertodayViewVISIBLEViewGONE = ((itemOrdertodayInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read !TextUtils.isEmpty(item.telephoneno)
                boolean itemTelephonenoNotEmpty = !(itemTelephonenoEmpty);


                // read (item.hosptype) != ("4")
                itemHosptypeNot4 = !(itemHosptype4);


                // read (item.paystatus) == ("2") ? View.VISIBLE : View.GONE
                itemPaystatusViewVISIBLEViewGONE = ((itemPaystatus2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read (item.mtcstate) == ("1") ? View.VISIBLE : View.GONE
                itemMtcstateViewVISIBLEViewGONE = ((itemMtcstate1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // This one visibility is applied to both mboundView3 and mboundView4, so the image and
            // the number appear and vanish together.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemTelephonenoNotEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // The combined daynum condition right after this block tests bit 0x8000, which is set
            // here for any hosptype other than "4" (null included), so this block must run first.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemHosptypeNot4) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read !TextUtils.isEmpty(item.telephoneno) ? View.VISIBLE : View.GONE
                itemTelephonenoViewVISIBLEViewGONE = ((itemTelephonenoNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // read (item.hosptype) != ("4") && !TextUtils.isEmpty(item.daynum)
        boolean itemHosptypeNot4ItemDaynumNotEmpty = (dirtyFlags & 0x8000L) != 0 && !itemDaynumEmpty;

        java.lang.String itemStr1ItemDaynum = null;
        // Example: str1 "A", daynum "5" and str2 "B" give "A5B", and an empty daynum gives "A0B";
        // a null str1 or str2 is concatenated as the word null.
        if ((dirtyFlags & 0x3L) != 0) {



                // read (item.str1) + (TextUtils.isEmpty(item.daynum) ? "0" : item.daynum) + (item.str2)
                itemStr1ItemDaynum = (itemStr1) + ((itemDaynumEmpty) ? ("0") : (itemDaynum)) + (itemStr2);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // If hosptype is "4", the combined condition is forced false.
            if (!itemHosptypeNot4) {
                itemHosptypeNot4ItemDaynumNotEmpty = false;
            }
            // Bit 0x80000 is set only when hosptype is not "4" and daynum is non-empty, and it
            // gates the comparison with "0" next.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemHosptypeNot4ItemDaynumNotEmpty) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }
        else {
            // Without bit 0x1 or 0x2 nothing was read, so the combined condition is false.
            itemHosptypeNot4ItemDaynumNotEmpty = false;
        }

        boolean javaLangStringItemDaynum0 = false;

        // Example: hosptype "1" with daynum "3" gives true, and daynum "0" gives false; a null
        // daynum never reaches this line because the non-empty check already failed.
        if ((dirtyFlags & 0x80000L) != 0) {



                // read (item.daynum) != ("0")
                javaLangStringItemDaynum0 = (itemDaynum != null) ? !itemDaynum.equals("0") : true;
        }

        int itemDaynumViewVISIBLEViewGONE = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // The result is reset to false whenever the combined condition failed, so the
            // day-count view shows only when hosptype is not "4", daynum is non-empty and daynum
            // is not "0".
            if (!itemHosptypeNot4ItemDaynumNotEmpty) {
                javaLangStringItemDaynum0 = false;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(javaLangStringItemDaynum0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read (item.daynum) != ("0") ? View.VISIBLE : View.GONE
                itemDaynumViewVISIBLEViewGONE = ((javaLangStringItemDaynum0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // This block runs only when bit 0x1 or 0x2 was set, and the root view itself is never
        // written.
        if ((dirtyFlags & 0x3L) != 0) {

            // The picture URL goes to CustomBindingSetter.imageLoad as read, null included.
            com.uh.hospital.binding.CustomBindingSetter.imageLoad(this.mboundView1, itemPictureurl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemHospitalname);
            this.mboundView3.setVisibility(itemTelephonenoViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemTelephoneno);
            this.mboundView4.setVisibility(itemTelephonenoViewVISIBLEViewGONE);
            // The day-count text is set even when the next line makes the view GONE.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemStr1ItemDaynum);
            this.mboundView5.setVisibility(itemDaynumViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(itemPaystatusViewVISIBLEViewGONE);
            this.mboundView7.setVisibility(itemOrdertodayViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(itemFamilystateViewVISIBLEViewGONE);
            this.mboundView9.setVisibility(itemMtcstateViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): (item.familystate) == ("1") ? View.VISIBLE : View.GONE
        flag 3 (0x8L): (item.familystate) == ("1") ? View.VISIBLE : View.GONE
        flag 4 (0x10L): (item.paystatus) == ("2") ? View.VISIBLE : View.GONE
        flag 5 (0x20L): (item.paystatus) == ("2") ? View.VISIBLE : View.GONE
        flag 6 (0x40L): (item.daynum) != ("0") ? View.VISIBLE : View.GONE
        flag 7 (0x80L): (item.daynum) != ("0") ? View.VISIBLE : View.GONE
        flag 8 (0x100L): !TextUtils.isEmpty(item.telephoneno) ? View.VISIBLE : View.GONE
        flag 9 (0x200L): !TextUtils.isEmpty(item.telephoneno) ? View.VISIBLE : View.GONE
        flag 10 (0x400L): (item.mtcstate) == ("1") ? View.VISIBLE : View.GONE
        flag 11 (0x800L): (item.mtcstate) == ("1") ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): TextUtils.isEmpty(item.daynum) ? "0" : item.daynum
        flag 13 (0x2000L): TextUtils.isEmpty(item.daynum) ? "0" : item.daynum
        flag 14 (0x4000L): (item.hosptype) != ("4")
        flag 15 (0x8000L): (item.hosptype) != ("4")
        flag 16 (0x10000L): (item.ordertoday) == (2) ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): (item.ordertoday) == (2) ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): (item.hosptype) != ("4") && !TextUtils.isEmpty(item.daynum)
        flag 19 (0x80000L): (item.hosptype) != ("4") && !TextUtils.isEmpty(item.daynum)
    flag mapping end*/
}
