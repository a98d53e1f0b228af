/*
 * Typed view holder for the adapter_activity_my_patient_doctor_record layout that also carries one
 * data item of type MyPatientDoctorRecordBean. The six view fields, five TextViews and an
 * ImageView, are fixed at construction. The item is kept in the protected mItem field, read
 * through getItem and written through the abstract setItem, which a subclass has to provide.
 * Instances come from the static inflate and bind methods, which hand this layout's resource id to
 * ViewDataBinding and cast the result.
 */
package com.uh.hospital.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;

import com.uh.hospital.home.bean.MyPatientDoctorRecordBean;

public abstract class AdapterActivityMyPatientDoctorRecordBinding extends android.databinding.ViewDataBinding {

    @Bindable
    protected MyPatientDoctorRecordBean mItem;
    public final android.widget.TextView adapterActivityMyPatientDoctorRecordAddr;
    public final android.widget.TextView adapterActivityMyPatientDoctorRecordAge;
    public final android.widget.TextView adapterActivityMyPatientDoctorRecordInsuranceType;
    public final android.widget.TextView adapterActivityMyPatientDoctorRecordName;
    /**
     * The sex field is an ImageView rather than a TextView, unlike the other five view fields.
     */
    public final android.widget.ImageView adapterActivityMyPatientDoctorRecordSex;
    public final android.widget.TextView adapterActivityMyPatientDoctorRecordTime;
  /**
   * The subclass supplies the six views in declaration order, and localFieldCount is the number of
   * observed fields the base class will track.
   */
  protected AdapterActivityMyPatientDoctorRecordBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.TextView adapterActivityMyPatientDoctorRecordAddr
        , android.widget.TextView adapterActivityMyPatientDoctorRecordAge
        , android.widget.TextView adapterActivityMyPatientDoctorRecordInsuranceType
        , android.widget.TextView adapterActivityMyPatientDoctorRecordName
        , android.widget.ImageView adapterActivityMyPatientDoctorRecordSex
        , android.widget.TextView adapterActivityMyPatientDoctorRecordTime
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.adapterActivityMyPatientDoctorRecordAddr = adapterActivityMyPatientDoctorRecordAddr;
        this.adapterActivityMyPatientDoctorRecordAge = adapterActivityMyPatientDoctorRecordAge;
        this.adapterActivityMyPatientDoctorRecordInsuranceType = adapterActivityMyPatientDoctorRecordInsuranceType;
        this.adapterActivityMyPatientDoctorRecordName = adapterActivityMyPatientDoctorRecordName;
        this.adapterActivityMyPatientDoctorRecordSex = adapterActivityMyPatientDoctorRecordSex;
        this.adapterActivityMyPatientDoctorRecordTime = adapterActivityMyPatientDoctorRecordTime;
    }
    //getters
    public com.uh.hospital.home.bean.MyPatientDoctorRecordBean getItem() {
        // Returns the stored item as it is, without starting any binding.
        return mItem;
    }
    //abstract methods
    public abstract void setItem(com.uh.hospital.home.bean.MyPatientDoctorRecordBean item);

    //statics
    public static AdapterActivityMyPatientDoctorRecordBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component by way of the four-argument overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterActivityMyPatientDoctorRecordBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates adapter_activity_my_patient_doctor_record into root, attaching it only if
        // attachToRoot is true.
        return (AdapterActivityMyPatientDoctorRecordBinding)ViewDataBinding.inflateInternal(inflater, com.uh.hospital.R.layout.adapter_activity_my_patient_doctor_record, root, attachToRoot, bindingComponent);
    }

    public static AdapterActivityMyPatientDoctorRecordBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterActivityMyPatientDoctorRecordBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // With a null parent and attachToRoot false, the returned root has no parent until the
        // caller adds it.
        return (AdapterActivityMyPatientDoctorRecordBinding)ViewDataBinding.inflateInternal(inflater, com.uh.hospital.R.layout.adapter_activity_my_patient_doctor_record, null, false, bindingComponent);
    }

    public static AdapterActivityMyPatientDoctorRecordBinding bind(android.view.View view) {
        // Binds a view tree that already exists, using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterActivityMyPatientDoctorRecordBinding bind(android.view.View view, Object bindingComponent) {
        // Passes this layout's id and the view to ViewDataBinding.bind and casts the binding it
        // returns.
        return (AdapterActivityMyPatientDoctorRecordBinding)bind(bindingComponent, view, com.uh.hospital.R.layout.adapter_activity_my_patient_doctor_record);
    }
}
